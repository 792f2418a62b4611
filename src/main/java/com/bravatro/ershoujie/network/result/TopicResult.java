/*
 * Carries a list of Topic and a page number; unset values read null and 0.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Topic;

import java.util.ArrayList;

public class TopicResult extends BaseResult {
    ArrayList<Topic> topic_list;
    int page;

    public ArrayList<Topic> getTopic_list() {
        return topic_list;
    }

    public int getPage() {
        return page;
    }
}
