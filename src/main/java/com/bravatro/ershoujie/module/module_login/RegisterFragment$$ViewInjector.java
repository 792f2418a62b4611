/*
 * Binds RegisterFragment's three text fields to views found by id in source, and wires four
 * buttons so a click calls register, login, renrenLogin or weixinLogin on the fragment.
 * ButterKnife.inject(this, view) in RegisterFragment leads here right after the layout is
 * inflated, so every id must exist in that layout. reset later drops the field references again.
 */
package com.bravatro.ershoujie.module.module_login;

import android.view.View;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class RegisterFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bravatro.ershoujie.module.module_login.RegisterFragment target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from source, and the quoted text names the member
    // being bound so the error points at it.
    view = finder.findRequiredView(source, R.id.email, "field 'mEmailText'");
    target.mEmailText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.nickname, "field 'mNicknameText'");
    target.mNicknameText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.password, "field 'mPasswordText'");
    target.mPasswordText = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.register_button, "method 'register'");
    // Each listener captures target, which is why the parameter is final; the clicked view p0 is
    // ignored because the handlers take no arguments.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.register();
        }
      });
    view = finder.findRequiredView(source, R.id.login_button, "method 'login'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.login();
        }
      });
    view = finder.findRequiredView(source, R.id.renren_login_button, "method 'renrenLogin'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.renrenLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.weixin_login_button, "method 'weixinLogin'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.weixinLogin();
        }
      });
  }

  /**
   * Only the three EditText fields are cleared; the click listeners set by inject are not removed
   * here.
   */
  public static void reset(com.bravatro.ershoujie.module.module_login.RegisterFragment target) {
    target.mEmailText = null;
    target.mNicknameText = null;
    target.mPasswordText = null;
  }
}
