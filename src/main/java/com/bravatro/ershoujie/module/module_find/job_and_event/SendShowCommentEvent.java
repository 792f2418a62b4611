package com.bravatro.ershoujie.module.module_find.job_and_event;

import greendao.ShowComment;

/**
 * Carries the comment returned by SendShowCommentJob; a null showComment means the server answered
 * a non-zero code.
 */
public class SendShowCommentEvent {

    ShowComment showComment;

    public SendShowCommentEvent(ShowComment showComment) {
        this.showComment = showComment;
    }

    public ShowComment getShowComment() {
        return showComment;
    }
}
