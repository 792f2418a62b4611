/*
 * Carries the outcome of one topic-list load: whether no more topics came and the page reached.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

public class TopicEvent {
    boolean end;
    int page;

    public TopicEvent(boolean end, int page) {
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
