/*
 * Fills SchoolSwitchFragment's three view fields from the inflated layout and makes the search
 * entry call search when onCreateView calls ButterKnife.inject. Every lookup is required, so a
 * layout missing one of these ids fails at inject time.
 */
package com.bravatro.ershoujie.module.module_setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class SchoolSwitchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SchoolSwitchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_school_text, "field 'currentSchoolText'");
    target.currentSchoolText = (TextView) view;
    view = finder.findRequiredView(source, R.id.school_total_text, "field 'schoolTotalText'");
    target.schoolTotalText = (TextView) view;
    view = finder.findRequiredView(source, R.id.hot_school_list, "field 'hotSchoolList'");
    target.hotSchoolList = (ListView) view;
    view = finder.findRequiredView(source, R.id.school_search_entry, "method 'search'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.search();
        }
      });
  }

  /**
   * Nulls only the view fields; the search entry keeps its click listener.
   */
  public static void reset(SchoolSwitchFragment target) {
    target.currentSchoolText = null;
    target.schoolTotalText = null;
    target.hotSchoolList = null;
  }
}
