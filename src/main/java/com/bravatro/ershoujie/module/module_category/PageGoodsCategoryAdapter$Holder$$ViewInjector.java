/*
 * Binds the name text, description text and icon image of a category row into
 * PageGoodsCategoryAdapter.Holder, and reset nulls the same three fields. A missing id makes
 * findRequiredView fail with the quoted field name. The image field is found through the
 * image_parent_class id.
 */
package com.bravatro.ershoujie.module.module_category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class PageGoodsCategoryAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PageGoodsCategoryAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_class_name, "field 'text_class_name'");
    target.text_class_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_class_description, "field 'text_class_description'");
    target.text_class_description = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_parent_class, "field 'image'");
    target.image = (ImageView) view;
  }

  public static void reset(PageGoodsCategoryAdapter.Holder target) {
    target.text_class_name = null;
    target.text_class_description = null;
    target.image = null;
  }
}
