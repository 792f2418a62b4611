/*
 * Holds a single result flag set at construction; subscribers read isSuccess to choose between the
 * accepted and failed paths.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

/**
 * Posted by SchoolCertJob. Success means the server accepted the certification request.
 */
public class SchoolCertEvent {
    boolean success;

    public SchoolCertEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
