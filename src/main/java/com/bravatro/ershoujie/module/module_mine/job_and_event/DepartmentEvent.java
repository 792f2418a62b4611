/*
 * Holds one result flag, fixed when the job constructs it and only read by subscribers afterwards.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

/**
 * Posted by DepartmentJob; on success DepartmentDao holds the school's departments.
 */
public class DepartmentEvent {

    boolean success;

    public DepartmentEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
