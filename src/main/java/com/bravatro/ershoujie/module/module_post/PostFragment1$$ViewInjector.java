/*
 * Binds PostFragment1 to its inflated root view. inject looks up each required view by id, assigns
 * it to the matching fragment field, and wires both photo entry buttons to the same getPhoto
 * handler. reset clears all seven fields so the fragment no longer refers to a destroyed view.
 */
package com.bravatro.ershoujie.module.module_post;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class PostFragment1$$ViewInjector {
  public static void inject(final ButterKnife.Finder finder, final PostFragment1 target, Object source) {
    View view;
    // The first-photo button and the add-photo button share one handler, so whichever one is
    // visible opens the same photo source dialog.
    view = finder.findRequiredView(source, R.id.getFirstPhoto, "field 'getFirstPhotoButton' and method 'getPhoto'");
    target.getFirstPhotoButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.getPhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.add_photo, "field 'addPhotoButton' and method 'getPhoto'");
    target.addPhotoButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View view) {
          target.getPhoto();
        }
      });
    // The text fields and layouts get no listeners; the fragment only reads from them or fills
    // them.
    view = finder.findRequiredView(source, R.id.text_goods_name, "field 'titleText'");
    target.titleText = (EditText) view;
    view = finder.findRequiredView(source, R.id.text_goods_price, "field 'priceText'");
    target.priceText = (EditText) view;
    view = finder.findRequiredView(source, R.id.text_goods_detail, "field 'descriptionText'");
    target.descriptionText = (EditText) view;
    view = finder.findRequiredView(source, R.id.photos_layout, "field 'photosLayout'");
    target.photosLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.selected_image_layout, "field 'selectedImageLayout'");
    target.selectedImageLayout = (LinearLayout) view;
  }

  public static void reset(PostFragment1 target) {
    target.getFirstPhotoButton = null;
    target.addPhotoButton = null;
    target.titleText = null;
    target.priceText = null;
    target.descriptionText = null;
    target.photosLayout = null;
    target.selectedImageLayout = null;
  }
}
