/*
 * Builds the search screen by inflating its layout and adding a SearchFragment into the
 * search_content_frame container through the host activity's fragment manager; callers attach the
 * returned view themselves.
 */
package com.bravatro.ershoujie.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.module.module_category.SearchFragment;

/**
 * 搜索界面、这里启用了fragment
 */
public class SearchBoard {
	private FragmentActivity mActivity;
	private View mView;
	private SearchFragment searchFragment;
	
	public SearchBoard(Context context) {
		// The context must be a FragmentActivity, or this cast throws ClassCastException.
		mActivity = (FragmentActivity) context;
		mView = LayoutInflater.from(context).inflate(R.layout.search_board, null);
		
		searchFragment = new SearchFragment();
		FragmentManager fm = mActivity.getSupportFragmentManager();
		// commit() runs later on the main thread, so getView() must already be in the activity's
		// hierarchy for the container id to resolve.
		fm.beginTransaction().add(R.id.search_content_frame, searchFragment).commit();
	}
	
	public View getView() {
		return mView;
	}

	
}
