/*
 * Empty event posted when a profile change request finishes, whatever its outcome.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

public class ModifyUserEvent {

    public ModifyUserEvent() {

    }
}
