/*
 * Carries the SignResult of a successful sign-in request to EventBus subscribers; the result is
 * set once, at construction.
 */
package com.bravatro.ershoujie.module.module_checkin.job_and_event;

import com.bravatro.ershoujie.network.result.SignResult;

/**
 * 签到信息已更新的事件
 */
public class SignEvent {
    SignResult result;

    public SignEvent(SignResult result) {
        this.result = result;
    }

    public SignResult getResult() {
        return result;
    }
}
