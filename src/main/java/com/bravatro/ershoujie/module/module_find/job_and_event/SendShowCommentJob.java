/*
 * Posts content as a comment on show showId and reports the outcome with one SendShowCommentEvent.
 * The event holds the returned comment on code 0, or null otherwise. A thrown error posts nothing
 * and is not retried.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.ShowCommentResult;

import de.greenrobot.event.EventBus;

public class SendShowCommentJob extends Job {

    long showId;
    String content;

    public SendShowCommentJob(long showId, String content) {
        super(new Params(Priority.UX));
        this.showId = showId;
        this.content = content;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // The call returns the result directly, so the event is posted within onRun.
        ApiResult<ShowCommentResult> apiResult = YCRetrofitApi.sendShowComment(showId, content);
        if (apiResult.getCode() != 0) {
            // Subscribers must treat null as failure; no other failure detail is passed on.
            EventBus.getDefault().post(new SendShowCommentEvent(null));
        } else {
            EventBus.getDefault().post(new SendShowCommentEvent(apiResult.getData().getShow_comment()));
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
