/*
 * Has no fields: the arrival of an instance is the whole message.
 */
package com.bravatro.ershoujie.module.module_splash.job_and_event;

/**
 * Posted by VipDataJob once the categories, places and hot categories of the current school are
 * stored. Subscribers re-read them from the database and YCPreference.
 */
public class VipDataEvent {
    public VipDataEvent() {
    }
}
