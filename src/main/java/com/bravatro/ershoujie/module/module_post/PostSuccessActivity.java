/*
 * Confirmation screen shown after a goods post. It reads the goods id, name, description and first
 * image from the launching intent's extras and shows the image. Continue opens the detail page for
 * that id and My goods opens the goods list, and both then close this screen with a slide-out
 * animation. Share builds the goods' web link from the id and passes it, with the text and image,
 * to the share helper.
 */
package com.bravatro.ershoujie.module.module_post;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.module.module_mine.MyGoodsActivity;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.UmengShareUtil;
import com.bravatro.ershoujie.util.data.ImageManager;

public class PostSuccessActivity extends BaseActivity {

	private long goodsId;
	private String goodsName;
	private String goodsDescription;
	private String goodsImage1;
	
	@InjectView(R.id.goods_image)
	ImageView goodsImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_success);
		
		ButterKnife.inject(this);
		
		// The intent must carry extras; a missing goods_id reads as 0.
		Bundle extras = getIntent().getExtras();
		goodsId = extras.getLong("goods_id");
		goodsName = extras.getString("goods_name");
		goodsDescription = extras.getString("goods_description");
		goodsImage1 = extras.getString("goods_image1");
		
		ImageManager.adaptDisplay(goodsImageView, goodsImage1);
	}
	
	@OnClick(R.id.continue_button)
	void continueToHome() {
		Intent intent = new Intent(this, GoodsDetailActivity.class);
		intent.putExtra("goods_id", goodsId);
		startActivity(intent);
		exit();
	}
	
	@OnClick(R.id.mygoods_button)
	void mygoods() {
		Intent intent = new Intent(this, MyGoodsActivity.class);
		startActivity(intent);
		exit();
	}

	@OnClick(R.id.share_to_circle_button) 
	void shareToCircle() {
		AnalyzeUtil.onEvent(this, "post_goods_share");
		// The shared link is a fixed prefix followed by goodsId.
		String targetUrl = "http://market.example/mobile/goods/" + goodsId;

		UmengShareUtil.share(this, targetUrl, goodsDescription, goodsName,
				goodsImage1);
	}
	
	/**
	 * overridePendingTransition must follow finish directly for the animation to apply to this
	 * screen's exit.
	 */
	private void exit() {
		finish();
		overridePendingTransition(R.anim.stay_calm, R.anim.push_bottom_out);
	} 
}
