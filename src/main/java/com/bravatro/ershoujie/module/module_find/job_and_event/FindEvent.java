/*
 * Carries the topic, want and one from a single find response to EventBus subscribers. The fields
 * are set once in the constructor and only read afterwards.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.bravatro.ershoujie.type.One;

import greendao.Topic;
import greendao.Want;

public class FindEvent {

    Topic topic;
    Want want;
    One one;

    public FindEvent(Topic topic,Want want,One one) {
        this.topic = topic;
        this.want = want;
        this.one =one;
    }

    public Topic getTopic() {
        return topic;
    }

    public Want getWant() {
        return want;
    }

    public One getOne() {
        return one;
    }

}
