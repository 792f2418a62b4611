package com.bravatro.ershoujie.module.module_find.job_and_event;

/**
 * Reports whether a ShowJob publish got code 0 back from the server.
 */
public class ShowEvent {
    boolean success;

    public ShowEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
