/*
 * Connects PostActivity to its layout. inject looks up the two page indicators and the next,
 * complete and cancel buttons by id and stores them in the activity's fields. It also makes each
 * button's click call next, complete or cancel on the activity. reset sets the same five fields
 * back to null.
 */
package com.bravatro.ershoujie.module.module_post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

// Generated code from Butter Knife. Do not modify!
public class PostActivity$$ViewInjector {
  /**
   * Each lookup's text names the field, and the click method if there is one, for the error raised
   * when the view is missing. The indicators and the cancel button are cast to their field types;
   * next and complete stay plain views.
   */
  public static void inject(ButterKnife.Finder finder, final PostActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.page_indicator1, "field 'pageIndicator1'");
    target.pageIndicator1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.page_indicator2, "field 'pageIndicator2'");
    target.pageIndicator2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.post_next_button, "field 'nextButton' and method 'next'");
    target.nextButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.next();
        }
      });
    view = finder.findRequiredView(source, R.id.post_complete_button, "field 'completeButton' and method 'complete'");
    target.completeButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.complete();
        }
      });
    view = finder.findRequiredView(source, R.id.post_cancel_button, "field 'cancelButton' and method 'cancel'");
    target.cancelButton = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.cancel();
        }
      });
  }

  /**
   * Drops all five view references, so the activity no longer holds views from the old layout.
   */
  public static void reset(PostActivity target) {
    target.pageIndicator1 = null;
    target.pageIndicator2 = null;
    target.nextButton = null;
    target.completeButton = null;
    target.cancelButton = null;
  }
}
