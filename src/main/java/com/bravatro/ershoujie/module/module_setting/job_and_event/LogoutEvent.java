/*
 * Carries no data; receiving it is itself the signal that logout has finished.
 */
package com.bravatro.ershoujie.module.module_setting.job_and_event;

/**
 * Posted after the user logs out and the user data is cleared.
 */
public class LogoutEvent {
    public LogoutEvent() {
    }
}
