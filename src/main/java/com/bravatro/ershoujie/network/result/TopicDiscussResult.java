/*
 * Wraps one Discuss beside the inherited Reward; it is null until assigned.
 */
package com.bravatro.ershoujie.network.result;

import greendao.Discuss;

public class TopicDiscussResult extends BaseResult {
    Discuss discuss;

    public Discuss getDiscuss() {
        return discuss;
    }
}
