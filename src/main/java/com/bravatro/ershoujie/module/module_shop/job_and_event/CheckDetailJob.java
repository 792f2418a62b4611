/*
 * Fetches one page of reward history on the job queue, stores its entries in the CheckDetail table
 * and posts a CheckDetailEvent on the default EventBus. When the server reports page 1, the table
 * is emptied first, so later pages add to a fresh set of rows.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.RewardHistoryResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.CheckDetail;
import greendao.CheckDetailDao;

import java.util.ArrayList;

public class CheckDetailJob extends Job {

    int page;

    CheckDetailDao checkDetailDao;

    public CheckDetailJob(int page) {
        super(new Params(Priority.UX));
        this.page = page;
        checkDetailDao = DBHelper.getInstance().getDaoSession().getCheckDetailDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<RewardHistoryResult> result = YCRetrofitApi.rewardHistory(page);
        if (result.getCode() == 0) {
            boolean end = false;
            // An empty list marks the last page: a response for page 4 with no entries posts end
            // true and page 4.
            if (result.getData().getHistory_list().size() == 0) {
                end = true;
            }
            // Clearing depends on the page number the server returns, not on the page field that
            // was requested.
            int page = result.getData().getPage();
            if (page == 1) {
                //第一页则清除
                checkDetailDao.deleteAll();
            }
            ArrayList<CheckDetail> checkDetailArrayList = result.getData().getHistory_list();
            checkDetailDao.insertInTx(checkDetailArrayList);
            EventBus.getDefault().post(new CheckDetailEvent(end, page));
        } else {
            // A non-zero code changes nothing in the table and posts end false and page 0.
            EventBus.getDefault().post(new CheckDetailEvent());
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
