/*
 * Binds the popup's views by id: inject looks up each required view in source, stores it in the
 * target's field and wires the cancel button to call target.cancel(); reset clears the three
 * stored views.
 */
package com.bravatro.ershoujie.module.module_goodsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class ContactPopupWindow$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContactPopupWindow target, Object source) {
    View view;
    // Direct assignment needs these fields to stay visible within the package; the quoted text
    // only labels a failed lookup.
    view = finder.findRequiredView(source, R.id.qq_button, "field 'qqButton'");
    target.qqButton = view;
    view = finder.findRequiredView(source, R.id.phone_button, "field 'phoneButton'");
    target.phoneButton = view;
    view = finder.findRequiredView(source, R.id.message_button, "field 'messageButton'");
    target.messageButton = view;
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.cancel();
        }
      });
  }

  public static void reset(ContactPopupWindow target) {
    target.qqButton = null;
    target.phoneButton = null;
    target.messageButton = null;
  }
}
