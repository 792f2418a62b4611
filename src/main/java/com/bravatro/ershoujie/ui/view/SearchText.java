/*
 * Wraps a search box and a button beside it that reads 取消 when the box is empty and 搜索 otherwise.
 * Focusing the box clears it and narrows it to make room for the button. Pressing the button
 * reports the text, or null when empty, to a SearchTextListener, then restores full width, hides
 * the keyboard and drops focus. Every text change, including those from setText and the clear on
 * focus, is also forwarded to the listener, so setSearchTextListener must be called before the box
 * can gain focus or change.
 */
package com.bravatro.ershoujie.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.util.AnalyzeUtil;

/**
 * 搜索文本框、可以感知焦点，搜索结束
 */
public class SearchText {
	private View mView;
	private Context mContext;
	private EditText searchEdit;
	private TextView cancelButton;
	private View searchTextBack;
	private Animation searchButtonAnim, searchButtonAnimOut, searchEditAnim, searchEditAnimOut;
	/**
	 * Full width of the search background, cached on the first show and reused while the box stays
	 * narrowed.
	 */
	private int mWidth;
	private SearchTextListener mListener;
	private TextWatcher myTextWatcher;
	/**
	 * True while the box holds text; decides whether the button searches or only cancels.
	 */
	private boolean search;
	
	public SearchText(Context context) {
		mContext = context;
		mView = LayoutInflater.from(context).inflate(R.layout.search_text, null);
		
		searchEdit = (EditText) mView.findViewById(R.id.search_edit);
		cancelButton = (TextView) mView.findViewById(R.id.cancel_button);
		searchTextBack = mView.findViewById(R.id.search_text_back);
		
		searchButtonAnim = AnimationUtils.loadAnimation(context, R.anim.search_button_anim);
		searchButtonAnimOut = AnimationUtils.loadAnimation(context, R.anim.search_button_anim_out);
		searchEditAnim = AnimationUtils.loadAnimation(context, R.anim.search_edit_anim);
		searchEditAnim.setFillAfter(true);
		searchEditAnimOut = AnimationUtils.loadAnimation(context, R.anim.search_edit_anim_out);
		
		searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Clearing fires afterTextChanged with an empty string, so each new search
					// starts with the button showing 取消.
					searchEdit.setText("");
					showSearch();
				}
				
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (search) {
					// 触发searchTextListener传给上层控件、同时传入输入值。
					// 上层控件做出相应反应
					mListener.onSearchButtonClick(searchEdit.getText().toString());
					AnalyzeUtil.onEvent(mContext, "search");
				} else {
					// Null tells the listener the user cancelled rather than searched with empty
					// text.
					mListener.onSearchButtonClick(null);
				}
				hideSearch();
			}
		});
		
		myTextWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if (s.toString().equals("")) {
					cancelButton.setText("取消");
					search = false;
				} else {
					cancelButton.setText("搜索");
					search = true;
				}
				// Reads the box rather than s; both hold the same text at this point.
				mListener.afterTextChanged(searchEdit.getText().toString());
			}
		};
		searchEdit.addTextChangedListener(myTextWatcher);
	}

	public View getView() {
		return mView;
	}

	private void showSearch() {
		cancelButton.startAnimation(searchButtonAnim);
		ViewGroup.LayoutParams params = searchTextBack.getLayoutParams();
		// The full width is read once laid out, while the box still fills the bar (hideSearch
		// restores that); a second focus before then keeps the width read before.
		if (params.width == ViewGroup.LayoutParams.MATCH_PARENT) {
			mWidth = searchTextBack.getWidth();
		}
		// The division happens first in integer math: a width of 1081 gives 1081/4 = 270, times 3
		// is 810.
		params.width = mWidth/4*3;
		searchTextBack.setLayoutParams(params);
		cancelButton.setVisibility(View.VISIBLE);
		mListener.showSearch();
	}
	
	public void hideSearch() {
		cancelButton.setVisibility(View.INVISIBLE);
		ViewGroup.LayoutParams params = searchTextBack.getLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		searchTextBack.setLayoutParams(params);
		InputMethodManager inputMethodManager = (InputMethodManager) mContext.getSystemService(
				Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		// Dropping focus lets the next tap on the box fire onFocusChange again and re-run
		// showSearch.
		searchEdit.clearFocus();
		mListener.hideSearch();
	}
	
	// 设置监听事件
	public void setSearchTextListener(SearchTextListener listener) {
		mListener = listener;
	}
	
	public void setText(String s) {
		if (searchEdit != null) {
			searchEdit.setText(s);
		}
	}
	
	public interface SearchTextListener {
		void onSearchButtonClick(String text); // 搜索按钮点击事件
		void showSearch();
		void hideSearch();
		void afterTextChanged(String text);
	}
}
