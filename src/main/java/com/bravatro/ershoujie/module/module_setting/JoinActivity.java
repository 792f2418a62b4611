package com.bravatro.ershoujie.module.module_setting;

import android.os.Bundle;
import android.view.View;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * Invitation to join the team, with the address for applications. Opened from SettingActivity.
 */
public class JoinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }
}
