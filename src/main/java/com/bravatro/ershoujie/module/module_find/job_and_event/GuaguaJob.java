/*
 * Requests guagua data and posts a GuaguaEvent with it when the code is 0. A non-zero code posts
 * nothing, so subscribers get no failure signal, and a thrown error ends the job without a rerun.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.GuaguaResult;

import de.greenrobot.event.EventBus;

public class GuaguaJob extends Job {
    public GuaguaJob() {
        super(new Params(Priority.UX));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The call returns the result directly, so the event is posted from within onRun.
        ApiResult<GuaguaResult> apiResult = YCRetrofitApi.guagua();
        if (apiResult.getCode() == 0) {
            EventBus.getDefault().post(new GuaguaEvent(apiResult.getData()));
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
