/*
 * Carries the topic fetched for TopicDetailActivity, whose handler binds it into the header.
 */
package com.bravatro.ershoujie.module.module_find;

import greendao.Topic;

/**
 * Posted by TopicDetailJob on success; the discussions are read back from the Discuss table.
 */
public class TopicDetailEvent {
    Topic topic;

    public TopicDetailEvent(Topic topic) {
        this.topic = topic;
    }

    public Topic getTopic() {
        return topic;
    }
}
