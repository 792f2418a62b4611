/*
 * Loads one goods item's detail from the server, stores it in the GoodsDetail table and posts a
 * GoodsDetailEvent that carries it. A nonzero result code posts a failure event and writes nothing
 * to the table. The full flag is passed through to the API call unchanged.
 */
package com.bravatro.ershoujie.module.module_goodsdetail.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.GoodsDetailResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.GoodsDetailDao;

public class GoodsDetailJob extends Job {
    long goodsId;
    boolean full;
    GoodsDetailDao goodsDetailDao;

    public GoodsDetailJob(long goodsId, boolean full) {
        super(new Params(Priority.UX).requireNetwork());
        this.goodsId = goodsId;
        this.full = full;
        goodsDetailDao = DBHelper.getInstance().getDaoSession().getGoodsDetailDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<GoodsDetailResult> result
                = YCRetrofitApi.goodsDetail(goodsId, full);
        if (result.getCode() != 0) {
            EventBus.getDefault().post(new GoodsDetailEvent(false));
        } else {
            // insertOrReplace overwrites any cached row with the same key, so the table keeps the
            // most recently fetched copy; the same object is then handed to subscribers.
            goodsDetailDao.insertOrReplace(result.getData().getGoodsDetail());
            EventBus.getDefault().post(new GoodsDetailEvent(true, result.getData().getGoodsDetail()));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry on failure; a throw from the API call ends the job, and this class posts no
        // event on that path.
        return false;
    }
}
