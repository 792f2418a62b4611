package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.TopicDiscussResult;

import de.greenrobot.event.EventBus;

/**
 * Sends content to the discussion of topic topicId. Code 0 posts the returned discuss, and any other code posts
 * SendDiscussEvent(null). An exception posts nothing, since reruns are off.
 */
public class SendDiscussJob extends Job {

    long topicId;
    String content;

    public SendDiscussJob(long topicId, String content) {
        super(new Params(Priority.UX));
        this.topicId = topicId;
        this.content = content;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<TopicDiscussResult> apiResult = YCRetrofitApi.sendDiscuss(topicId, content);
        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new SendDiscussEvent(null));
        } else {
            EventBus.getDefault().post(new SendDiscussEvent(apiResult.getData().getDiscuss()));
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
