/*
 * Queries today's sign-in status in a background job and always answers with a SignedEvent when
 * the call returns. A non-zero code posts an empty event. Code 0 posts the data with success true.
 * A thrown error posts no event and is not retried.
 */
package com.bravatro.ershoujie.module.module_checkin.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.SignedResult;

import de.greenrobot.event.EventBus;

/**
 * 发出Event通知签到页面检查今日的签到情况
 */
public class SignedJob extends Job {

    public SignedJob() {
        super(new Params(Priority.UX));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<SignedResult> result = YCRetrofitApi.signed();
        if (result.getCode() != 0) {
            // Subscribers must check isSuccess before reading the result, because it is null here.
            EventBus.getDefault().post(new SignedEvent());
        } else {
            EventBus.getDefault().post(new SignedEvent(result.getData(), true));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }


}
