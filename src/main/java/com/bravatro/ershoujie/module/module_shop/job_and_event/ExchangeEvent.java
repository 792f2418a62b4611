/*
 * Reports whether a reward exchange request got a zero result code from the server.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

public class ExchangeEvent {

    boolean success;

    public ExchangeEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
