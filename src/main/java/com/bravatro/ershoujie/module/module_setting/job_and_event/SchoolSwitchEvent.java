/*
 * Has no fields; subscribers read the newly chosen school from YCPreference themselves.
 */
package com.bravatro.ershoujie.module.module_setting.job_and_event;

/**
 * Posted when the user switches to another school from the settings; the school id and name are
 * already stored in YCPreference.
 */
public class SchoolSwitchEvent {
    public SchoolSwitchEvent() {
    }
}
