package com.bravatro.ershoujie.module.module_find.job_and_event;

/**
 * Reports whether the guagua request for an id got code 0 back.
 */
public class GuaguaedEvent {
    boolean success;

    public GuaguaedEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
