/*
 * Exchanges a Weixin access token and openId for a session: on result code 0 it stores the
 * server's token and user in YCPreference and posts a successful LoginEvent with the reuse-plan
 * flag, otherwise LoginEvent(false, false). It feeds the same event path as LoginJob and
 * RegisterJob.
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

public class WeixinLoginJob extends Job {

  /**
   * This Weixin token is only sent to the server; the token stored later is the one in the
   * server's result.
   */
  String accessToken;
  String openId;

  public WeixinLoginJob(String accessToken, String openId) {
    // No requireNetwork here, unlike LoginJob, so the queue does not wait for a connection.
    super(new Params(Priority.UX));
    this.accessToken = accessToken;
    this.openId = openId;
  }

  @Override
  public void onAdded() {

  }

  @Override
  public void onRun() throws Throwable {
    ApiResult<LoginResult> result = YCRetrofitApi.weixin(accessToken, openId);
    if (result.getCode() == 0) {
      YCPreference.storeToken(result.getData().getToken());
      YCPreference.storeUserInfo(result.getData().getUser());
      // The flag is true only when should_join_reuse_plan equals 1.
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
