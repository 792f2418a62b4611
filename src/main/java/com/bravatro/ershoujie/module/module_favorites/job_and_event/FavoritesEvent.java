/*
 * Value object that FavoritesJob posts on the EventBus. FavoritesFragment stops load-more on it
 * and adopts page as mPage unless end is set.
 */
package com.bravatro.ershoujie.module.module_favorites.job_and_event;

/**
 * Result of one FavoritesJob run. end is true only after an empty page; on error page is the last
 * page loaded (the requested one minus 1).
 */
public class FavoritesEvent {
    boolean end;
    int page;

    public FavoritesEvent(boolean end, int page) {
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
