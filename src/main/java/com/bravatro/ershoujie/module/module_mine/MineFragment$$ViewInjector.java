/*
 * Binds MineFragment's view fields to the views of an inflated layout and attaches click listeners
 * that forward to the fragment's handler methods. reset sets the same fields back to null. inject
 * has to run before the fragment reads any of these fields. Each lookup passes a description
 * string that names the field or method the id is meant for, and the finder uses it when it
 * reports a missing view.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.view.View;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class MineFragment$$ViewInjector {
  /**
   * The target parameter is final because each anonymous listener below captures it. Each found
   * view is cast to the field's declared type, so a layout view of another class fails here with a
   * ClassCastException rather than later in the fragment.
   */
  public static void inject(ButterKnife.Finder finder, final com.bravatro.ershoujie.module.module_mine.MineFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mygoods_num, "field 'myGoodsNum'");
    target.myGoodsNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.favorites_num, "field 'favoritesNum'");
    target.favoritesNum = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.nickname_text, "field 'nicknameText'");
    target.nicknameText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.jifen_num_text, "field 'jifen'");
    target.jifen = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.jifen_num_need_text, "field 'jifenNeed'");
    target.jifenNeed = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.school_cert_name, "field 'schoolCertNameText'");
    target.schoolCertNameText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.renren_cert_name, "field 'renrenCertNameText'");
    target.renrenCertNameText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.school_cert_mark, "field 'schoolCertMark'");
    // No cast is needed here or for renrenCertMark, because both fields are declared as plain
    // View.
    target.schoolCertMark = view;
    view = finder.findRequiredView(source, R.id.renren_cert_mark, "field 'renrenCertMark'");
    target.renrenCertMark = view;
    view = finder.findRequiredView(source, R.id.level_mark, "field 'levelMark'");
    target.levelMark = (android.widget.ImageView) view;
    // This view is both stored in a field and given a click listener, so its description names
    // both the field and the method.
    view = finder.findRequiredView(source, R.id.message_button, "field 'messageButton' and method 'message'");
    target.messageButton = (android.widget.ImageView) view;
    // The click's View argument is ignored, and the call goes straight to the fragment's
    // package-private handler.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.message();
        }
      });
    view = finder.findRequiredView(source, R.id.renren_cert_button, "field 'renrenCertButton' and method 'renrenCert'");
    target.renrenCertButton = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.renrenCert();
        }
      });
    view = finder.findRequiredView(source, R.id.school_cert_button, "field 'schoolCertButton' and method 'schoolCert'");
    target.schoolCertButton = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.schoolCert();
        }
      });
    // This id and the four after it are looked up only to attach a listener. No field keeps them,
    // so reset has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.check_detail_button, "method 'checkDetail'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.checkDetail();
        }
      });
    view = finder.findRequiredView(source, R.id.setting_button, "method 'setting'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.setting();
        }
      });
    view = finder.findRequiredView(source, R.id.mygoods_button, "method 'mygoods'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.mygoods();
        }
      });
    view = finder.findRequiredView(source, R.id.favorites_button, "method 'favorites'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.favorites();
        }
      });
    view = finder.findRequiredView(source, R.id.edit_info_button, "method 'editInfo'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.editInfo();
        }
      });
  }
  /**
   * Clears the 14 fields assigned in inject, so a stale view is not used after the fragment's view
   * is gone. Listeners already set on the views are not removed here.
   */
  public static void reset(com.bravatro.ershoujie.module.module_mine.MineFragment target) {
    target.myGoodsNum = null;
    target.favoritesNum = null;
    target.nicknameText = null;
    target.avatar = null;
    target.jifen = null;
    target.jifenNeed = null;
    target.schoolCertNameText = null;
    target.renrenCertNameText = null;
    target.schoolCertMark = null;
    target.renrenCertMark = null;
    target.levelMark = null;
    target.messageButton = null;
    target.renrenCertButton = null;
    target.schoolCertButton = null;
  }
}
