/*
 * Binds PhotoPagerActivity to its layout. inject looks up the pager, cover button and delete
 * button by id and stores the first two in the activity's fields. It also routes page selection
 * and the two clicks to onPageChange, cover and delete. reset drops the two field references.
 * inject must run after the content view is set, because each lookup is required to find its view.
 */
package com.bravatro.ershoujie.module.module_post;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class PhotoPagerActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PhotoPagerActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_images, "field 'viewPager' and method 'onPageChange'");
    target.viewPager = (ViewPager) view;
    ((ViewPager) view).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      }

      @Override public void onPageSelected(int position) {
        target.onPageChange(position);
      }

      @Override public void onPageScrollStateChanged(int state) {
      }

    });
    view = finder.findRequiredView(source, R.id.cover_button, "field 'coverButton' and method 'cover'");
    target.coverButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.cover();
        }
      });
    // The delete button gets only a click handler and no field, so reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.delete_button, "method 'delete'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.delete();
        }
      });
  }

  public static void reset(PhotoPagerActivity target) {
    target.viewPager = null;
    target.coverButton = null;
  }
}
