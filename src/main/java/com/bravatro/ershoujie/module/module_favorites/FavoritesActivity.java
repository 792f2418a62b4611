/*
 * Hosts the favorites list in a swipe-to-close screen and adds a fresh FavoritesFragment into
 * content_frame on creation. Closing by back key or by exit() plays the same right-slide exit
 * animation.
 */
package com.bravatro.ershoujie.module.module_favorites;

import android.os.Bundle;
import android.view.KeyEvent;

import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.util.ViewUtils;

public class FavoritesActivity extends BaseSwipeActivity {


    private FavoritesFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        /**
         * 设置边缘跟踪
         */
        getSwipeBackLayout().setEdgeSize((int) (ViewUtils.getScreenWidth() / Globals.SWIPE_EDGE_SIZE_FACTOR));
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        fragment = new FavoritesFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, fragment).commit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes with the custom animation but still passes the event to super
        // afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            this.finish();
            overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        this.finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }
}
