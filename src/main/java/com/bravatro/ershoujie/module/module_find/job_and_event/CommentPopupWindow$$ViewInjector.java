package com.bravatro.ershoujie.module.module_find.job_and_event;

import android.view.View;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

/**
 * Copies the edit and delete views from the inflated layout into the popup's fields, and makes a
 * tap on the cancel view call cancel(). reset clears only the two fields and leaves the cancel
 * listener in place.
 */
public class CommentPopupWindow$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.bravatro.ershoujie.module.module_find.job_and_event.CommentPopupWindow target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if source has no view with this id.
    view = finder.findRequiredView(source, R.id.edit_button, "field 'editButton'");
    target.editButton = view;
    view = finder.findRequiredView(source, R.id.delete_button, "field 'deleteButton'");
    target.deleteButton = view;
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'cancel'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.cancel();
        }
      });
  }

  public static void reset(com.bravatro.ershoujie.module.module_find.job_and_event.CommentPopupWindow target) {
    target.editButton = null;
    target.deleteButton = null;
  }
}
