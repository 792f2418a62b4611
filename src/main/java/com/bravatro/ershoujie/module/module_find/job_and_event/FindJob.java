/*
 * Fetches the find page, stores the topic text in preferences and replaces the locally stored
 * slides with the returned ones. It then posts a FindEvent with the topic, want and one. A
 * non-zero code stores and posts nothing, and a thrown error is not retried.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.FindResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Slide;
import greendao.SlideDao;
import greendao.Topic;

import java.util.List;

public class FindJob extends Job {

    /**
     * Fetched in the constructor, so DBHelper must be ready before the job is created.
     */
    SlideDao slideDao;

    public FindJob() {
        super(new Params(Priority.PREGET));
        slideDao = DBHelper.getInstance().getDaoSession().getSlideDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<FindResult> apiResult = YCRetrofitApi.find();
        if (apiResult.getCode() == 0) {

            Topic topic = apiResult.getData().getTopic();
            YCPreference.storeTopic(topic.getTopic_content());

            List<Slide> slideList = apiResult.getData().getSlide_list();
            // Deleting first makes the table hold exactly the latest list rather than a merge with
            // older slides.
            slideDao.deleteAll();
            slideDao.insertOrReplaceInTx(slideList);

            EventBus.getDefault().post(new FindEvent(apiResult.getData().getTopic(), apiResult.getData().getWant(), apiResult.getData().getOne()));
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
