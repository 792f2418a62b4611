/*
 * Carries no data; it signals that the reward goods list was rewritten.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

public class ShopEvent {

    public ShopEvent() {
    }
}
