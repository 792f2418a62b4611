/*
 * Wraps one flag so that subscribers to the hot-school reload can tell whether the stored School
 * rows and the total count were refreshed.
 */
package com.bravatro.ershoujie.module.module_setting.job_and_event;

/**
 * The hot school list has been reloaded (success) or could not be (failure). On success the
 * schools are in the School table and the total number in YCPreference.getSchoolNum().
 */
public class SchoolEvent {
    boolean success;

    public SchoolEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
