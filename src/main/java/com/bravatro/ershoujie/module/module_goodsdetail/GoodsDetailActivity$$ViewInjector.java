/*
 * Binds the goods detail screen's views and clicks to GoodsDetailActivity. inject looks up each
 * required view in source through the finder and stores eight of them in the activity's fields,
 * casting where the field type is narrower than View. It also attaches click listeners that
 * forward to five activity methods. The collect button is the only view that both fills a field
 * and gets a listener. reset nulls the same eight fields and leaves the listeners on the views.
 */
package com.bravatro.ershoujie.module.module_goodsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class GoodsDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsDetailActivity target, Object source) {
    View view;
    // findRequiredView fails when source has no view with this id, and the quoted text names the
    // field in that failure.
    view = finder.findRequiredView(source, R.id.bottom_buttons, "field 'bottomButtons'");
    target.bottomButtons = view;
    view = finder.findRequiredView(source, R.id.main, "field 'rootView'");
    target.rootView = view;
    target.commentNumText = (android.widget.TextView) finder.findRequiredView(source, R.id.comment_num_text, "field 'commentNumText'");
    target.collectNumText = (android.widget.TextView) finder.findRequiredView(source, R.id.collect_num_text, "field 'collectNumText'");
    target.commentEditText = (android.widget.EditText) finder.findRequiredView(source, R.id.comment_edit, "field 'commentEditText'");
    target.commentBox = finder.findRequiredView(source, R.id.comment_box, "field 'commentBox'");
    target.contactBack = finder.findRequiredView(source, R.id.contact_back, "field 'contactBack'");
    // One lookup serves both the collectButton field and the collect listener, which is why the
    // description names both.
    view = finder.findRequiredView(source, R.id.button_detail_collect, "field 'collectButton' and method 'collect'");
    target.collectButton = (android.widget.ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.collect();
        }
      });
    // The next four views are looked up only to get listeners; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.button_detail_comment, "method 'openCommentBox'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.openCommentBox();
        }
      });
    view = finder.findRequiredView(source, R.id.comment_button, "method 'comment'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.comment();
        }
      });
    view = finder.findRequiredView(source, R.id.button_detail_contact_seller, "method 'contactSeller'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.contactSeller();
        }
      });
    view = finder.findRequiredView(source, R.id.hide_keyboard_button, "method 'hideKeyboard'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.hideKeyboard();
        }
      });
  }

  /**
   * Only the eight view fields are cleared here; the listeners set in inject stay attached to
   * their views.
   */
  public static void reset(GoodsDetailActivity target) {
    target.bottomButtons = null;
    target.rootView = null;
    target.commentNumText = null;
    target.collectNumText = null;
    target.commentEditText = null;
    target.commentBox = null;
    target.contactBack = null;
    target.collectButton = null;
  }
}
