/*
 * A network job that loads one page of one category, rewrites the matching HomeGoods rows and
 * reports through a HomeGoodsEvent. Errors, cancels and empty pages all end in an event, so a
 * waiting list always stops its spinner.
 */
package com.bravatro.ershoujie.module.module_home.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.HomeGoodsResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.HomeGoods;
import greendao.HomeGoodsDao;

import java.util.ArrayList;

/**
 * Fetches one page of a home goods category into the HomeGoods table and posts a HomeGoodsEvent.
 */
public class HomeGoodsJob extends Job {

    int category;
    int page;
    HomeGoodsDao homeGoodsDao;

    /** category: HomeGoods.Category value */
    public HomeGoodsJob(int category, int page) {
        // requireNetwork makes the queue hold the job until a connection is available.
        super(new Params(Priority.UX).requireNetwork());
        this.category = category;
        this.page = page;
        homeGoodsDao = DBHelper.getInstance().getDaoSession().getHomeGoodsDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<HomeGoodsResult> result = YCRetrofitApi.homeGoods(category, page);

        if (result.getCode() != 0) {
            // Error: the last page loaded is returned, so the next load asks for this page again.
            EventBus.getDefault().post(new HomeGoodsEvent(category, false, page - 1));
            return;
        }
        ArrayList<HomeGoods> list = result.getData().getGoods_list();
        // This shadows the field: rank, the page-1 delete and the event all use the page the
        // server reports.
        int page = result.getData().getPage();
        // The first page replaces this category's rows only.
        if (page == 1) {
            homeGoodsDao.queryBuilder().where(HomeGoodsDao.Properties.Category.eq(category))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // The same goods may be in both categories, so the key is offset by the category, and
        // rank keeps the server order across pages of at most 30.
        int i = 0;
        for (HomeGoods goods : list) {
            // The category offset keeps ids distinct per category. For example, goods 5 in
            // category 2 is stored as 5 + 2 × CATEGORY_DIVIDER.
            goods.setId(goods.getGoods_id() + (long) category * HomeGoods.CATEGORY_DIVIDER);
            goods.setCategory(category);
            // For example, the third goods of page 2 gets rank 2 * 30 + 2 = 62, after every rank
            // of page 1 (30 to 59).
            goods.setRank(page * 30 + i++);
        }
        homeGoodsDao.insertOrReplaceInTx(list);
        // An empty page marks the end of the list, so the fragment shows its footer end and keeps
        // mPage.
        EventBus.getDefault().post(new HomeGoodsEvent(category, list.isEmpty(), page));
    }

    @Override
    protected void onCancel() {
        // Reports the same shape as a server error, so the fragment stops its spinners and retries
        // the same page next time.
        EventBus.getDefault().post(new HomeGoodsEvent(category, false, page - 1));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throw is never retried, so the queue cancels the job and onCancel posts the event.
        return false;
    }
}
