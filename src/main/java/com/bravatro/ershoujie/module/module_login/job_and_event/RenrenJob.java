/*
 * Sends a Renren request identified by an integer action, and on result code 0 saves the returned
 * user and posts a successful LoginEvent carrying the reuse-plan flag; other codes post
 * LoginEvent(false, false).
 */
package com.bravatro.ershoujie.module.module_login.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.LoginResult;
import com.bravatro.ershoujie.util.Loggy;

import de.greenrobot.event.EventBus;

public class RenrenJob extends Job {

  /**
   * Passed unchanged to YCRetrofitApi.renren and also decides whether the token is saved.
   */
  int action;

  public RenrenJob(int action) {
    super(new Params(Priority.UX).requireNetwork());
    this.action = action;
  }

  @Override
  public void onAdded() {

  }

  @Override
  public void onRun() throws Throwable {
    ApiResult<LoginResult> result = YCRetrofitApi.renren(action);
    Loggy.d(result);
    if (result.getCode() == 0) {
      // the token is only stored for action 1
      if (action == 1) {
        YCPreference.storeToken(result.getData().getToken());
      }
      // For any action other than 1 the user info is still overwritten while the previously stored
      // token stays as it was.
      YCPreference.storeUserInfo(result.getData().getUser());
      EventBus.getDefault().post(new LoginEvent(true, result.getData().getUser().getShould_join_reuse_plan() == 1));
    } else {
      EventBus.getDefault().post(new LoginEvent(false, false));
    }
  }

  @Override
  protected void onCancel() {

  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // A thrown exception is not retried and posts no LoginEvent.
    return false;
  }

}
