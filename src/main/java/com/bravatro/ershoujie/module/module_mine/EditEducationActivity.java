package com.bravatro.ershoujie.module.module_mine;

import android.os.Bundle;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;

/**
 * Placeholder: shows the screen title only (教育信息).
 */
public class EditEducationActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_education);
    }
}
