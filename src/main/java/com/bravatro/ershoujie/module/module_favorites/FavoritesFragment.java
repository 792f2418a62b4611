package com.bravatro.ershoujie.module.module_favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;

/**
 * Placeholder: shows the screen title only (我的收藏).
 */
public class FavoritesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }
}
