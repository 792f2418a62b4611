package com.bravatro.ershoujie.module.module_find.job_and_event;

import greendao.NeedComment;

/**
 * Carries the comment returned after a reply. The no-argument constructor leaves it null, and
 * getNeedComment then returns null.
 */
public class NeedCommentReplyEvent {
    NeedComment needComment;

    public NeedCommentReplyEvent() {

    }

    public NeedCommentReplyEvent(NeedComment needComment) {
        this.needComment = needComment;
    }

    public NeedComment getNeedComment() {
        return needComment;
    }
}
