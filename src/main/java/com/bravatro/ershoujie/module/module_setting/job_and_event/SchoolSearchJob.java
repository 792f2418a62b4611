/*
 * Runs one school-name search against the server and posts the outcome tagged with its keyword,
 * without touching the database. Each run ends in one SchoolSearchEvent: a list on success, or
 * null on a nonzero code or on cancel. Errors are not retried.
 */
package com.bravatro.ershoujie.module.module_setting.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.SchoolSearchResult;

import de.greenrobot.event.EventBus;

import greendao.School;

import java.util.ArrayList;

/**
 * Searches schools whose name contains the keyword. The result is not stored, only posted in a
 * SchoolSearchEvent.
 */
public class SchoolSearchJob extends Job {
    String keyword;

    public SchoolSearchJob(String keyword) {
        super(new Params(Priority.UX));
        this.keyword = keyword;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<SchoolSearchResult> result = YCRetrofitApi.searchSchool(keyword);
        ArrayList<School> schools = null;
        if (result.getCode() == 0) {
            schools = result.getData().getSchool_list();
            // A successful reply with no list becomes an empty list, so isSuccess never reports a
            // failure for it.
            if (schools == null) {
                schools = new ArrayList<>();
            }
        }
        EventBus.getDefault().post(new SchoolSearchEvent(keyword, schools));
    }

    @Override
    protected void onCancel() {
        EventBus.getDefault().post(new SchoolSearchEvent(keyword, null));
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        return false;
    }
}
