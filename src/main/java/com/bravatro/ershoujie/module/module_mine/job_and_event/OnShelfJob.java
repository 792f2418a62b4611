package com.bravatro.ershoujie.module.module_mine.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.OnShelfResult;
import com.bravatro.ershoujie.type.Goods;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.MyGoods;
import greendao.MyGoodsDao;

public class OnShelfJob extends Job {

    long goodsId;
    MyGoodsDao myGoodsDao;

    public OnShelfJob(long goodsId) {
        super(new Params(Priority.UX));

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

            // A row no longer stored locally has nothing to update; the server's success is
            // still reported.
            MyGoods myGoods = myGoodsDao.load(goodsId);
            if (myGoods != null) {
                myGoods.setGoods_status(Goods.STATUS_SELLING);
                // The remaining days come from the server response, not from local data; this job
                // stores status 1.
                myGoods.setGoods_days_to_off_shelf(apiResult.getData().getGoods_days_to_off_shelf());
                myGoodsDao.update(myGoods);
            }
            EventBus.getDefault().post(new HandleMyGoodsEvent(true));
        }
    }

    @Override
    protected void onCancel() {
        // A throw reports failure too, so the screen closes its progress dialog.
        EventBus.getDefault().post(new HandleMyGoodsEvent(false));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // An exception ends the job; onCancel reports the failure.
        return false;
    }
}
