/*
 * Connects the update dialog to its layout. inject stores the checkbox and three text views on the
 * dialog and sends the update and close button clicks to its handler methods. reset clears those
 * four fields.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class UpdateDialog$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final UpdateDialog target, Object source) {
    View view;
    // A missing id or a view of the wrong widget type fails here. The dialog's constructor relies
    // on ignoreCheckbox being set once inject returns.
    view = finder.findRequiredView(source, R.id.ignore_checkbox, "field 'ignoreCheckbox'");
    target.ignoreCheckbox = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.newest_version_text, "field 'newestVersionText'");
    target.newestVersionText = (TextView) view;
    view = finder.findRequiredView(source, R.id.update_content, "field 'updateContentText'");
    target.updateContentText = (TextView) view;
    view = finder.findRequiredView(source, R.id.update_package_size_text, "field 'updatePackageSizeText'");
    target.updatePackageSizeText = (TextView) view;
    // The two buttons are only wired for clicks and never stored, which is why reset leaves them
    // out.
    view = finder.findRequiredView(source, R.id.update_button, "method 'update'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.update();
        }
      });
    view = finder.findRequiredView(source, R.id.close_button, "method 'close'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.close();
        }
      });
  }

  public static void reset(UpdateDialog target) {
    target.ignoreCheckbox = null;
    target.newestVersionText = null;
    target.updateContentText = null;
    target.updatePackageSizeText = null;
  }
}
