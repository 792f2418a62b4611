package com.bravatro.ershoujie.module.module_message;

import android.os.Bundle;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;

/**
 * Placeholder: shows the screen title only (通知).
 */
public class NoticeListActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
    }
}
