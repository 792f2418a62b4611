/*
 * Binds ShopActivity's views and clicks for ButterKnife. inject fills goldText and listView and
 * wires the rule and back buttons to the activity's methods; reset clears the two view fields.
 */
package com.bravatro.ershoujie.module.module_shop;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class ShopActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ShopActivity target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing, so inject must
    // run after setContentView.
    view = finder.findRequiredView(source, R.id.gold_text, "field 'goldText'");
    target.goldText = (TextView) view;
    view = finder.findRequiredView(source, R.id.shop_list, "field 'listView'");
    target.listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.rule_button, "method 'rule'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(android.view.View p0) {
          target.rule();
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

  public static void reset(ShopActivity target) {
    target.goldText = null;
    target.listView = null;
  }
}
