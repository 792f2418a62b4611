/*
 * Queued only when online. One hot-search call replaces the shared static keyword list only on
 * success with a non-null list, so a failure leaves the previous keywords in place.
 */
package com.bravatro.ershoujie.module.module_category.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.HotSearchResult;

import de.greenrobot.event.EventBus;

/**
 * Fetches the hot search keywords into ErshoujieApplication.searchKeywordArrayList, which the
 * search board lists, and posts a HotSearchEvent.
 */
public class HotSearchJob extends Job {

    public HotSearchJob() {
        super(new Params(Priority.UX).requireNetwork());
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<HotSearchResult> result = YCRetrofitApi.hotSearch();
        if (result.getCode() == 0 && result.getData().getKeyword_list() != null) {
            // Swaps in the server's list object rather than copying into the old one.
            ErshoujieApplication.searchKeywordArrayList = result.getData().getKeyword_list();
        }
        EventBus.getDefault().post(new HotSearchEvent());
    }

    /**
     * Posts nothing, so a listener waiting for HotSearchEvent hears nothing when the job is
     * cancelled.
     */
    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
