/*
 * Fetches the school data from the server in one blocking call. Only on a zero result code does it
 * replace the School table contents and save the total count. A SchoolEvent is posted on every
 * outcome, from onRun or from onCancel, so a subscriber gets an answer in either case. A thrown
 * error is not retried, because shouldReRunOnThrowable returns false, so it ends in onCancel's
 * failure event.
 */
package com.bravatro.ershoujie.module.module_setting.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.SchoolResult;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.SchoolDao;

/**
 * Loads the hot schools into the School table (replacing the old ones) and stores the total
 * number of schools, then posts a SchoolEvent.
 */
public class SchoolJob extends Job {
    SchoolDao schoolDao;

    public SchoolJob() {
        super(new Params(Priority.PREGET));
        schoolDao = DBHelper.getInstance().getDaoSession().getSchoolDao();
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<SchoolResult> result = YCRetrofitApi.school();
        if (result.getCode() == 0) {
            // Clearing first makes schools that left the hot list disappear; insertOrReplace on
            // its own would keep the old rows.
            schoolDao.deleteAll();
            schoolDao.insertOrReplaceInTx(result.getData().getHot_school_list());
            YCPreference.storeSchoolNum(result.getData().getTotal_school_num());
        }
        EventBus.getDefault().post(new SchoolEvent(result.getCode() == 0));
    }

    @Override
    protected void onCancel() {
        EventBus.getDefault().post(new SchoolEvent(false));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
