/*
 * Binds the gallery screen's layout views to fields of PhotoGalleryActivity and sends clicks on
 * four of those views to its shared clickButtons handler. inject must run after the layout is set,
 * because every lookup requires its view to be present, and reset later drops the stored field
 * references.
 */
package com.bravatro.ershoujie.module.module_photo;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class PhotoGalleryActivity$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PhotoGalleryActivity target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source; the quoted text names the field
    // or method that wanted the view and is used in that failure's message.
    view = finder.findRequiredView(source, R.id.select_image_num, "field 'selectedImageNumText'");
    target.selectedImageNumText = (TextView) view;
    view = finder.findRequiredView(source, R.id.current_gallery, "field 'currentGalleryText'");
    target.currentGalleryText = (TextView) view;
    // popup_back is both kept in a field and clickable, so the listener goes on the view that was
    // just stored.
    view = finder.findRequiredView(source, R.id.popup_back, "field 'popupBack' and method 'clickButtons'");
    target.popupBack = view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.clickButtons(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gallery_list, "field 'galleryList'");
    target.galleryList = (ListView) view;
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'bottomBar'");
    target.bottomBar = view;
    // The cancel, complete and gallery buttons are only wired for clicks, so no field holds them
    // and reset has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.cancel_button, "method 'clickButtons'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.clickButtons(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.complete_button, "method 'clickButtons'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.clickButtons(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.current_gallery_button, "method 'clickButtons'");
    view.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
        android.view.View p0
      ) {
        target.clickButtons(p0);
      }
    });
  }

  /**
   * Clears only the five stored fields; the click listeners set in inject stay attached to their
   * views.
   */
  public static void reset(PhotoGalleryActivity target) {
    target.selectedImageNumText = null;
    target.currentGalleryText = null;
    target.popupBack = null;
    target.galleryList = null;
    target.bottomBar = null;
  }
}
