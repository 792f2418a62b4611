/*
 * Toggles a goods item's favorite state on the server and mirrors the result into the local
 * Favorites table. onRun calls the collect API once. A nonzero code posts an empty
 * CollectGoodsEvent. Otherwise the server's action decides whether the returned goods row is
 * inserted with a fresh rank or the row keyed by goodsId is deleted, and then an event with the
 * action and the new total is posted. A cancelled job also posts the empty event.
 */
package com.bravatro.ershoujie.module.module_goodsdetail.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.CollectResult;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.Loggy;

import de.greenrobot.event.EventBus;

import greendao.Favorites;
import greendao.FavoritesDao;

/**
 * 收藏或取消收藏job
 */
public class CollectGoodsJob extends Job {
    long goodsId;
    FavoritesDao favoritesDao;

    public CollectGoodsJob(long goodsId) {
        // With UX priority and requireNetwork, the queue holds the job until a connection is
        // available.
        super(new Params(Priority.UX).requireNetwork());
        this.goodsId = goodsId;
        favoritesDao = DBHelper.getInstance().getDaoSession().getFavoritesDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<CollectResult> result = YCRetrofitApi.collect(goodsId);
        if (result.getCode() != 0) {
            EventBus.getDefault().post(new CollectGoodsEvent());
        } else {
            // 1：收藏 -1:取消收藏
            int action = result.getData().getAction();

            // 返回当前总收藏数
            int collectNum = result.getData().getTotal_favorites_num();

            Favorites favorites = result.getData().getGoods();

            if (action == 1) {
                // 收藏
                Loggy.d(favorites);
                // Favorites.ranking is a shared static counter: the post-increment gives this row
                // the current value and bumps it for the next insert, so later favorites in the
                // process get higher ranks.
                favorites.setRank(Favorites.ranking++);
                favoritesDao.insertOrReplace(favorites);
            } else if (action == -1) {
                // 取消收藏
                favoritesDao.deleteByKey(goodsId);
            }
            EventBus.getDefault().post(new CollectGoodsEvent(action, collectNum));
        }
    }

    @Override
    protected void onCancel() {
        EventBus.getDefault().post(new CollectGoodsEvent());
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // Failures are not retried; a throw from the API call ends the job.
        return false;
    }
}
