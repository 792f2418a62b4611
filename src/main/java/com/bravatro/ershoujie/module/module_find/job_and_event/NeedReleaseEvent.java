package com.bravatro.ershoujie.module.module_find.job_and_event;

/**
 * Posted by NeedReleaseJob; success is the server's answer having code 0.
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
