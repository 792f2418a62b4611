/*
 * Creates an account from email, password and nickname, then, like LoginJob, on result code 0
 * stores the token and user in YCPreference and posts a successful LoginEvent. A new registration
 * therefore reaches the same subscribers as a login. Any other code posts LoginEvent(false,
 * false).
 */
package com.bravatro.ershoujie.module.module_login.job_and_event;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;
import com.bravatro.ershoujie.Priority;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.LoginResult;

import de.greenrobot.event.EventBus;

public class RegisterJob extends Job {

  String email;
  String password;
  String nickname;

  /**
   * Parameter order is email, password, nickname, unlike the order RegisterFragment reads the
   * fields in.
   */
  public RegisterJob(String email, String password, String nickname) {
    super(new Params(Priority.UX).requireNetwork());
    this.email = email;
    this.password = password;
    this.nickname = nickname;
  }

  @Override
  public void onAdded() {

  }

  @Override
  public void onRun() throws Throwable {
    // Unlike LoginJob, the result is not logged.
    ApiResult<LoginResult> result = YCRetrofitApi.register(email, password, nickname);
    if (result.getCode() == 0) {
      YCPreference.storeToken(result.getData().getToken());
      YCPreference.storeUserInfo(result.getData().getUser());
      // The reuse-plan flag is true only when the server value equals 1.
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
    // A thrown exception ends the job without retry and without posting any LoginEvent.
    return false;
  }

}
