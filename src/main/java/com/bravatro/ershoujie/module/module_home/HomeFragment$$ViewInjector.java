/*
 * Binds HomeFragment's views and handlers from a layout source. It fills the four view fields and
 * installs listeners that forward pager selection and three button clicks to the fragment's
 * methods. Each lookup uses findRequiredView, whose description string names the field or method
 * in the error raised when the id is absent. reset clears only the fields; the listeners stay
 * attached to their views.
 */
package com.bravatro.ershoujie.module.module_home;

import android.view.View;

import butterknife.ButterKnife;

public class HomeFragment$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final com.bravatro.ershoujie.module.module_home.HomeFragment target, Object source) {
    target.recommendMark = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.recommend_selected, "field 'recommendMark'");
    target.recentMark = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.recent_selected, "field 'recentMark'");
    // A single lookup serves both the viewPager field and its page-change handler.
    View view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.pager, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    ((android.support.v4.view.ViewPager) view).setOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
      @Override public void onPageScrollStateChanged(int state) {
      }
      @Override public void onPageSelected(int position) {
        // Only selection is forwarded, and onPageChange receives the selected page index; scroll
        // and state callbacks do nothing.
        target.onPageChange(position);
      }
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }
    });
    view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.title, "field 'titleText'");
    target.titleText = (android.widget.TextView) view;
    // The check-in button has no field; only its click handler is bound.
    view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.checkin_button, "method 'checkin'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.checkin();
        }
      });
    view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.recommend_filter_button, "method 'recommendFilter'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.recommendFilter();
        }
      });
    view = finder.findRequiredView(source, com.bravatro.ershoujie.R.id.recent_filter_button, "method 'recentFilter'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.recentFilter();
        }
      });
  }
  /**
   * Nulls the four view fields; the anonymous listeners installed by inject still hold a reference
   * to target.
   */
  public static void reset(com.bravatro.ershoujie.module.module_home.HomeFragment target) {
    target.recommendMark = null;
    target.recentMark = null;
    target.viewPager = null;
    target.titleText = null;
  }
}
