/*
 * Binds a MessageAdapter.Holder to one message row. inject runs twelve required lookups by id to
 * fill thirteen holder fields, and reset sets the same fields back to null. Each lookup fails when
 * its id is absent, and each cast assumes the layout declares that view type.
 */
package com.bravatro.ershoujie.module.module_message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class MessageAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (ImageView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.message_title, "field 'messageTitleText'");
    target.messageTitleText = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsNameText'");
    target.goodsNameText = (TextView) view;
    // One comment_detail view fills both detailText and commentDetailText, so setting text through
    // either field changes the same widget.
    view = finder.findRequiredView(source, R.id.comment_detail, "field 'detailText' and field 'commentDetailText'");
    target.detailText = (TextView) view;
    target.commentDetailText = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_container, "field 'detailContainer'");
    // detailContainer, shadowContainer and unreadMark are kept as plain View, so they need no
    // cast.
    target.detailContainer = view;
    view = finder.findRequiredView(source, R.id.shadow_container, "field 'shadowContainer'");
    target.shadowContainer = view;
    view = finder.findRequiredView(source, R.id.other_name, "field 'otherNameText'");
    target.otherNameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_prefix, "field 'messagePrefixText'");
    target.messagePrefixText = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_shadow_jian, "field 'messageShadowJian'");
    target.messageShadowJian = (ImageView) view;
    view = finder.findRequiredView(source, R.id.unread_mark, "field 'unreadMark'");
    target.unreadMark = view;
    view = finder.findRequiredView(source, R.id.item_right, "field 'itemRight'");
    target.itemRight = (RelativeLayout) view;
  }

  /**
   * Holder state other than views, such as expand and the pending image requests, is not cleared
   * here.
   */
  public static void reset(MessageAdapter.Holder target) {
    target.avatar = null;
    target.image = null;
    target.messageTitleText = null;
    target.goodsNameText = null;
    target.detailText = null;
    target.commentDetailText = null;
    target.detailContainer = null;
    target.shadowContainer = null;
    target.otherNameText = null;
    target.messagePrefixText = null;
    target.messageShadowJian = null;
    target.unreadMark = null;
    target.itemRight = null;
  }
}
