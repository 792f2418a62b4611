package com.bravatro.ershoujie.module.module_login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_login.job_and_event.LoginEvent;
import com.bravatro.ershoujie.module.module_login.job_and_event.LoginJob;
import com.bravatro.ershoujie.module.module_login.job_and_event.RegisterJob;
import com.bravatro.ershoujie.module.module_login.job_and_event.RenrenJob;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;
import com.renn.rennsdk.RennClient;

import de.greenrobot.event.EventBus;

/**
 * Hosts LoginFragment and RegisterFragment. Any successful sign-in ends with RESULT_OK for the
 * caller. Placeholder parts: no progress dialog, WeChat sign-in not wired.
 */
public class LoginActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    EventBus.getDefault().register(this);
    if (savedInstanceState == null) {
      gotoLogin();
    }
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    super.onDestroy();
  }

  private void show(Fragment fragment) {
    getSupportFragmentManager().beginTransaction().replace(R.id.login_container, fragment).commit();
  }

  public void gotoLogin() {
    show(new LoginFragment());
  }

  public void gotoRegister() {
    show(new RegisterFragment());
  }

  public void login(String email, String password) {
    JobHelper.getInstance().getJobManager().addJobInBackground(new LoginJob(email, password));
  }

  public void register(String email, String nickname, String password) {
    JobHelper.getInstance().getJobManager().addJobInBackground(new RegisterJob(email, password, nickname));
  }

  /**
   * Signs in with Renren first when needed; action 1 makes RenrenJob store the returned token.
   */
  public void renrenLogin() {
    if (YCVolleyApi.isRenrenLogin()) {
      JobHelper.getInstance().getJobManager().addJobInBackground(new RenrenJob(1));
      return;
    }
    RennClient.getInstance(this).setLoginListener(new RennClient.LoginListener() {
      @Override
      public void onLoginSuccess() {
        JobHelper.getInstance().getJobManager().addJobInBackground(new RenrenJob(1));
      }

      @Override
      public void onLoginCanceled() {
      }
    });
    RennClient.getInstance(this).login(this);
  }

  public void weixinLogin() {
    ToastUtil.showShortToast("微信登录暂不可用");
  }

  public void onEventMainThread(LoginEvent event) {
    if (!event.isSuccess()) {
      ToastUtil.showShortToast("登录失败");
      return;
    }
    if (event.isShouldJoinReusePlan()) {
      startActivity(new Intent(this, ChasingActivity.class));
    }
    setResult(RESULT_OK);
    finish();
  }
}
