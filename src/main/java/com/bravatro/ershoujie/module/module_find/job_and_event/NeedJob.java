/*
 * Fetches one page of needs through the Volley API and posts a NeedEvent from the response
 * callback. The event carries the job's release flag so subscribers can route the list. onRun only
 * starts the request, and the event is posted later.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.network.YCVolleyApi.Listener;
import com.bravatro.ershoujie.type.NeedData;

import de.greenrobot.event.EventBus;

public class NeedJob extends Job {

    private Listener<ApiResult<NeedData>> listener;
    int page;
    /**
     * Stays false with the one-argument constructor; true makes the event's getRelease return
     * true.
     */
    boolean release = false;

    public NeedJob(int page) {
        super(new Params(Priority.PREGET));
        this.page = page;
    }

    public NeedJob(int page, boolean release) {
        super(new Params(Priority.PREGET));
        this.page = page;
        this.release = release;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        listener = new Listener<ApiResult<NeedData>>() {
            @Override
            public void onResponse(ApiResult<NeedData> result) {
                // Both branches post for any response received, without checking the code.
                if(!release) EventBus.getDefault().post(new NeedEvent(result.getData().getNeedList()));
                else EventBus.getDefault().post(new NeedEvent(result.getData().getNeedList(),true));
            }
        };

        YCVolleyApi.want(page,listener);

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
