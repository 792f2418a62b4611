/*
 * Connects the views of ClassGoodsActivity's inflated layout to the activity's fields and routes
 * their events to its handler methods. inject looks up each view by id from the source. It stores
 * most of them in the matching package-visible field, casting each to the declared widget type. It
 * attaches listeners whose only job is to call the named activity method. reset clears the same
 * fields again so the activity no longer holds those views.
 */
package com.bravatro.ershoujie.module.module_category;

import android.view.View;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class ClassGoodsActivity$$ViewInjector {
  /**
   * findRequiredView fails at once if an id is missing from the layout, so inject must run after
   * the content view is set. A view of the wrong type fails at its cast. The description string
   * only names the field and method for that failure message. Each listener captures target, which
   * is why it is final.
   */
  public static void inject(ButterKnife.Finder finder, final ClassGoodsActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.default_sort_button, "field 'defaultSortButton' and method 'defaultSort'");
    target.defaultSortButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.defaultSort();
        }
      });
    view = finder.findRequiredView(source, R.id.price_sort_button, "field 'priceSortButton' and method 'priceSort'");
    target.priceSortButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.priceSort();
        }
      });
    view = finder.findRequiredView(source, R.id.trust_sort_button, "field 'trustSortButton' and method 'trustSort'");
    target.trustSortButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.trustSort();
        }
      });
    view = finder.findRequiredView(source, R.id.hot_sort_button, "field 'hotSortButton' and method 'hotSort'");
    target.hotSortButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.hotSort();
        }
      });
    // Only page selection is forwarded, with the new page index, to onPageChanged. The scroll and
    // scroll-state callbacks are left empty. setOnPageChangeListener holds a single listener, so
    // setting another one later would replace this one.
    view = finder.findRequiredView(source, R.id.pager, "field 'viewPager' and method 'onPageChanged'");
    target.viewPager = (android.support.v4.view.ViewPager) view;
    ((android.support.v4.view.ViewPager) view).setOnPageChangeListener(
      new android.support.v4.view.ViewPager.OnPageChangeListener() {
        @Override public void onPageSelected(
          int p0
        ) {
          target.onPageChanged(p0);
        }

        @Override public void onPageScrolled(
          int p0,
          float p1,
          int p2
        ) {
        }

        @Override public void onPageScrollStateChanged(
          int p0
        ) {
        }
      });
    // These views get a field but no listener; the activity reads or shows and hides them itself.
    view = finder.findRequiredView(source, R.id.min_price_edit, "field 'minPriceEdit'");
    target.minPriceEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.max_price_edit, "field 'maxPriceEdit'");
    target.maxPriceEdit = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.price_status_text, "field 'priceStatusText'");
    target.priceStatusText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.school_status_text, "field 'schoolStatusText'");
    target.schoolStatusText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.price_select_panel, "field 'priceSelectPanel'");
    target.priceSelectPanel = view;
    view = finder.findRequiredView(source, R.id.filter_panel, "field 'filterPanel'");
    target.filterPanel = view;
    view = finder.findRequiredView(source, R.id.category_panel, "field 'categoryPanel'");
    target.categoryPanel = view;
    view = finder.findRequiredView(source, R.id.filter_button, "field 'filterButton' and method 'filter'");
    target.filterButton = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.filter();
        }
      });
    // The back, price-filter and school-filter views only get a click listener. There is no field
    // for them, so reset has nothing to clear for these three.
    view = finder.findRequiredView(source, R.id.back_button, "method 'back'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.filter_price_button, "method 'filterPrice'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.filterPrice();
        }
      });
    view = finder.findRequiredView(source, R.id.filter_school_button, "method 'filterSchool'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.filterSchool();
        }
      });
  }

  /**
   * Nulls each field that inject assigned. The listeners set on the views are not removed here.
   */
  public static void reset(ClassGoodsActivity target) {
    target.defaultSortButton = null;
    target.priceSortButton = null;
    target.trustSortButton = null;
    target.hotSortButton = null;
    target.viewPager = null;
    target.minPriceEdit = null;
    target.maxPriceEdit = null;
    target.priceStatusText = null;
    target.schoolStatusText = null;
    target.priceSelectPanel = null;
    target.filterPanel = null;
    target.categoryPanel = null;
    target.filterButton = null;
  }
}
