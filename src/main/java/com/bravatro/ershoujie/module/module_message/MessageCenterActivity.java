/*
 * A swipe-back frame that shows one fragment in content_frame, with a back button and back key
 * that leave with a slide to the right. Subclasses swap the layout and the fragment by overriding
 * layout() and fragment(). Page timing is reported to MobclickAgent under the running class's
 * simple name.
 */
package com.bravatro.ershoujie.module.module_message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.util.ViewUtils;

/**
 * The message centre: the comment messages, headed by the entry to the notices. Opened from the
 * mine tab and by a push of a comment-side message. NoticeListActivity is this frame with its own
 * layout and list.
 */
public class MessageCenterActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout());
        // The swipe-back edge is the screen width divided by SWIPE_EDGE_SIZE_FACTOR, and only the
        // left edge starts a swipe.
        getSwipeBackLayout().setEdgeSize((int) (ViewUtils.getScreenWidth() / Globals.SWIPE_EDGE_SIZE_FACTOR));
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // fragment() is called again on every creation and replaces whatever the container holds.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment()).commit();
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    protected int layout() {
        return R.layout.activity_message_center;
    }

    protected Fragment fragment() {
        return new MessageCenterFragmentNew();
    }

    @Override
    protected void onResume() {
        // getClass() makes a subclass such as NoticeListActivity report under its own name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key runs exit so it gets the same slide-out animation as the back button.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }
}
