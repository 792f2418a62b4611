/*
 * Binds a GalleryListContainer row holder to its views: inject looks up the name and count
 * TextViews by id in the source through the finder, which fails with the quoted field name if
 * either is absent, and reset clears both references.
 */
package com.bravatro.ershoujie.module.module_photo;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class GalleryListContainer$GalleryListAdapter$Holder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final GalleryListContainer.GalleryListAdapter.Holder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gallery_name, "field 'nameText'");
    target.nameText = (TextView) view;
    view = finder.findRequiredView(source, R.id.gallery_image_num, "field 'numText'");
    target.numText = (TextView) view;
  }

  public static void reset(GalleryListContainer.GalleryListAdapter.Holder target) {
    target.nameText = null;
    target.numText = null;
  }
}
