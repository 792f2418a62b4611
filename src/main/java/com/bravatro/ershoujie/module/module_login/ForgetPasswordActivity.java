/*
 * Asks the server to mail a new password. The e-mail field is filled from the "email" extra and
 * checked with CommonUtils.checkEmail before ResetPasswordJob is queued. The ResetPasswordEvent it
 * posts closes the progress dialog, and the screen then either closes on success or stays with a
 * failure toast.
 */
package com.bravatro.ershoujie.module.module_login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_login.job_and_event.ResetPasswordEvent;
import com.bravatro.ershoujie.module.module_login.job_and_event.ResetPasswordJob;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.CommonUtils;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * Resets a forgotten password: the server mails a new one to the account's e-mail. Opened from
 * LoginFragment with the e-mail typed there (extra "email").
 */
public class ForgetPasswordActivity extends BaseActivity {

  private EditText mEmailText;
  private YCProgressDialog ycProgressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forget_password);
    mEmailText = (EditText) findViewById(R.id.email);
    mEmailText.setText(getIntent().getStringExtra("email"));
    ycProgressDialog = YCProgressDialog.createDialog(this);
    findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    findViewById(R.id.reset_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        reset();
      }
    });
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    ycProgressDialog.dismiss();
    super.onDestroy();
  }

  /**
   * Every way out, including the automatic finish after success, plays the slide-out to the right.
   */
  @Override
  public void finish() {
    super.finish();
    overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
  }

  private void reset() {
    String email = mEmailText.getText().toString().trim();
    // An invalid address only marks the field; no job is queued and no dialog is shown.
    if (!CommonUtils.checkEmail(email)) {
      mEmailText.setError("请输入正确的邮箱");
      return;
    }
    ycProgressDialog.show();
    JobHelper.getInstance().getJobManager().addJobInBackground(new ResetPasswordJob(email));
  }

  public void onEventMainThread(ResetPasswordEvent event) {
    ycProgressDialog.dismiss();
    // Success closes the screen. Failure keeps the form so the user can try again.
    if (event.isSuccess()) {
      ToastUtil.showShortToast("新密码已发送到你的邮箱");
      finish();
    } else {
      ToastUtil.showShortToast("重置密码失败");
    }
  }
}
