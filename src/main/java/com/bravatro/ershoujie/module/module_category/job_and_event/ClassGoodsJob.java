/*
 * Runs only with a network connection and calls the class-goods API once. On the first page it
 * rewrites that sort order's rows, then tags each row with a per-order key and a rank. It ends by
 * posting a ClassGoodsEvent, and onCancel posts one too.
 */
package com.bravatro.ershoujie.module.module_category.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.ClassGoodsResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.ClassGoods;
import greendao.ClassGoodsDao;
import greendao.HomeGoods;

import java.util.ArrayList;

/**
 * Fetches one page of a class (or of a keyword search when keyword is set) in one sort order
 * (ClassGoods.Category value) into the ClassGoods table and posts a ClassGoodsEvent.
 */
public class ClassGoodsJob extends Job {

    String keyword;
    int page;
    long classId;
    int category;
    /**
     * Taken from the shared DaoSession when the job is built, so the DBHelper singleton must be
     * ready by then.
     */
    ClassGoodsDao classGoodsDao;

    public ClassGoodsJob(String keyword, int page, long classId, int category) {
        // With requireNetwork the queue holds the job until the device is online.
        super(new Params(Priority.UX).requireNetwork());
        this.keyword = keyword;
        this.page = page;
        this.classId = classId;
        this.category = category;
        classGoodsDao = DBHelper.getInstance().getDaoSession().getClassGoodsDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<ClassGoodsResult> result = YCRetrofitApi.classGoods(keyword, page, classId, category);

        if (result.getCode() != 0) {
            // Error: the last page loaded is returned, so the next load asks for this page again.
            EventBus.getDefault().post(new ClassGoodsEvent(category, false, page - 1));
            return;
        }
        ArrayList<ClassGoods> list = result.getData().getGoods_list();
        // The page the server reports shadows the field and drives the delete, the ranks and the
        // event below; onCancel still uses the requested page.
        int page = result.getData().getPage();
        // The first page replaces this sort order's rows only.
        if (page == 1) {
            classGoodsDao.queryBuilder().where(ClassGoodsDao.Properties.Category.eq(category))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        // Keys are offset by the sort order, as the same goods appears under each; rank keeps the
        // server order across pages of at most 30.
        int i = 0;
        for (ClassGoods goods : list) {
            goods.setId(goods.getGoods_id() + (long) category * HomeGoods.CATEGORY_DIVIDER);
            goods.setCategory(category);
            // Example: page 1 gives ranks 30 to 59, and the third item of page 2 gives 62, so
            // ranks keep growing across pages.
            goods.setRank(page * 30 + i++);
        }
        // Runs in one transaction. A row with an existing key is overwritten, so reloading a page
        // never duplicates goods.
        classGoodsDao.insertOrReplaceInTx(list);
        EventBus.getDefault().post(new ClassGoodsEvent(category, list.isEmpty(), page));
    }

    @Override
    protected void onCancel() {
        // Posts the same event as an API error, so a listener waiting on this page is not left
        // hanging.
        EventBus.getDefault().post(new ClassGoodsEvent(category, false, page - 1));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // No retry: a throw ends the job and nothing is written.
        return false;
    }
}
