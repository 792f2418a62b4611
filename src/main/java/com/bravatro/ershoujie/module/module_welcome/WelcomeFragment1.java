/*
 * Inflates the fixed layout of welcome page one; the false argument keeps the inflater from
 * attaching the view, since the ViewPager adds it itself.
 */
package com.bravatro.ershoujie.module.module_welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;

/**
 * Welcome page 1 of 4.
 */
public class WelcomeFragment1 extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome1, container, false);
    }
}
