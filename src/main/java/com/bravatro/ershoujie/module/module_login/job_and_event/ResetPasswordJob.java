/*
 * Sends the email to the password endpoint and posts a ResetPasswordEvent that is true only for
 * result code 0. Nothing is stored locally.
 */
package com.bravatro.ershoujie.module.module_login.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;

import de.greenrobot.event.EventBus;

public class ResetPasswordJob extends Job {

  String email;

  public ResetPasswordJob(String email) {
    // No requireNetwork, so the job is not held back until a connection exists.
    super(new Params(Priority.UX));
    this.email = email;
  }

  @Override
  public void onAdded() {

  }

  @Override
  public void onRun() throws Throwable {
    ApiResult result = YCRetrofitApi.password(email);
    if (result.getCode() == 0) {
      EventBus.getDefault().post(new ResetPasswordEvent(true));
    } else {
      EventBus.getDefault().post(new ResetPasswordEvent(false));
    }
  }

  @Override
  protected void onCancel() {

  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // A thrown exception ends the job without posting any ResetPasswordEvent.
    return false;
  }

}
