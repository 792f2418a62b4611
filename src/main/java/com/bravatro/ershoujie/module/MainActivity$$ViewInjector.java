/*
 * Binds MainActivity's fields and click handlers to views found by id in a source object. inject
 * must run before the activity touches any bound field, and reset nulls those fields again.
 */
package com.bravatro.ershoujie.module;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

// Generated code from Butter Knife. Do not modify!
public class MainActivity$$ViewInjector {
  /**
   * Looks up each view through the finder, stores it in the activity's field or attaches a click
   * listener, and then builds the tabs list. The last argument to findRequiredView names the field
   * or method, for the error Butter Knife reports when the id is absent.
   */
  public static void inject(ButterKnife.Finder finder, final com.bravatro.ershoujie.module.MainActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_image1, "field 'tabImage1'");
    target.tabImage1 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tab_image2, "field 'tabImage2'");
    target.tabImage2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tab_image3, "field 'tabImage3'");
    target.tabImage3 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tab_image4, "field 'tabImage4'");
    target.tabImage4 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tab_image5, "field 'tabImage5'");
    target.tabImage5 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.hasmsg_mark, "field 'hasmsgMark'");
    // hasmsgMark is stored as a plain View, so no cast is needed.
    target.hasmsgMark = view;
    view = finder.findRequiredView(source, R.id.tab1, "method 'tab1'");
    // Each listener ignores the clicked view and calls the matching no-argument tab method, so
    // tab1 to tab5 take no parameters.
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tab1();
        }
      });
    view = finder.findRequiredView(source, R.id.tab2, "method 'tab2'");
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tab2();
        }
      });
    view = finder.findRequiredView(source, R.id.tab3, "method 'tab3'");
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tab3();
        }
      });
    view = finder.findRequiredView(source, R.id.tab4, "method 'tab4'");
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tab4();
        }
      });
    view = finder.findRequiredView(source, R.id.tab5, "method 'tab5'");
    view.setOnClickListener(
      new View.OnClickListener() {
        public void onClick(
          android.view.View p0
        ) {
          target.tab5();
        }
      });
    // Looks up the same five tab ids a second time. The list therefore holds the very views that
    // already carry the click listeners, in tab1 to tab5 order.
    target.tabs = ButterKnife.Finder.listOf(
    (RelativeLayout) finder.findRequiredView(source, R.id.tab1, "tabs"),
    (RelativeLayout) finder.findRequiredView(source, R.id.tab2, "tabs"),
    (RelativeLayout) finder.findRequiredView(source, R.id.tab3, "tabs"),
    (RelativeLayout) finder.findRequiredView(source, R.id.tab4, "tabs"),
    (RelativeLayout) finder.findRequiredView(source, R.id.tab5, "tabs")
    );
  }

  /**
   * Clears only the fields. Listeners set by inject stay on their views.
   */
  public static void reset(com.bravatro.ershoujie.module.MainActivity target) {
    target.tabImage1 = null;
    target.tabImage2 = null;
    target.tabImage3 = null;
    target.tabImage4 = null;
    target.tabImage5 = null;
    target.hasmsgMark = null;
    target.tabs = null;
  }
}
