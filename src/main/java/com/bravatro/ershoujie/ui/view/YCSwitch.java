/*
 * A LinearLayout, horizontal by default, that adds two plain labels, OFF then ON, in code; both
 * constructors run init, so inflated and code-built instances look the same, and nothing toggles
 * state.
 */
package com.bravatro.ershoujie.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 自定义开关
 */
public class YCSwitch extends LinearLayout {
	
	private TextView leftText;
	private TextView rightText;

	public YCSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public YCSwitch(Context context) {
		super(context);
		init();
	}
	
	private void init() {
		leftText = new TextView(getContext());
		rightText = new TextView(getContext());
		leftText.setText("OFF");
		rightText.setText("ON");
		addView(leftText);
		addView(rightText);
	}
}
