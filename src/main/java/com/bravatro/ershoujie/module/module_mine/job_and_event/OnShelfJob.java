package com.bravatro.ershoujie.module.module_mine.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.OnShelfResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.MyGoods;
import greendao.MyGoodsDao;

public class OnShelfJob extends Job {

    long goodsId;
    MyGoodsDao myGoodsDao;

    public OnShelfJob(long goodsId) {
        super(new Params(4));

        this.goodsId = goodsId;

        myGoodsDao = DBHelper.getInstance().getDaoSession().getMyGoodsDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<OnShelfResult> apiResult = YCRetrofitApi.onShelf(goodsId);

        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new HandleMyGoodsEvent(false));
        } else {

            // The row must already be stored locally, since the loaded object is used without a
            // null check.
            MyGoods myGoods = myGoodsDao.load(goodsId);
            myGoods.setGoods_status(1);
            // The remaining days come from the server response, not from local data; this job
            // stores status 1.
            myGoods.setGoods_days_to_off_shelf(apiResult.getData().getGoods_days_to_off_shelf());
            myGoodsDao.update(myGoods);
            EventBus.getDefault().post(new HandleMyGoodsEvent(true));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // An exception ends the job with no HandleMyGoodsEvent, so listeners get no result.
        return false;
    }
}
