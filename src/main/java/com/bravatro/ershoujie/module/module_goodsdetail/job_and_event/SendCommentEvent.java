package com.bravatro.ershoujie.module.module_goodsdetail.job_and_event;

public class SendCommentEvent {
    /**
     * commentInPage and newCommentId come from the server reply; commentId and comment echo the
     * job's input.
     */
    public int commentInPage;
    public long commentId;
    public String comment;
    public long newCommentId;

    public SendCommentEvent(int commentInPage, long commentId, String comment, long newCommentId) {
        this.commentInPage = commentInPage;
        this.commentId = commentId;
        this.comment = comment;
        this.newCommentId = newCommentId;
    }
}
