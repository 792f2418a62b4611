/*
 * Carries no data; it signals that one goods detail row was stored.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

public class ShopDetailEvent {
    public ShopDetailEvent() {
    }
}
