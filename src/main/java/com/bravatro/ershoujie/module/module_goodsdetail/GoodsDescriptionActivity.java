/*
 * Shows a goods description from the intent extra description, with a back button and a swipe from
 * the left edge to close. The button and the back key both leave through exit, which plays the
 * slide-out animation. onResume and onPause report page start and end to MobclickAgent.
 */
package com.bravatro.ershoujie.module.module_goodsdetail;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.util.ViewUtils;

public class GoodsDescriptionActivity extends BaseSwipeActivity {

    private TextView textView;

    private View backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class already has the view tree
        // when its onCreate runs.
        setContentView(R.layout.activity_goods_description);

        super.onCreate(savedInstanceState);


        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });


        // Edge width is the screen width divided by SWIPE_EDGE_SIZE_FACTOR, truncated to an int.
        getSwipeBackLayout().setEdgeSize((int) (ViewUtils.getScreenWidth() / Globals.SWIPE_EDGE_SIZE_FACTOR));
        // 只允许从左边缘滑动返回
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        textView = (TextView) findViewById(R.id.text);

        textView.setText(getIntent().getStringExtra("description"));

    }


    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("GoodsDescriptionActivity");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("GoodsDescriptionActivity");
        super.onPause();
    }

    public void exit() {
        finish();
        // Must follow finish so this animation replaces the default exit one.
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
        }
        // The back key still reaches super.onKeyDown after exit, and its result is returned.
        return super.onKeyDown(keyCode, event);
    }

}
