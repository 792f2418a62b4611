package com.bravatro.ershoujie.module.module_checkin;

import android.os.Bundle;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * Placeholder: shows the screen title only (签到).
 */
public class CheckinActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
    }
}
