/*
 * Runs the post on the job queue once a network is available, then posts one PostGoodsEvent. That
 * event carries the goods on code 0 and a failure on a rejected code or a cancellation. The screen
 * that queued the job learns the outcome only through that event.
 */
package com.bravatro.ershoujie.module.module_post.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.PostGoodsResult;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * Sends the post form (new goods, or an edit of goodsId when edit is true) and posts a
 * PostGoodsEvent with the stored goods.
 */
public class PostGoodsjob extends Job {

    Map<String, Object> form;
    boolean edit;
    long goodsId;

    public PostGoodsjob(Map<String, Object> formBundle, boolean edit, long goodsId) {
        // requireNetwork keeps the job queued until the device is online instead of failing at
        // once.
        super(new Params(Priority.UX).requireNetwork());
        // The map is held by reference, so changes the caller makes before the job runs are what
        // gets sent.
        form = formBundle;
        this.edit = edit;
        this.goodsId = goodsId;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<PostGoodsResult> result = YCRetrofitApi.postGoods(form, edit, goodsId);
        if (result.getCode() == 0) {
            EventBus.getDefault().post(new PostGoodsEvent(true, result.getData().getGoodsDetail()));
        } else {
            EventBus.getDefault().post(new PostGoodsEvent(false, null));
        }
    }

    @Override
    protected void onCancel() {
        // A throw also reports failure, so the screen closes its progress dialog.
        EventBus.getDefault().post(new PostGoodsEvent(false, null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a failed post is never resent by the queue, so a retry cannot
        // submit the same goods twice.
        return false;
    }
}
