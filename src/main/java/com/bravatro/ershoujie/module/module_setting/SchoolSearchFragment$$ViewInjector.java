/*
 * Binds SchoolSearchFragment's views by id and wires the cancel button when onCreateView calls
 * ButterKnife.inject. Every lookup is required, so a layout missing one of these ids fails at
 * inject time.
 */
package com.bravatro.ershoujie.module.module_setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class SchoolSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SchoolSearchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.school_search_edit, "field 'searchEdit'");
    target.searchEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.school_search_list, "field 'searchList'");
    target.searchList = (ListView) view;
    view = finder.findRequiredView(source, R.id.school_search_empty, "field 'emptyText'");
    target.emptyText = (TextView) view;
    view = finder.findRequiredView(source, R.id.school_search_cancel, "method 'cancel'");
    // The listener captures target, so the click calls cancel on the fragment that was injected.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.cancel();
        }
      });
  }

  /**
   * Nulls only the view fields; the cancel listener stays attached to its view.
   */
  public static void reset(SchoolSearchFragment target) {
    target.searchEdit = null;
    target.searchList = null;
    target.emptyText = null;
  }
}
