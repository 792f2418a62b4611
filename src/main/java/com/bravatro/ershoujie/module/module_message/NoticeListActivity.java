/*
 * Fills in the two hooks of MessageCenterActivity, the layout to inflate and a new
 * NoticeListFragment to host, so the notice screen reuses the message-centre frame.
 */
package com.bravatro.ershoujie.module.module_message;

import android.support.v4.app.Fragment;

import com.bravatro.ershoujie.R;

/**
 * The notices (collected, deleted or expired goods, the school certification result), in the
 * frame of the message centre. Opened from the message centre and by a push of a notice.
 */
public class NoticeListActivity extends MessageCenterActivity {

    @Override
    protected int layout() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected Fragment fragment() {
        return new NoticeListFragment();
    }
}
