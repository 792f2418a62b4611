/*
 * Binds the fragment's progress view and its XListView from their layout ids into
 * ClassGoodsFragment, and reset clears both fields. A missing id makes findRequiredView fail
 * naming the field, and the list view is cast to XListView.
 */
package com.bravatro.ershoujie.module.module_category;

import android.view.View;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

import open.fantasy.views.xlistview.XListView;

public class ClassGoodsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ClassGoodsFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (XListView) view;
  }

  public static void reset(ClassGoodsFragment target) {
    target.progressBar = null;
    target.listview = null;
  }
}
