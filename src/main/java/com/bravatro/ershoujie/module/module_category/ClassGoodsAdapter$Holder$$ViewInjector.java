/*
 * Binds the six views of one goods row to the fields of a ClassGoodsAdapter.Holder, and clears
 * them again. inject fills each field from its layout id, and reset sets the same six fields back
 * to null.
 */
package com.bravatro.ershoujie.module.module_category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class ClassGoodsAdapter$Holder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, which fails with the quoted field name when the id
   * is not in the source. A row layout lacking any of these views therefore stops binding at that
   * view. Each found view is cast to the field's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final ClassGoodsAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_trade_place, "field 'goodsTradePlaceText'");
    target.goodsTradePlaceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsNameText'");
    target.goodsNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.seller_name, "field 'sellerNameText'");
    target.sellerNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.seller_department_grade, "field 'sellerDepartmentGradeText'");
    target.sellerDepartmentGradeText = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_price, "field 'goodsPriceText'");
    target.goodsPriceText = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_image, "field 'goodsImage'");
    target.goodsImage = (ImageView) view;
  }

  /**
   * Sets every field that inject filled back to null, so the holder keeps no references to the
   * row's views.
   */
  public static void reset(ClassGoodsAdapter.Holder target) {
    target.goodsTradePlaceText = null;
    target.goodsNameText = null;
    target.sellerNameText = null;
    target.sellerDepartmentGradeText = null;
    target.goodsPriceText = null;
    target.goodsImage = null;
  }
}
