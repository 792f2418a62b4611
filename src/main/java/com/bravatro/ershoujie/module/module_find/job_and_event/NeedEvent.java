package com.bravatro.ershoujie.module.module_find.job_and_event;

import greendao.Need;

import java.util.ArrayList;

/**
 * Carries a page of needs plus a release flag that NeedJob copies from its own flag, so
 * subscribers can tell which kind of request produced the list. The no-argument constructor leaves
 * the list null.
 */
public class NeedEvent {
    ArrayList<Need> needArrayList;
    boolean release = false;

    public NeedEvent() {

    }

    public NeedEvent(ArrayList<Need> needArrayList) {
        this.needArrayList = needArrayList;
    }

    public NeedEvent(ArrayList<Need> needArrayList, boolean release) {
        this.needArrayList = needArrayList;
        this.release = release;
    }

    public boolean getRelease() {
        return release;
    }

    public ArrayList<Need> getNeedList() {
        return needArrayList;
    }

}
