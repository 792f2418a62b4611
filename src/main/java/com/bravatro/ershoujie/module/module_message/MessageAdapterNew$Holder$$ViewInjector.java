/*
 * Binds a MessageAdapterNew.Holder to a message-center row: inject looks up nine views by id and
 * stores them in the holder's fields, and reset sets each field back to null.
 */
package com.bravatro.ershoujie.module.module_message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class MessageAdapterNew$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MessageAdapterNew.Holder target, Object source) {
    View view;
    // Each lookup fails when its id is absent, and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.comment_detail, "field 'detailText'");
    target.detailText = (TextView) view;
    view = finder.findRequiredView(source, R.id.comment_name, "field 'nameText'");
    target.nameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'goodsName'");
    target.goodsName = (TextView) view;
    view = finder.findRequiredView(source, R.id.message_reply_layout_01, "field 'replyLayout'");
    target.replyLayout = (RelativeLayout) view;
    // The layout must declare message_reply_layout_02 as an ImageView, or this throws
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.message_reply_layout_02, "field 'replyMarker'");
    target.replyMarker = (ImageView) view;
    view = finder.findRequiredView(source, R.id.message_reply, "field 'messageReply'");
    target.messageReply = (TextView) view;
    view = finder.findRequiredView(source, R.id.goods_user_name, "field 'goodsUserName'");
    target.goodsUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.have_read, "field 'haveRead'");
    // have_read must be a RelativeLayout in the layout for this cast to succeed.
    target.haveRead = (RelativeLayout) view;
  }

  /**
   * The pending image request in the holder is not cleared here.
   */
  public static void reset(MessageAdapterNew.Holder target) {
    target.detailText = null;
    target.nameText = null;
    target.image = null;
    target.goodsName = null;
    target.replyLayout = null;
    target.replyMarker = null;
    target.messageReply = null;
    target.goodsUserName = null;
    target.haveRead = null;
  }
}
