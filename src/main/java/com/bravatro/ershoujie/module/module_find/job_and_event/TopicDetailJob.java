/*
 * Fetches one topic and its discussions in the job queue. On a reply with code 0 it empties the
 * whole discussion table, refills it with the reply's discussions and posts a TopicDetailEvent
 * carrying the topic on the EventBus. A nonzero code posts nothing, so listeners get no signal on
 * failure.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.module.module_find.TopicDetailEvent;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.TopicDetailResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Discuss;
import greendao.DiscussDao;

import java.util.ArrayList;

public class TopicDetailJob extends Job {

    long topicId;

    DiscussDao discussDao;

    public TopicDetailJob(long id) {
        super(new Params(Priority.UX));
        topicId = id;
        discussDao = DBHelper.getInstance().getDaoSession().getDiscussDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<TopicDetailResult> result = YCRetrofitApi.topicDetail(topicId);

        if (result.getCode() == 0) {

            // Clears every stored discussion, not only this topic's, so the table ends up holding
            // just the reply's list.
            discussDao.deleteAll();

            ArrayList<Discuss> discussions = result.getData().getDiscuss_list();
            discussDao.insertOrReplaceInTx(discussions);

            EventBus.getDefault().post(new TopicDetailEvent(result.getData().getTopic()));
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
