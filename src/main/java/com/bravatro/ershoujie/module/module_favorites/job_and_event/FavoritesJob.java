/*
 * Queued only when online, it calls the favourites API for one page. A first page wipes the whole
 * table before inserting, so favourites removed elsewhere disappear. Errors and cancellation post
 * a FavoritesEvent too.
 */
package com.bravatro.ershoujie.module.module_favorites.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.FavoritesListResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Favorites;
import greendao.FavoritesDao;

import java.util.ArrayList;

/**
 * Fetches one page of the user's favourites (newest first) into the Favorites table and posts a
 * FavoritesEvent.
 */
public class FavoritesJob extends Job {
    int page;
    FavoritesDao favoritesDao;

    public FavoritesJob(int page) {
        super(new Params(Priority.UX).requireNetwork());
        this.page = page;
        favoritesDao = DBHelper.getInstance().getDaoSession().getFavoritesDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<FavoritesListResult> result = YCRetrofitApi.favorites(page);
        if (result.getCode() != 0) {
            // On an API error the event carries end false and the page before the requested one,
            // so the listener keeps its mPage and retries.
            EventBus.getDefault().post(new FavoritesEvent(false, page - 1));
            return;
        }
        ArrayList<Favorites> list = result.getData().getFavorites_goods_list();
        if (page == 1) {
            favoritesDao.deleteAll();
        }
        // The list is read by rank descending: the server's order gets falling negative ranks, so
        // goods collected from now on (Favorites.ranking counts up from 1) come above them.
        int i = 0;
        for (Favorites favorites : list) {
            // Example: page 1 items get -30, -31, …, and page 2 starts at -60, so descending rank
            // keeps the server order while a page holds at most 30.
            favorites.setRank(-(page * 30 + i++));
        }
        // Runs in one transaction. An existing key is overwritten, so reloading a page updates
        // rows rather than duplicating them.
        favoritesDao.insertOrReplaceInTx(list);
        EventBus.getDefault().post(new FavoritesEvent(list.isEmpty(), page));
    }

    @Override
    protected void onCancel() {
        // Posts the same event as an API error, so the fragment's load-more spinner stops.
        EventBus.getDefault().post(new FavoritesEvent(false, page - 1));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
