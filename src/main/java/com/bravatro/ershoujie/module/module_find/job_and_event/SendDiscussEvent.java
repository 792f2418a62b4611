package com.bravatro.ershoujie.module.module_find.job_and_event;

import greendao.Discuss;

/**
 * Carries the discuss returned by SendDiscussJob, or null when the server answered a non-zero
 * code.
 */
public class SendDiscussEvent {

    Discuss discuss;

    public SendDiscussEvent(Discuss discuss) {
        this.discuss = discuss;
    }

    public Discuss getDiscuss() {
        return discuss;
    }

}
