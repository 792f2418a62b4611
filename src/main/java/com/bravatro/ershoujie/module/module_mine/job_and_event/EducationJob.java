/*
 * Constructed with the chosen department and grade, it sends them on the job queue's thread and
 * posts one EducationEvent with the outcome. Subscribers learn the result only from that event.
 */
package com.bravatro.ershoujie.module.module_mine.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;

import de.greenrobot.event.EventBus;

/**
 * Saves the user's department and grade; the preferences change only after the server accepts.
 */
public class EducationJob extends Job {

    long departmentId;
    /**
     * Kept only for local storage; the server call sends departmentId and grade but not this name.
     */
    String department;
    String grade;

    public EducationJob(long departmentId, String department, String grade) {
        super(new Params(Priority.UX));
        this.departmentId = departmentId;
        this.department = department;
        this.grade = grade;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        ApiResult apiResult = YCRetrofitApi.education(departmentId, grade);

        if (apiResult.getCode() != 0) {
            EventBus.getDefault().post(new EducationEvent(false));
        } else {
            // All three values are written before the event is posted, so a subscriber reading
            // YCPreference on success sees the new ones.
            YCPreference.storeDepartmentId(departmentId);
            YCPreference.storeDepartment(department);
            YCPreference.storeGrade(grade);
            EventBus.getDefault().post(new EducationEvent(true));
        }
    }

    @Override
    protected void onCancel() {

    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable throwable) {
        // A thrown exception is not retried and posts no EducationEvent, since onCancel is empty.
        return false;
    }
}
