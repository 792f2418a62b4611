/*
 * Behaves like AboutActivity, with its back button and slide-out on finish, but inflates a
 * different layout.
 */
package com.bravatro.ershoujie.module.module_setting;

import com.bravatro.ershoujie.R;

/**
 * Invitation to join the team, with the address for applications. Opened from SettingActivity.
 */
public class JoinActivity extends AboutActivity {

    @Override
    protected int layout() {
        return R.layout.activity_join;
    }
}
