/*
 * Shows the reuse plan invitation with two choices: go on to ChasingInfoActivity, or skip. Both
 * choices finish this screen, so going back from the info screen does not return to the
 * invitation.
 */
package com.bravatro.ershoujie.module.module_login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * Invitation to the reuse plan (旧物循环计划), opened by LoginActivity after a sign-in when the
 * server says the user has not joined yet.
 */
public class ChasingActivity extends BaseActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_chasing);
    findViewById(R.id.chasing_info_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(ChasingActivity.this, ChasingInfoActivity.class));
        // Finishing here removes the invitation from the back stack once the user has chosen to
        // read more.
        finish();
      }
    });
    findViewById(R.id.chasing_skip_button).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }
}
