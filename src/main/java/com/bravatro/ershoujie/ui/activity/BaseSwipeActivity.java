/*
 * Base Activity that wraps its window content in a SwipeBackLayout so a swipe can close it.
 */
package com.bravatro.ershoujie.ui.activity;

import android.os.Bundle;

import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;

/**
 * An Activity that a swipe from its left edge finishes. The layout is created in onCreate, so
 * subclasses can set it up right after super.onCreate; it takes over the window content in
 * onPostCreate, once setContentView has run.
 */
public class BaseSwipeActivity extends BaseActivity {

    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Made here, not in onPostCreate, so getSwipeBackLayout is already non-null while a
        // subclass runs its own onCreate.
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must come after setContentView: attachToActivity moves the decor view's first child,
        // which only then holds the content.
        mSwipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
