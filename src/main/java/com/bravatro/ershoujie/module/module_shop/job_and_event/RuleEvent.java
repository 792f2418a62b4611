/*
 * Carries no data; it signals that one type of Rule rows was refreshed.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

public class RuleEvent {

    public RuleEvent() {

    }
}
