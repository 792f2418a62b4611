/*
 * Uploads a show with image, title and content. On code 0 it stores the returned show locally with
 * a fresh rank and posts ShowEvent(true); otherwise it posts ShowEvent(false) and stores nothing.
 * A thrown error posts nothing and is not retried.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.ShowResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Show;
import greendao.ShowDao;

public class ShowJob extends Job {

    String title;
    String content;
    String image;
    ShowDao showDao;

    public ShowJob(String image, String title, String content) {
        super(new Params(Priority.UX));
        this.image = image;
        this.title = title;
        this.content = content;

        showDao = DBHelper.getInstance().getDaoSession().getShowDao();
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<ShowResult> apiResult = YCRetrofitApi.show(image, title, content);
        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new ShowEvent(false));
        } else {
            Show show = apiResult.getData().getShow();
            // The post-decrement gives this show the current value of the static counter and
            // lowers it for the next show. For example, if recentRank is 0, this show gets 0 and
            // the next one gets -1.
            show.setRank(Show.recentRank--);
            showDao.insertOrReplace(show);
            EventBus.getDefault().post(new ShowEvent(true));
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
