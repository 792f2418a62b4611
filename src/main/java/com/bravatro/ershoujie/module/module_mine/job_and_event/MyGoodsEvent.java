/*
 * Reports a finished goods page load: whether no items came back, and which page; the no-argument
 * form signals failure.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

public class MyGoodsEvent {

    boolean end;
    int page;

    public MyGoodsEvent(){

    }

    public MyGoodsEvent(boolean end, int page) {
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
