/*
 * Fills the six view fields of a HomeGoodsAdapter.Holder from a grid item view, casting each found
 * view to its TextView or ImageView type, and reset sets them all back to null. findRequiredView
 * fails with the quoted field name if an id is missing from the layout, so every field is non-null
 * once inject returns.
 */
package com.bravatro.ershoujie.module.module_home;

import android.view.View;

import butterknife.ButterKnife;

public class HomeGoodsAdapter$Holder$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.bravatro.ershoujie.module.module_home.HomeGoodsAdapter.Holder target, Object source) {
    View view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.goods_school_name, "field 'goodsSchoolNameText'");
    target.goodsSchoolNameText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.image, "field 'image'");
    target.image = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.goods_name, "field 'goods_name'");
    target.goods_name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.goods_trade_place, "field 'goods_trade_place'");
    target.goods_trade_place = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.goods_cert_info, "field 'goods_cert_info'");
    target.goods_cert_info = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.goods_price, "field 'goods_price'");
    target.goods_price = (android.widget.TextView) view;
  }
  /**
   * imageRequest is left untouched here.
   */
  public static void reset(com.bravatro.ershoujie.module.module_home.HomeGoodsAdapter.Holder target) {
    target.goodsSchoolNameText = null;
    target.image = null;
    target.goods_name = null;
    target.goods_trade_place = null;
    target.goods_cert_info = null;
    target.goods_price = null;
  }
}
