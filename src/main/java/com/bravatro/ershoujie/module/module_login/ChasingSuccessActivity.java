/*
 * Shows the confirmation after joining the reuse plan. The only button closes it.
 */
package com.bravatro.ershoujie.module.module_login;

import android.os.Bundle;
import android.view.View;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * Confirms that the user joined the reuse plan.
 */
public class ChasingSuccessActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chasing_success);
    findViewById(R.id.chasing_done_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
