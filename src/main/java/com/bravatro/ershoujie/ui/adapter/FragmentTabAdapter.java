/*
 * Keeps every Fragment it has shown added to the container and switches between them with one
 * transaction per change. mCurrentTab records the visible tab and starts at -1, so the
 * constructor's showTab(0) adds the first tab with no animation and nothing to hide.
 */
package com.bravatro.ershoujie.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.bravatro.ershoujie.R;

import java.util.List;

/**
 * Shows one of several Fragments in a container, like tabs. The first is shown at once. Switching
 * hides the current one instead of removing it, and since hiding does not pause a Fragment, the
 * switch calls onPause on the tab left and onResume on the tab shown again.
 */
public class FragmentTabAdapter {

    private final FragmentActivity mActivity;
    private final List<? extends Fragment> mFragments;
    private final int mContentId;
    private int mCurrentTab = -1;
    private boolean mAnniFlat;

    public FragmentTabAdapter(FragmentActivity activity, List<? extends Fragment> fragments, int contentId) {
        mActivity = activity;
        mFragments = fragments;
        mContentId = contentId;
        showTab(0);
    }

    /**
     * With true, switching slides: a later tab comes in from the right, an earlier one goes back
     * out to the right.
     */
    public void setAnniFlat(boolean anniFlat) {
        mAnniFlat = anniFlat;
    }

    public void showTab(int index) {
        // Reselecting the visible tab does nothing, so its Fragment is not paused and resumed
        // again.
        if (index == mCurrentTab) {
            return;
        }
        Fragment target = mFragments.get(index);
        FragmentTransaction ft = mActivity.getSupportFragmentManager().beginTransaction();
        // No animation for the first tab. Example: from tab 0 to 2 uses push_right_in with
        // hide_out; from 2 back to 0 uses hide_in with push_right_out.
        if (mAnniFlat && mCurrentTab >= 0) {
            if (index > mCurrentTab) {
                ft.setCustomAnimations(R.anim.push_right_in, R.anim.hide_out);
            } else {
                ft.setCustomAnimations(R.anim.hide_in, R.anim.push_right_out);
            }
        }
        if (mCurrentTab >= 0) {
            Fragment current = mFragments.get(mCurrentTab);
            // isResumed is the Fragment manager's state: a paused Activity has paused them all.
            if (current.isResumed()) {
                current.onPause();
            }
            ft.hide(current);
        }
        // A tab not yet added is added rather than shown, and the Fragment manager then brings it
        // up to resumed on its own.
        if (target.isAdded()) {
            if (target.isResumed()) {
                target.onResume();
            }
            ft.show(target);
        } else {
            ft.add(mContentId, target);
        }
        // Allowing state loss keeps a switch after onSaveInstanceState from throwing; the hide and
        // show of that switch may then be missing after a restore.
        ft.commitAllowingStateLoss();
        mCurrentTab = index;
    }
}
