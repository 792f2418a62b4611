/*
 * Reports a comment-page load: end is true when the fetched page held no comments, and page is the
 * server's page number, or the requested one when the request failed.
 */
package com.bravatro.ershoujie.module.module_goodsdetail.job_and_event;

public class GoodsCommentEvent {
    boolean end;
    int page;

    public GoodsCommentEvent(boolean end, int page) {
        this.end = end;
        this.page = page;
    }

    public boolean isEnd() {
        return end;
    }

    public int getPage() {
        return page;
    }
}
