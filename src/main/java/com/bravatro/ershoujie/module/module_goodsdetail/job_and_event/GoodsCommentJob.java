/*
 * Fetches one page of comments for a goods item, caches them in the GoodsComment table and then
 * posts a GoodsCommentEvent. Page 1 acts as a refresh: the whole table is cleared before anything
 * is written, so cached comments for every item are dropped. An empty page marks the end of the
 * list. Rows are written with insertOrReplace, so a comment fetched twice keeps a single row per
 * key.
 */
package com.bravatro.ershoujie.module.module_goodsdetail.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.GoodsCommentResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.GoodsComment;
import greendao.GoodsCommentDao;

import java.util.ArrayList;

public class GoodsCommentJob extends Job {
    long goodsId;
    int page;
    GoodsCommentDao goodsCommentDao;

    public GoodsCommentJob(long goodsId, int page) {
        super(new Params(Priority.UX).requireNetwork());
        this.goodsId = goodsId;
        this.page = page;
        goodsCommentDao = DBHelper.getInstance().getDaoSession().getGoodsCommentDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<GoodsCommentResult> result = YCRetrofitApi.goodsComment(goodsId, page);
        // The wipe happens whatever the result code, so after a page-1 request that returns an
        // error the table is still empty; the count check only skips a delete on an already empty
        // table.
        if (goodsCommentDao.count() != 0 && page == 1) {
            goodsCommentDao.deleteAll();
        }
        if (result.getCode() != 0) {
            EventBus.getDefault().post(new GoodsCommentEvent(false, page));
        } else {
            boolean end = false;
            ArrayList<GoodsComment> goodsCommentArrayList
                    = result.getData().getComment_list();
            // A page with zero comments sets end; for example, page 4 coming back with an empty
            // list posts end=true together with the server's page number.
            if (goodsCommentArrayList.size() == 0) {
                end = true;
            }
            goodsCommentDao.insertOrReplaceInTx(goodsCommentArrayList);
            // The page in the event is the one the server returned, not the page field this job
            // was built with.
            EventBus.getDefault().post(new GoodsCommentEvent(end, result.getData().getPage()));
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
