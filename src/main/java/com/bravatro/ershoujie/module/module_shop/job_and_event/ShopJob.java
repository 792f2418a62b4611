/*
 * Fetches the reward mall goods list, rewrites the whole RewardGoods table with it, then posts a
 * ShopEvent for listeners to reload from the database.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.RewardMallResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.RewardGoodsDao;

public class ShopJob extends Job {

    RewardGoodsDao dao;

    public ShopJob() {
        super(new Params(Priority.UX));
        dao = DBHelper.getInstance().getDaoSession().getRewardGoodsDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<RewardMallResult> result = YCRetrofitApi.rewardMall();
        if (result.getCode() == 0) {
            //刷新后，清楚数据库
            dao.deleteAll();
            // Because the table was emptied first, goods missing from this response disappear. A
            // non-zero code keeps the old list and posts no event.
            dao.insertOrReplaceInTx(result.getData().getGoods_list());
            EventBus.getDefault().post(new ShopEvent());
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
