/*
 * Sends a reply comment for a want through the Volley API and posts a NeedCommentReplyEvent with
 * the returned comment from the response callback. onRun only starts the request, so the event
 * follows later, and a thrown error is not retried.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.network.YCVolleyApi.Listener;
import com.bravatro.ershoujie.type.NeedCommentReplyData;

import de.greenrobot.event.EventBus;

public class NeedCommentReplyJob extends Job {

    private Listener<ApiResult<NeedCommentReplyData>> listener;
    String want_id;
    String reply_id;
    String comment;
    /**
     * Starts false and is never changed here, so the callback's guard lets every response through.
     */
    Boolean isPost = false;

    public NeedCommentReplyJob(String want_id,String reply_id,String comment) {
        super(new Params(Priority.PREGET));
        this.want_id = want_id;
        this.reply_id = reply_id;
        this.comment = comment;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        listener = new Listener<ApiResult<NeedCommentReplyData>>() {
            @Override
            public void onResponse(ApiResult<NeedCommentReplyData> result) {
                // The response code is not checked before getData is read.
                if(!isPost) EventBus.getDefault().post(new NeedCommentReplyEvent(result.getData().getNeedComment()));
            }
        };

        YCVolleyApi.wantCommentReply(want_id, reply_id, comment, listener);

    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
