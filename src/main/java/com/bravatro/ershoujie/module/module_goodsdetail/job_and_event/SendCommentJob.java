/*
 * Posts a comment on a goods item, passing commentId to the API, and announces the server's reply
 * as a SendCommentEvent. A static counter numbers each job at construction. onRun sends only if no
 * newer job has been constructed since, so a burst of submissions sends just the last one.
 */
package com.bravatro.ershoujie.module.module_goodsdetail.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.CommentResult;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

public class SendCommentJob extends Job {
    /**
     * Shared by all instances in the process; each constructor takes the next value, starting at
     * 1.
     */
    private static final AtomicInteger jobCounter = new AtomicInteger(0);

    long goodsId;
    long commentId;
    String comment;
    private final int id;

    public SendCommentJob(long goodsId, long commentId, String comment) {
        super(new Params(Priority.UX).requireNetwork());
        this.goodsId = goodsId;
        this.commentId = commentId;
        this.comment = comment;
        id = jobCounter.incrementAndGet();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        //这里用一个 counter 去判断是否为最后一个创建的评论任务，如果不是就不发送评论也不发出事件
        if(id == jobCounter.get()){
            CommentResult result =YCRetrofitApi.comment(goodsId, commentId, comment);
            EventBus.getDefault().post(new SendCommentEvent(result.getComment_in_page(), commentId, comment, result.getComment_id()));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Not retried; if the API call throws, no event is posted.
        return false;
    }
}
