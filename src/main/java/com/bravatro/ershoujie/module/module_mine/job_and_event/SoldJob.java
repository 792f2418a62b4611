package com.bravatro.ershoujie.module.module_mine.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.MyGoods;
import greendao.MyGoodsDao;

public class SoldJob extends Job {

    long goodsId;
    MyGoodsDao myGoodsDao;

    public SoldJob(long goodsId) {
        super(new Params(4));

        this.goodsId = goodsId;

        myGoodsDao = DBHelper.getInstance().getDaoSession().getMyGoodsDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult apiResult = YCRetrofitApi.sold(goodsId);

        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new HandleMyGoodsEvent(false));
        } else {

            // The row must already be stored locally, since the loaded object is used without a
            // null check.
            MyGoods myGoods = myGoodsDao.load(goodsId);
            // The local status changes only after the server accepts the request; this job stores
            // 3.
            myGoods.setGoods_status(3);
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
