/*
 * Value object that ClassGoodsJob posts on the EventBus. category lets a listener showing several
 * sort orders tell which one the event answers.
 */
package com.bravatro.ershoujie.module.module_category.job_and_event;

/**
 * Result of one ClassGoodsJob run for one sort order (ClassGoods.Category value). end is true only
 * after an empty page; on error page is the last page loaded (the requested one minus 1).
 */
public class ClassGoodsEvent {
    int category;
    boolean end;
    /**
     * A listener can request page + 1 next whether the run failed or succeeded.
     */
    int page;

    public ClassGoodsEvent(int category, boolean end, int page) {
        this.category = category;
        this.end = end;
        this.page = page;
    }

    public int getCategory() {
        return category;
    }

    public boolean isEnd() {
        return end;
    }

    public int getPage() {
        return page;
    }
}
