/*
 * Reports today's sign-in status to EventBus subscribers. The no-argument form signals a failed
 * request: the result is null and success is false.
 */
package com.bravatro.ershoujie.module.module_checkin.job_and_event;

import com.bravatro.ershoujie.network.result.SignedResult;

/**
 * 今日签到情况已更新的事件
 */
public class SignedEvent {
    SignedResult result;
    boolean success;

    public SignedEvent() {
    }

    public SignedEvent(SignedResult result, boolean success) {
        this.result = result;
        this.success = success;
    }

    public SignedResult getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }
}
