/*
 * Binds a GoodsDeleteReasonActivity to its layout. inject looks up each view by id, stores five of
 * them in the activity's fields, and hooks the back and contact-admin buttons to the activity's
 * back and contactAdmin methods. reset later clears those field references.
 */
package com.bravatro.ershoujie.module.module_message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class GoodsDeleteReasonActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsDeleteReasonActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error. Each cast assumes the layout declares that view type.
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.delete_reason_text, "field 'goodsDeleteReasonText'");
    target.goodsDeleteReasonText = (TextView) view;
    view = finder.findRequiredView(source, R.id.reason_title_text, "field 'reasonTitleText'");
    target.reasonTitleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_text, "field 'titleText'");
    target.titleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.back_button, "method 'back'");
    // The listener captures target, so the click reaches whichever activity was passed to inject.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.contact_admin_button, "method 'contactAdmin'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.contactAdmin();
        }
      });
  }

  /**
   * Only the fields are cleared; the two click listeners stay attached to their buttons.
   */
  public static void reset(GoodsDeleteReasonActivity target) {
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsDeleteReasonText = null;
    target.reasonTitleText = null;
    target.titleText = null;
  }
}
