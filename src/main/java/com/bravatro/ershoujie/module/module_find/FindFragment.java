package com.bravatro.ershoujie.module.module_find;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;

/**
 * Placeholder: shows the screen title only (发现).
 */
public class FindFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_find, container, false);
    }
}
