/*
 * Carries the result of one reward-history fetch. The no-argument form is used on failure and
 * leaves end false and page 0.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

public class CheckDetailEvent {

    boolean end;
    int page;

    public CheckDetailEvent() {
    }

    public CheckDetailEvent(boolean end, int page) {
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
