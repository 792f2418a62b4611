/*
 * Binds ShopDetailActivity's views for ButterKnife and wires the exchange and back buttons to its
 * methods; reset nulls every bound view field. exchange_button is both stored in exchangeButton
 * and given the exchange click, so the activity can disable the same view it listens on.
 */
package com.bravatro.ershoujie.module.module_shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class ShopDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopDetailActivity target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the id is missing, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPrice'");
    target.goodsPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_need_day, "field 'goodsNeedDay'");
    target.goodsNeedDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_detail, "field 'goodsDetail'");
    target.goodsDetail = (TextView) view;
    view = finder.findRequiredView(source, R.id.address_layout, "field 'addressLayout'");
    // Kept as a plain View because the activity only toggles its visibility.
    target.addressLayout = view;
    view = finder.findRequiredView(source, R.id.address_edit, "field 'addressEdit'");
    target.addressEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phoneEdit'");
    target.phoneEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.exchange_button, "field 'exchangeButton' and method 'exchange'");
    target.exchangeButton = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.exchange();
        }
      });
    // The back button is only clicked, never stored, so reset has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.back_button, "method 'back'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.back();
        }
      });
  }

  public static void reset(ShopDetailActivity target) {
    target.goodsImage = null;
    target.goodsName = null;
    target.goodsPrice = null;
    target.goodsNeedDay = null;
    target.goodsDetail = null;
    target.addressLayout = null;
    target.addressEdit = null;
    target.phoneEdit = null;
    target.exchangeButton = null;
  }
}
