/*
 * Fetches one page of the user's own goods and mirrors it into the local MyGoods table. When the
 * server reports page 1, the table is cleared first. Each item is then given a sort rank, and the
 * list is written in one transaction before MyGoodsEvent announces the page and whether it was
 * empty. A non-zero code posts the empty event with no database change.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.MyGoodsResult;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.Loggy;

import de.greenrobot.event.EventBus;

import greendao.MyGoods;
import greendao.MyGoodsDao;

import java.util.ArrayList;

public class MyGoodsJob extends Job {

    int page;
    MyGoodsDao myGoodsDao;

    public MyGoodsJob(int page) {
        super(new Params(Priority.UX));
        this.page = page;

        myGoodsDao = DBHelper.getInstance().getDaoSession().getMyGoodsDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<MyGoodsResult> apiResult = YCRetrofitApi.mygoods(page);

        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new MyGoodsEvent());
        } else {

            ArrayList<MyGoods> list = apiResult.getData().getUser_goods_list();
            boolean end = false;
            // An empty list marks the end of paging.
            if (list.size() == 0)
                end = true;
            // Uses the page echoed by the server, which shadows the requested page field.
            int page = apiResult.getData().getPage();
            // The first page replaces everything stored locally
            if (page == 1) {
                myGoodsDao.deleteAll();
            }

            int i = 0;
            for (MyGoods myGoods : list) {
                // Rank is page times 30 plus position: page 2, third item gives 62. Order across
                // pages holds while a page has at most 30 items.
                myGoods.setRank(page * 30 + i++);
                Loggy.d(myGoods);
            }

            myGoodsDao.insertOrReplaceInTx(list);

            EventBus.getDefault().post(new MyGoodsEvent(end, page));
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
