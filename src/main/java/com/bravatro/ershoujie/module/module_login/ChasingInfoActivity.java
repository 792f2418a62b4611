/*
 * Explains the reuse plan and lets the user join. The join button shows a progress dialog and
 * queues ChasingJob. The ChasingEvent it posts closes the dialog, and on success moves on to
 * ChasingSuccessActivity.
 */
package com.bravatro.ershoujie.module.module_login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_login.job_and_event.ChasingEvent;
import com.bravatro.ershoujie.module.module_login.job_and_event.ChasingJob;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

/**
 * What the reuse plan is; joining runs ChasingJob and goes on to ChasingSuccessActivity.
 */
public class ChasingInfoActivity extends BaseActivity {

  private YCProgressDialog ycProgressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chasing_info);
    ycProgressDialog = YCProgressDialog.createDialog(this);
    findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    findViewById(R.id.chasing_join_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog stays up until onEventMainThread receives a ChasingEvent.
        ycProgressDialog.show();
        JobHelper.getInstance().getJobManager().addJobInBackground(new ChasingJob());
      }
    });
    // Registering here makes the listener live as long as the activity, so an answer that arrives
    // while the activity is paused is still handled.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onDestroy() {
    EventBus.getDefault().unregister(this);
    // Closes a dialog that is still showing when the screen is destroyed before the event arrives.
    ycProgressDialog.dismiss();
    super.onDestroy();
  }

  public void onEventMainThread(ChasingEvent event) {
    ycProgressDialog.dismiss();
    // On failure the screen stays open so the user can press join again.
    if (!event.isSuccess()) {
      ToastUtil.showShortToast("加入失败，请稍后再试");
      return;
    }
    startActivity(new Intent(this, ChasingSuccessActivity.class));
    // Finishing here means back from the success screen does not return to this one.
    finish();
  }
}
