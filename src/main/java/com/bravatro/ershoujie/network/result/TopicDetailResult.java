/*
 * Pairs one Topic with a list of Discuss entries; both getters return their fields as stored.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Discuss;
import greendao.Topic;

import java.util.ArrayList;

public class TopicDetailResult extends BaseResult {
    Topic topic;
    ArrayList<Discuss> discuss_list;

    public Topic getTopic() {
        return topic;
    }

    public ArrayList<Discuss> getDiscuss_list() {
        return discuss_list;
    }
}
