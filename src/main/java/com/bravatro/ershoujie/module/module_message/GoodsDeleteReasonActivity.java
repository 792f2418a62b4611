/*
 * Shows why a goods item was taken down. onCreate reads the image URL, name and reason from the
 * intent extras, fills the views and loads the image at medium size. When no name arrives, the
 * screen instead reports a failed student-ID check by changing the title and the reason heading.
 * The back button and the back key both lead to exit, and the contact button opens the feedback
 * screen.
 */
package com.bravatro.ershoujie.module.module_message;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.util.ViewUtils;

public class GoodsDeleteReasonActivity extends BaseSwipeActivity {

	@InjectView(R.id.goods_image)
	ImageView goodsImage;
	@InjectView(R.id.goods_name)
	TextView goodsName;
	@InjectView(R.id.delete_reason_text)
	TextView goodsDeleteReasonText;
	@InjectView(R.id.reason_title_text)
	TextView reasonTitleText;
	@InjectView(R.id.title_text)
	TextView titleText;

	private String mGoodsImageUrl;
	private String mGoodsName;
	private String mGoodsDeleteReason;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goods_delete_reason);
		ButterKnife.inject(this);

		// Swipe-back starts only within a strip at the left edge whose width is the screen width
		// divided by the shared factor; the cast drops any fraction.
		getSwipeBackLayout().setEdgeSize(
				(int) (ViewUtils.getScreenWidth() / Globals.SWIPE_EDGE_SIZE_FACTOR));
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
		Intent intent = getIntent();
		// The starting intent must carry an extras bundle; any key missing from it yields null
		// here.
		Bundle bundle = intent.getExtras();
		mGoodsImageUrl = bundle.getString("goods_image");
		mGoodsName = bundle.getString("goods_name");
		mGoodsDeleteReason = bundle.getString("goods_delete_reason");

		// A null or empty name selects the student-ID failure texts; the other views are still
		// filled from the extras below.
		if (mGoodsName == null || mGoodsName.equals("")) {
			titleText.setText("您的学号认证未通过");
			reasonTitleText.setText("失败原因");
		}

		goodsImage = (ImageView) findViewById(R.id.goods_image);
		goodsName = (TextView) findViewById(R.id.goods_name);
		goodsDeleteReasonText = (TextView) findViewById(R.id.delete_reason_text);

		goodsName.setText(mGoodsName);
		goodsDeleteReasonText.setText(mGoodsDeleteReason);
		mGoodsImageUrl = YCVolleyApi.getImageMidUrl(mGoodsImageUrl);

		RequestManager.loadImageMid(goodsImage, mGoodsImageUrl);
	}

	@Override
	protected void onResume() {
		// Start and end use the same page name so the analytics agent can pair them.
		MobclickAgent.onPageStart("OffShelfActivity");
		super.onResume();
	}

	@Override
	protected void onPause() {
		MobclickAgent.onPageEnd("OffShelfActivity");
		super.onPause();
	}

	@OnClick(R.id.contact_admin_button)
	void contactAdmin() {
		FeedbackAgent agent = new FeedbackAgent(this);
		agent.startFeedbackActivity();
	}

	@OnClick(R.id.back_button)
	void back() {
		exit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// After exit the key event still goes on to the superclass.
			exit();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void exit() {
		finish();
		// Called right after finish, overridePendingTransition sets the animation for leaving this
		// screen.
		overridePendingTransition(R.anim.hide_in,
				R.anim.push_right_out);
	}
}
