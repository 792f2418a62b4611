/*
 * Static rules screen that only inflates its layout and wires the back button, which finishes with
 * the same exit animation pair as CheckinActivity's back().
 */
package com.bravatro.ershoujie.module.module_checkin;

import android.os.Bundle;
import android.view.View;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * 签到规则（固定文字）。
 */
public class CheckinRuleActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_rule);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
            }
        });
    }
}
