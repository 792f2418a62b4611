/*
 * Logs in with email and password on the job queue, and on result code 0 saves the returned token
 * and user to YCPreference before posting a successful LoginEvent; any other code posts
 * LoginEvent(false, false). Saving first means subscribers can read the stored session when they
 * handle the event.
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

public class LoginJob extends Job {

  String email;
  String password;

  public LoginJob(String email, String password) {
    // requireNetwork keeps the job waiting until a connection is available.
    super(new Params(Priority.UX).requireNetwork());
    this.email = email;
    this.password = password;
  }

  @Override
  public void onAdded() {

  }

  @Override
  public void onRun() throws Throwable {
    ApiResult<LoginResult> result = YCRetrofitApi.login(email, password);
    Loggy.d(result);
    if (result.getCode() == 0) {
      YCPreference.storeToken(result.getData().getToken());
      YCPreference.storeUserInfo(result.getData().getUser());
      // The reuse-plan flag is an int compared with 1, so 0 or 2 both give false.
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
    // A thrown exception is not retried and posts no LoginEvent, so subscribers get no reply in
    // that case.
    return false;
  }

}
