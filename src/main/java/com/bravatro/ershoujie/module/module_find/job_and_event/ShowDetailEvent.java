package com.bravatro.ershoujie.module.module_find.job_and_event;

import greendao.Show;

/**
 * Carries the show from a successful detail request; its comments are stored separately.
 */
public class ShowDetailEvent {

    Show show;

    public ShowDetailEvent(Show show) {
        this.show = show;
    }

    public Show getShow() {
        return show;
    }

}
