/*
 * Binds the four PostFragment2 views into its fields by id and makes the category button call
 * selectClass on click, while reset clears those fields again.
 */
package com.bravatro.ershoujie.module.module_post;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class PostFragment2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PostFragment2 target, Object source) {
    View view;
    // findRequiredView uses the description string in its failure message when the id is missing
    // from the source view.
    view = finder.findRequiredView(source, R.id.text_phone, "field 'phoneText'");
    target.phoneText = (EditText) view;
    view = finder.findRequiredView(source, R.id.text_qq, "field 'qqText'");
    target.qqText = (EditText) view;
    view = finder.findRequiredView(source, R.id.place_edit, "field 'placeEdit'");
    target.placeEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.post_select_class_button, "field 'selectClassTextButton' and method 'selectClass'");
    target.selectClassTextButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          target.selectClass();
        }
      });
  }

  /**
   * Only the field references are nulled; the click listener set in inject stays on the button
   * view.
   */
  public static void reset(PostFragment2 target) {
    target.phoneText = null;
    target.qqText = null;
    target.placeEdit = null;
    target.selectClassTextButton = null;
  }
}
