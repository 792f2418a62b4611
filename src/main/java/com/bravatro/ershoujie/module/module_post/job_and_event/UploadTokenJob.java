/*
 * Refreshes one shared global on the job queue's thread once the network is up. Callers only
 * enqueue it and read Globals.uploadToken later.
 */
package com.bravatro.ershoujie.module.module_post.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.UploadTokenResult;

/**
 * Fetches an upload token into Globals.uploadToken, which the image uploads read. Nothing waits
 * for it, so no event is posted; a failure leaves the old value.
 */
public class UploadTokenJob extends Job {

    public UploadTokenJob() {
        super(new Params(Priority.UX).requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<UploadTokenResult> result = YCRetrofitApi.uploadToken();
        // Any non-zero code is ignored, and the previous token stays in Globals.
        if (result.getCode() == 0) {
            Globals.uploadToken = result.getData().getUpload_token();
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Not retried, so after a throw the previous token remains until another UploadTokenJob is
        // queued.
        return false;
    }
}
