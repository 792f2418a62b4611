/*
 * Inflates the fixed layout of welcome page two; the false argument leaves attaching the view to
 * the ViewPager, which adds page views itself.
 */
package com.bravatro.ershoujie.module.module_welcome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;

/**
 * Welcome page 2 of 4.
 */
public class WelcomeFragment2 extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_welcome2, container, false);
    }
}
