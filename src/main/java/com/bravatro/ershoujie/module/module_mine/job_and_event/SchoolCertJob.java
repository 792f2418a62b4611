/*
 * Submits a student number, name and photo reference for school certification, and reports the
 * result as SchoolCertEvent. The event carries true on code zero and false otherwise. On success
 * only the submitted name is stored locally, in the school name preference. A throw ends the job
 * without a retry and without an event.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.SchoolCertResult;

import de.greenrobot.event.EventBus;

public class SchoolCertJob extends Job {

    String studentNo;
    String studentName;
    String studentPhoto;

    public SchoolCertJob(String studentNo, String studentName, String studentPhoto) {
        super(new Params(Priority.UX));

        this.studentNo = studentNo;
        this.studentName = studentName;
        this.studentPhoto = studentPhoto;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult<SchoolCertResult> apiResult = YCRetrofitApi.schoolCert(studentNo, studentName, studentPhoto);

        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new SchoolCertEvent(false));
        } else {
            // The name given for certification is what this preference receives.
            YCPreference.storeNameOfSchool(studentName);
            EventBus.getDefault().post(new SchoolCertEvent(true));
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
