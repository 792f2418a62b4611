/*
 * Fills a GoodsCommentAdapter.Holder from a row view: inject finds each required view by id in
 * source, casts it to the field's type and stores it; reset sets all five fields back to null.
 */
package com.bravatro.ershoujie.module.module_goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class GoodsCommentAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GoodsCommentAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commenter_name, "field 'commenterName'");
    // A view of another type in the layout makes this cast throw ClassCastException, so the
    // layout's widget types must match the Holder's fields.
    target.commenterName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.comment, "field 'comment'");
    target.comment = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.comment_floor, "field 'commentFloor'");
    target.commentFloor = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.reply_name, "field 'replyName'");
    target.replyName = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.commenter_avatar, "field 'commenterAvatar'");
    target.commenterAvatar = (android.widget.ImageView) view;
  }

  public static void reset(GoodsCommentAdapter.Holder target) {
    target.commenterName = null;
    target.comment = null;
    target.commentFloor = null;
    target.replyName = null;
    target.commenterAvatar = null;
  }
}
