/*
 * Loads one page of topics in the job queue, caches it and reports back. On success onRun numbers
 * the topics and stores them in one transaction. It then posts a TopicEvent with the reply's page
 * and an end flag that is set when the page is empty. A nonzero code posts the requested page with
 * no end flag.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.TopicResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Topic;
import greendao.TopicDao;

import java.util.ArrayList;

public class TopicJob extends Job {

    int page;
    TopicDao topicDao;

    public TopicJob(int page) {
        super(new Params(Priority.UX));
        this.page = page;
        topicDao = DBHelper.getInstance().getDaoSession().getTopicDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<TopicResult> result = YCRetrofitApi.topic(page);

        // A page 1 that arrives clears the cached topics so it replaces them; an error reply
        // keeps them.
        if(result.getCode() == 0 && topicDao.count() != 0 && page == 1) {
            topicDao.deleteAll();
        }

        if (result.getCode() != 0) {
            EventBus.getDefault().post(new TopicEvent(false, page));
        } else {

            boolean end = false;

            ArrayList<Topic> topics = result.getData().getTopic_list();

            if (topics.size() == 0) {
                end = true;
            }

            // Ranks start at 1 inside the page's block of 30: page 2 gives 61, 62 and so on, so
            // later pages sort after earlier ones.
            int rank = 1;
            for (Topic topic : topics) {
                topic.setRank((page * 30) + (rank++));
            }

            topicDao.insertOrReplaceInTx(topics);

            EventBus.getDefault().post(new TopicEvent(end, result.getData().getPage()));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Returning false means a thrown error is not retried.
        return false;
    }
}
