package com.bravatro.ershoujie.module.module_home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;

import greendao.HomeGoods;

/**
 * Placeholder for one home goods page (one HomeGoods.Category): shows a progress bar and a title;
 * the goods grid is still to be built.
 */
public class HomeGoodsFragment extends BaseFragment {

    private boolean showProgressBar = true;
    private View progressBar;
    /** Last page loaded; 0 means the next load asks for page 1. */
    private int mPage = 0;

    public static HomeGoodsFragment newInstance(HomeGoods.Category category) {
        HomeGoodsFragment fragment = new HomeGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("category", category.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_goods, container, false);
        progressBar = view.findViewById(R.id.home_goods_progress);
        setShowProgressBar(showProgressBar);
        return view;
    }

    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Starts over from the first page. */
    public void reset() {
        mPage = 0;
    }
}
