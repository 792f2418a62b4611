/*
 * Fetches one page of shows in the job queue, caches it and reports the outcome. onRun calls the
 * API and clears the show table when page 1 succeeds. It then ranks and stores the shows and posts
 * a ShowListEvent on the EventBus. A failed reply posts the event with the requested page and no
 * end flag.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.ShowListResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Show;
import greendao.ShowDao;

import java.util.ArrayList;

public class ShowListJob extends Job {

    int page;
    ShowDao showDao;

    public ShowListJob(int page) {
        super(new Params(Priority.UX));
        this.page = page;
        showDao = DBHelper.getInstance().getDaoSession().getShowDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<ShowListResult> result = YCRetrofitApi.showList(page);

        // A page 1 that arrives clears the cached shows so it replaces the old list; an error
        // reply keeps them.
        if (result.getCode() == 0 && showDao.count() != 0 && page == 1) {
            showDao.deleteAll();
        }

        if (result.getCode() != 0) {
            EventBus.getDefault().post(new ShowListEvent(false, page));
        } else {
            boolean end = false;
            ArrayList<Show> shows = result.getData().getShow_list();

            // Ranks keep pages apart in sort order: on page 2 the first show gets 60 plus
            // SHOW_RANK_OFFSET, and each next show one more.
            int rank = Show.SHOW_RANK_OFFSET;
            for(Show show: shows) {
                show.setRank((page * 30) + (rank++));
            }

            if (shows.size() == 0) {
                end = true;
            }

            // Stores the whole page in one transaction, replacing rows that share a key.
            showDao.insertOrReplaceInTx(shows);

            // On success the page number comes from the reply, not from this job.
            EventBus.getDefault().post(new ShowListEvent(end, result.getData().getPage()));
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
