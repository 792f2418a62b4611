/*
 * Runs every sign-in path and switches between the login and register forms in one container. Each
 * path shows the progress dialog and records its action, then queues a job. Renren and Weixin
 * first go through their SDKs. Every job ends in a LoginEvent. That event closes the dialog and
 * then either shows "<action>失败" or registers push, opens the reuse plan invitation when asked,
 * and finishes with RESULT_OK.
 */
package com.bravatro.ershoujie.module.module_login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_login.job_and_event.LoginEvent;
import com.bravatro.ershoujie.module.module_login.job_and_event.LoginJob;
import com.bravatro.ershoujie.module.module_login.job_and_event.RegisterJob;
import com.bravatro.ershoujie.module.module_login.job_and_event.RenrenJob;
import com.bravatro.ershoujie.module.module_login.job_and_event.WeixinLoginJob;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.network.result.AccessTokenResult;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.JPushUtil;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.wxapi.WXEntryActivity;
import com.bravatro.ershoujie.wxapi.WeixinTokenEvent;
import com.renn.rennsdk.RennClient;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * Hosts LoginFragment and RegisterFragment. Every way in (e-mail, registration, Renren, Weixin)
 * ends in a LoginEvent; success closes the screen with RESULT_OK for the caller (and opens the
 * reuse plan invitation when the server asks for it).
 */
public class LoginActivity extends BaseActivity {

  private YCProgressDialog ycProgressDialog;
  private TextView mTitleText;
  /** 登录 or 注册: what the running job does, for its failure message. */
  private String mAction = "登录";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    mTitleText = (TextView) findViewById(R.id.title_text);
    findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    ycProgressDialog = YCProgressDialog.createDialog(this);
    EventBus.getDefault().register(this);
    // After recreation the fragment manager restores the form that was showing, so the login form
    // is only added on first creation.
    if (savedInstanceState == null) {
      gotoLogin();
    }
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    ycProgressDialog.dismiss();
    super.onDestroy();
  }

  @Override
  public void finish() {
    super.finish();
    // Every close, including the one after a successful sign-in, slides down out of view.
    overridePendingTransition(R.anim.stay_calm, R.anim.push_bottom_out);
  }

  /**
   * replace leaves only one form in login_container, and the title follows the form shown.
   */
  private void show(Fragment fragment, String title) {
    mTitleText.setText(title);
    getSupportFragmentManager().beginTransaction().replace(R.id.login_container, fragment).commit();
  }

  /**
   * Set before the job starts, so the failure toast in onEventMainThread(LoginEvent) names the
   * action that failed.
   */
  private void showProgress(String action) {
    mAction = action;
    ycProgressDialog.show();
  }

  public void gotoLogin() {
    show(new LoginFragment(), "登录");
  }

  public void gotoRegister() {
    show(new RegisterFragment(), "注册");
  }

  public void login(String email, String password) {
    showProgress("登录");
    JobHelper.getInstance().getJobManager().addJobInBackground(new LoginJob(email, password));
  }

  public void register(String email, String nickname, String password) {
    showProgress("注册");
    JobHelper.getInstance().getJobManager().addJobInBackground(new RegisterJob(email, password, nickname));
  }

  /**
   * Signs in with Renren first when needed; action 1 makes RenrenJob store the returned token.
   */
  public void renrenLogin() {
    showProgress("登录");
    // An existing Renren session skips the SDK login screen and goes straight to RenrenJob.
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
        ycProgressDialog.dismiss();
      }
    });
    RennClient.getInstance(this).login(this);
  }

  /**
   * Asks WeChat for an authorization code; WeChat answers in wxapi.WXEntryActivity, which turns the
   * code into a WeixinTokenEvent.
   */
  public void weixinLogin() {
    showProgress("登录");
    IWXAPI api = WXAPIFactory.createWXAPI(this, WXEntryActivity.APP_ID, true);
    api.registerApp(WXEntryActivity.APP_ID);
    SendAuth.Req req = new SendAuth.Req();
    req.scope = "snsapi_userinfo";
    req.state = "login";
    // When the request cannot be sent, WeChat will never answer, so the dialog is closed and the
    // failure shown at once.
    if (!api.sendReq(req)) {
      ycProgressDialog.dismiss();
      ToastUtil.showShortToast("微信登录失败");
    }
  }

  public void onEventMainThread(WeixinTokenEvent event) {
    AccessTokenResult result = event.getAccessTokenResult();
    // A missing result or token ends the attempt here; no job is queued.
    if (result == null || result.getAccess_token() == null) {
      ycProgressDialog.dismiss();
      ToastUtil.showShortToast("微信授权失败");
      return;
    }
    // The dialog stays up until WeixinLoginJob's LoginEvent arrives.
    JobHelper.getInstance().getJobManager().addJobInBackground(
        new WeixinLoginJob(result.getAccess_token(), result.getOpenid()));
  }

  public void onEventMainThread(LoginEvent event) {
    ycProgressDialog.dismiss();
    if (!event.isSuccess()) {
      ToastUtil.showShortToast(mAction + "失败");
      return;
    }
    // Push registration happens only after a successful sign-in.
    JPushUtil.register(this);
    if (event.isShouldJoinReusePlan()) {
      // The invitation is started before finish, so it appears once the login screen has closed.
      startActivity(new Intent(this, ChasingActivity.class));
    }
    // Only success reports RESULT_OK. Closing with the back button leaves Android's default
    // RESULT_CANCELED.
    setResult(RESULT_OK);
    finish();
  }
}
