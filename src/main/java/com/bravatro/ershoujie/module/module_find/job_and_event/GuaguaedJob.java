/*
 * Sends a guagua request for one id and posts a GuaguaedEvent whose success means code 0. A shared
 * counter numbers each job at construction, and a job sends its request only if it is still the
 * newest one.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public class GuaguaedJob extends Job {

    long guaguaId;

    /**
     * Static, so the count spans all instances; incrementAndGet keeps ids distinct across threads.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    private final int id;

    public GuaguaedJob(long guaguaId) {
        super(new Params(Priority.UX));
        this.guaguaId = guaguaId;
        id = jobCounter.incrementAndGet();
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        //只让最后一个请求发出
        if (id == jobCounter.get()) {
            // Example: if jobs 1, 2 and 3 are created before any runs, only job 3 matches the
            // counter, so jobs 1 and 2 finish with no request and no event.
            ApiResult apiResult = YCRetrofitApi.guagua(guaguaId);
            if (apiResult.getCode() != 0) {
                EventBus.getDefault().post(new GuaguaedEvent(false));
            }else{
                EventBus.getDefault().post(new GuaguaedEvent(true));
            }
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
