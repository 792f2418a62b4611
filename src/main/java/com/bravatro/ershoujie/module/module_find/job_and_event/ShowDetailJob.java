/*
 * Loads one show's detail, replaces every stored show comment with that show's comment list, then
 * posts the show in a ShowDetailEvent. The comments travel through ShowCommentDao rather than
 * through the event. A non-zero code leaves the database untouched and posts nothing.
 */
package com.bravatro.ershoujie.module.module_find.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.ShowDetailResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.ShowComment;
import greendao.ShowCommentDao;

import java.util.ArrayList;

public class ShowDetailJob extends Job {

    long showId;
    ShowCommentDao showCommentDao;

    public ShowDetailJob(long id) {
        super(new Params(Priority.UX));
        this.showId = id;
        showCommentDao = DBHelper.getInstance().getDaoSession().getShowCommentDao();

    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<ShowDetailResult> apiResult = YCRetrofitApi.showDetail(showId);
        if (apiResult.getCode() == 0) {
            // deleteAll clears the comments of every show, so after a successful load the table
            // holds only this show's comments.
            showCommentDao.deleteAll();
            ArrayList<ShowComment> showCommentList = apiResult.getData().getShow_comment_list();
            // The Tx variant writes the whole list in one transaction.
            showCommentDao.insertOrReplaceInTx(showCommentList);
            EventBus.getDefault().post(new ShowDetailEvent(apiResult.getData().getShow()));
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
