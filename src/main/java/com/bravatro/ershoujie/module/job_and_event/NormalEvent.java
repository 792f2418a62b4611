/*
 * Event type with no state and only a no-argument constructor.
 */
package com.bravatro.ershoujie.module.job_and_event;

public class NormalEvent {
    public NormalEvent() {
    }
}
