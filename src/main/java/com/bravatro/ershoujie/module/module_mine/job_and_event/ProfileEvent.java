/*
 * Empty event posted after a fetched profile has been saved to preferences.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

public class ProfileEvent {
}
