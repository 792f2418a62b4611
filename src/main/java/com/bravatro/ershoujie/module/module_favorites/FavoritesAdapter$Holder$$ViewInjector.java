/*
 * Binds each view of a favorites row, found by its id in the source, into the matching field of a
 * FavoritesAdapter.Holder. reset nulls every one of those fields again. The front view becomes
 * itemLeft and the back view becomes itemRight. findRequiredView raises an error when an id is
 * absent from the row. The quoted text names the field, so the message shows which binding failed.
 */
package com.bravatro.ershoujie.module.module_favorites;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class FavoritesAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FavoritesAdapter.Holder target, Object source) {
    target.itemLeft = (RelativeLayout) finder.findRequiredView(source, R.id.front, "field 'itemLeft'");
    target.itemRight = (RelativeLayout) finder.findRequiredView(source, R.id.back, "field 'itemRight'");
    target.favoritesContainer = (RelativeLayout) finder.findRequiredView(source, R.id.favorites_container, "field 'favoritesContainer'");
    target.goodsNameText = (TextView) finder.findRequiredView(source, R.id.goods_name, "field 'goodsNameText'");
    target.sellerNameText = (TextView) finder.findRequiredView(source, R.id.seller_name, "field 'sellerNameText'");
    target.sellerDepartmentGradeText = (TextView) finder.findRequiredView(source, R.id.seller_department_grade, "field 'sellerDepartmentGradeText'");
    target.goodsPriceText = (TextView) finder.findRequiredView(source, R.id.goods_price, "field 'goodsPriceText'");
    target.statusText = (TextView) finder.findRequiredView(source, R.id.goods_status, "field 'statusText'");
    target.goodsImage = (ImageView) finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.fillCircle = (ImageView) finder.findRequiredView(source, R.id.fill_circle, "field 'fillCircle'");
  }

  /**
   * Drops every reference the Holder has to the row's views. It clears exactly the fields that
   * inject sets.
   */
  public static void reset(FavoritesAdapter.Holder target) {
    target.itemLeft = null;
    target.itemRight = null;
    target.favoritesContainer = null;
    target.goodsNameText = null;
    target.sellerNameText = null;
    target.sellerDepartmentGradeText = null;
    target.goodsPriceText = null;
    target.statusText = null;
    target.goodsImage = null;
    target.fillCircle = null;
  }
}
