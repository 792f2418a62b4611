/*
 * Event holding one success flag, posted by the shelf and sold jobs after their request.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

public class HandleMyGoodsEvent {

    boolean success;

    public HandleMyGoodsEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
