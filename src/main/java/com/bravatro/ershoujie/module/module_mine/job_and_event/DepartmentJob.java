/*
 * Runs one department fetch on the job queue's background thread and reports the outcome only
 * through an EventBus post. Callers subscribe to DepartmentEvent instead of waiting on the job,
 * then read the table on success.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.DepartmentResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.DepartmentDao;

/**
 * Fetches the departments of the user's school into DepartmentDao, replacing what was stored.
 */
public class DepartmentJob extends Job {

    public DepartmentJob() {
        super(new Params(Priority.UX));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<DepartmentResult> apiResult = YCRetrofitApi.department();

        // Any non-zero code counts as failure and leaves the stored rows untouched.
        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new DepartmentEvent(false));
        } else {
            DepartmentDao departmentDao = DBHelper.getInstance().getDaoSession().getDepartmentDao();
            // Clearing first drops departments the server no longer lists, and insertOrReplaceInTx
            // then writes the new list in one transaction.
            departmentDao.deleteAll();
            departmentDao.insertOrReplaceInTx(apiResult.getData().getDepartment_list());
            EventBus.getDefault().post(new DepartmentEvent(true));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown exception ends the job with no retry, and onCancel is empty, so no
        // DepartmentEvent is posted then.
        return false;
    }
}
