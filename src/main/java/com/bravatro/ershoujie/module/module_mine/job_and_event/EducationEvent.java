/*
 * Carries whether EducationJob's save was accepted, fixed at construction and read through
 * isSuccess.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

public class EducationEvent {

    boolean success;

    public EducationEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
