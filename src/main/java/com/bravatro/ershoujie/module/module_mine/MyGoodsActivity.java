/*
 * Hosts MyGoodsFragment in a swipe-to-close screen. The back button and the back key both close it
 * through exit, which plays a slide-out animation. Off-shelf results coming back from started
 * screens are passed to the fragment by goods id. The MyGoods in-memory cache is cleared when the
 * activity is destroyed.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.type.MyGoods;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.util.ViewUtils;

public class MyGoodsActivity extends BaseSwipeActivity implements View.OnClickListener {

    private MyGoodsFragment mFragment;

    private View backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mygoods);
        // The swipe area is a fixed share of the screen width: with a factor of 10, a 1080-pixel
        // screen gives a 108-pixel left edge.
        getSwipeBackLayout().setEdgeSize((int) (ViewUtils.getScreenWidth() / Globals.SWIPE_EDGE_SIZE_FACTOR));
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        // A new fragment is created on each onCreate and kept in mFragment so onActivityResult can
        // reach it.
        mFragment = new MyGoodsFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.content_frame, mFragment)
                .commit();
        initLayout();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("MyGoodsActivity");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("MyGoodsActivity");
        super.onPause();
    }

    /**
     * 引入各种布局
     */
    private void initLayout() {
        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_button:
                exit();
                break;
        }
    }

    /**
     * 监听返回事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // The key event is still passed to super after exit, so the default back handling also
            // runs on an activity that is already finishing.
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing runs after the fragment is gone, so the next visit starts from an empty cache.
        MyGoods.clearMemCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request started by the fragment comes back with the fragment's index above the low 16
        // bits; the low 16 bits are the request code, e.g. 0x10005 becomes 5.
        if ((requestCode >> 16) != 0) {
            requestCode = requestCode & 0xffff;
        }
        switch (requestCode) {
            case Globals.ACTION_OFF_SHELF:
                // With RESULT_OK the returned Intent must not be null. A missing goods_id reads as
                // 0, and a missing sold flag reads as false.
                if (resultCode == RESULT_OK) {
                    int goodsId = data.getIntExtra("goods_id", 0);
                    boolean sold = data.getBooleanExtra("sold", false);
                    mFragment.offShelfGoods(goodsId, sold);
                }
                break;
        }
    }
}
