package com.bravatro.ershoujie.module.module_find.job_and_event;

/**
 * Posted by NeedReleaseJob. The code here only ever posts true.
 */
public class NeedReleaseEvent {
    boolean success;

    public NeedReleaseEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
