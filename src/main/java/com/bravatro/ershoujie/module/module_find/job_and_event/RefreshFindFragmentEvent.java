package com.bravatro.ershoujie.module.module_find.job_and_event;

/**
 * Carries the title of a need being created; NeedReleaseJob posts it before it sends that request.
 */
public class RefreshFindFragmentEvent {

    String wantText;

    public RefreshFindFragmentEvent(String needTitleText) {
        this.wantText = needTitleText;
    }

    public String getFindFragmentText() {
        return wantText;
    }

}
