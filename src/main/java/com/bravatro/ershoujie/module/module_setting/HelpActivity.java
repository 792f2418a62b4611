/*
 * Reuses AboutActivity's back button and closing animation, changing only the layout it inflates.
 */
package com.bravatro.ershoujie.module.module_setting;

import com.bravatro.ershoujie.R;

/**
 * Answers to the common questions. Opened from SettingActivity.
 */
public class HelpActivity extends AboutActivity {

    @Override
    protected int layout() {
        return R.layout.activity_help;
    }
}
