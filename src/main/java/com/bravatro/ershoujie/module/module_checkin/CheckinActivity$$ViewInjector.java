/*
 * Binds CheckinActivity's four TextView fields from its layout and wires five buttons to its click
 * methods. ButterKnife.inject calls inject, and reset undoes only the field binding.
 */
package com.bravatro.ershoujie.module.module_checkin;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class CheckinActivity$$ViewInjector {
  /**
   * findRequiredView throws when an id is missing from source, quoting the description in its
   * message, so the layout must contain all eight ids.
   */
  public static void inject(ButterKnife.Finder finder, final CheckinActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.continuous_text, "field 'continuousText'");
    target.continuousText = (TextView) view;
    view = finder.findRequiredView(source, R.id.today_text, "field 'todayText'");
    target.todayText = (TextView) view;
    // sign_button is the only view that is both stored in a field and given a listener.
    view = finder.findRequiredView(source, R.id.sign_button, "field 'signButton' and method 'sign'");
    target.signButton = (TextView) view;
    // Each listener calls the target method directly, so those methods must stay at least
    // package-visible and take no arguments.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.sign();
        }
      });
    view = finder.findRequiredView(source, R.id.gift_text, "field 'giftText'");
    target.giftText = (TextView) view;
    view = finder.findRequiredView(source, R.id.rule_button, "method 'rule'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.rule();
        }
      });
    view = finder.findRequiredView(source, R.id.shop_button, "method 'shop'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.shop();
        }
      });
    view = finder.findRequiredView(source, R.id.be_king_button, "method 'beKing'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.beKing();
        }
      });
    view = finder.findRequiredView(source, R.id.back_button, "method 'back'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.back();
        }
      });
  }

  /**
   * Nulls the fields only. The click listeners stay on their views and still hold the activity.
   */
  public static void reset(CheckinActivity target) {
    target.continuousText = null;
    target.todayText = null;
    target.signButton = null;
    target.giftText = null;
  }
}
