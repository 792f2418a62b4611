package com.bravatro.ershoujie.module.module_message;

import android.os.Bundle;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;

/**
 * Placeholder: shows the screen title only (消息中心).
 */
public class MessageCenterActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
    }
}
