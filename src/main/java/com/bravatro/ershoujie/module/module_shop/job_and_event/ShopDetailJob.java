/*
 * Fetches the detail of one reward good by id and inserts or replaces it in the RewardGoodsDetail
 * table. It then posts a ShopDetailEvent so listeners can reread the row from the database.
 */
package com.bravatro.ershoujie.module.module_shop.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.RewardGoodsResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.RewardGoodsDetailDao;

public class ShopDetailJob extends Job {

    long goodsId;
    RewardGoodsDetailDao dao;

    public ShopDetailJob(long goodsId) {
        super(new Params(Priority.UX));
        this.goodsId = goodsId;
        dao = DBHelper.getInstance().getDaoSession().getRewardGoodsDetailDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<RewardGoodsResult> result = YCRetrofitApi.rewardGoods(goodsId);
        if (result.getCode() == 0) {
            // insertOrReplace overwrites a row with the same key, so refetching the same good
            // updates it instead of adding a duplicate; details of other goods stay stored.
            dao.insertOrReplace(result.getData().getGoods());
            EventBus.getDefault().post(new ShopDetailEvent());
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
