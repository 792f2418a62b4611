/*
 * Works through goodsIds in order on the job thread and posts FavoritesCancelledEvent once after
 * the last id, whatever each call returned. onCancel posts the same event, so the screen waiting
 * on it is released in that case too.
 */
package com.bravatro.ershoujie.module.module_favorites.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.module.module_favorites.FavoritesCancelledEvent;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.CollectResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.FavoritesDao;

import java.util.ArrayList;

/**
 * Takes goods out of the user's favourites, one collect call each (the call toggles, so a goods
 * the server no longer had in them is toggled back out), drops their rows and posts a
 * FavoritesCancelledEvent.
 */
public class FavoritesCancelJob extends Job {
    ArrayList<Long> goodsIds;
    FavoritesDao favoritesDao;

    public FavoritesCancelJob(ArrayList<Long> goodsIds) {
        super(new Params(Priority.UX).requireNetwork());
        this.goodsIds = goodsIds;
        favoritesDao = DBHelper.getInstance().getDaoSession().getFavoritesDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        for (long goodsId : goodsIds) {
            ApiResult<CollectResult> result = YCRetrofitApi.collect(goodsId);
            // Action 1 after the first call means that call added the goods, so a second call
            // takes it back out; any other action is left as it is.
            if (result.getCode() == 0 && result.getData().getAction() == 1) {
                result = YCRetrofitApi.collect(goodsId);
            }
            // The row is deleted only when the last call succeeded. A failed id keeps its row and
            // the loop moves on.
            if (result.getCode() == 0) {
                favoritesDao.deleteByKey(goodsId);
            }
        }
        EventBus.getDefault().post(new FavoritesCancelledEvent());
    }

    @Override
    protected void onCancel() {
        EventBus.getDefault().post(new FavoritesCancelledEvent());
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A throw ends the job with no retry. Ids before it are already handled and later ones are
        // not.
        return false;
    }
}
