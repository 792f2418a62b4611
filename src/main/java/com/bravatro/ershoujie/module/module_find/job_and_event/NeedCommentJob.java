/*
 * Requests one page of comments for a want through the Volley API and posts a NeedCommentEvent
 * from the response callback. onRun returns once the request is handed off, so the event arrives
 * later and outside the job's run.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.network.YCVolleyApi.Listener;
import com.bravatro.ershoujie.type.NeedCommentData;

import de.greenrobot.event.EventBus;

public class NeedCommentJob extends Job {

    private Listener<ApiResult<NeedCommentData>> listener;
    int page;
    String want_id;

    public NeedCommentJob(int page,String want_id) {
        super(new Params(Priority.PREGET));
        this.page = page;
        this.want_id = want_id;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        listener = new Listener<ApiResult<NeedCommentData>>() {
            @Override
            public void onResponse(ApiResult<NeedCommentData> result) {
                // Posts for every response the listener receives, without checking the code, and
                // reads getData directly.
                EventBus.getDefault().post(new NeedCommentEvent(result.getData().getNeedCommentList()));
            }
        };

        YCVolleyApi.wantComment(page,want_id, listener);

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
