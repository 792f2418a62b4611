/*
 * Binds the hot-category header views of a CategoryFragment. inject finds the four hot images in
 * source, sends each image's taps to target.click, and fills target.hotImages and target.hotTexts
 * in order 1 to 4, so list index i matches hot entry i in the fragment. reset clears only those
 * two lists, and the fragment's refreshData treats a null hotImages as unbound.
 */
package com.bravatro.ershoujie.module.module_category;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class CategoryFragment$$ViewInjector {
  /**
   * Each findRequiredView call fails, quoting its description, when the id is absent from source,
   * so the layout passed in must hold all eight ids. The four images are looked up twice: once for
   * the listener and once for the list.
   */
  public static void inject(final ButterKnife.Finder finder, final CategoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_classify_image1, "method 'click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hot_classify_image2, "method 'click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hot_classify_image3, "method 'click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.hot_classify_image4, "method 'click'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.click(p0);
        }
      });
    // Argument order fixes the list order, so image1 is index 0 and image4 is index 3, which
    // matches hots.get(0) to hots.get(3) in click and refreshData.
    target.hotImages = ButterKnife.Finder.listOf(
      (ImageView) finder.findRequiredView(source, R.id.hot_classify_image1, "hotImages"),
      (ImageView) finder.findRequiredView(source, R.id.hot_classify_image2, "hotImages"),
      (ImageView) finder.findRequiredView(source, R.id.hot_classify_image3, "hotImages"),
      (ImageView) finder.findRequiredView(source, R.id.hot_classify_image4, "hotImages")
    );
    target.hotTexts = ButterKnife.Finder.listOf(
      (TextView) finder.findRequiredView(source, R.id.hot_classify_text1, "hotTexts"),
      (TextView) finder.findRequiredView(source, R.id.hot_classify_text2, "hotTexts"),
      (TextView) finder.findRequiredView(source, R.id.hot_classify_text3, "hotTexts"),
      (TextView) finder.findRequiredView(source, R.id.hot_classify_text4, "hotTexts")
    );
  }

  /**
   * The click listeners set by inject stay on their views; only the two list fields become null.
   */
  public static void reset(CategoryFragment target) {
    target.hotImages = null;
    target.hotTexts = null;
  }
}
