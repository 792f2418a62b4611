/*
 * Carries the outcome of one show-list load: whether the list has ended and which page was
 * reached.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

public class ShowListEvent {
    boolean end;
    int page;

    public ShowListEvent(boolean end, int page) {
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
