/*
 * Carries a page of need comments to subscribers. The no-argument constructor leaves the list
 * null, so getNeedCommentList can return null.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import greendao.NeedComment;

import java.util.ArrayList;

public class NeedCommentEvent {

    ArrayList<NeedComment> needCommentArrayList;

    public NeedCommentEvent() {

    }

    public NeedCommentEvent(ArrayList<NeedComment> needCommentArrayList) {
        this.needCommentArrayList = needCommentArrayList;
    }

    public ArrayList<NeedComment> getNeedCommentList() {
        return needCommentArrayList;
    }

}
