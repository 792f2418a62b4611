/*
 * Binds PostSuccessActivity's goods image view by id and hooks its three buttons to
 * continueToHome, mygoods and shareToCircle.
 */
package com.bravatro.ershoujie.module.module_post;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class PostSuccessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostSuccessActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImageView'");
    target.goodsImageView = (ImageView) view;
    // The buttons are looked up only to attach listeners, so no field holds them.
    view = finder.findRequiredView(source, R.id.continue_button, "method 'continueToHome'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.continueToHome();
        }
      });
    view = finder.findRequiredView(source, R.id.mygoods_button, "method 'mygoods'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.mygoods();
        }
      });
    view = finder.findRequiredView(source, R.id.share_to_circle_button, "method 'shareToCircle'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.shareToCircle();
        }
      });
  }

  /**
   * goodsImageView is the only view kept in a field, so it is the one reference cleared.
   */
  public static void reset(PostSuccessActivity target) {
    target.goodsImageView = null;
  }
}
