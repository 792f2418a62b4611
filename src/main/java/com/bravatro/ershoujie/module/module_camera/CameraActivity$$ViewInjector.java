/*
 * Binds CameraActivity's views and click handlers from a ButterKnife finder and source. inject
 * looks up five required views by id, stores three of them in the activity's fields, and attaches
 * listeners that call take, flash, revert, back and done. reset nulls only those three fields.
 */
package com.bravatro.ershoujie.module.module_camera;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class CameraActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.bravatro.ershoujie.module.module_camera.CameraActivity target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the id is absent from the source.
    view = finder.findRequiredView(source, R.id.preview_image, "field 'previewImage'");
    target.previewImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.button_take_picture, "field 'takePictureButton' and method 'take'");
    // takePictureButton is typed as plain View, so no cast is needed here.
    target.takePictureButton = view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.take();
        }
      });
    view = finder.findRequiredView(source, R.id.camera_flash_button, "field 'flashButton' and method 'flash'");
    target.flashButton = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.flash();
        }
      });
    // The revert, back and done buttons are not kept in fields; only their listeners reach the
    // activity.
    view = finder.findRequiredView(source, R.id.camera_revert_button, "method 'revert'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.revert();
        }
      });
    view = finder.findRequiredView(source, R.id.button_back, "method 'back'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.button_done, "method 'done'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.done();
        }
      });
  }

  /**
   * Listeners set in inject stay attached to the views; only the activity's references are
   * cleared.
   */
  public static void reset(com.bravatro.ershoujie.module.module_camera.CameraActivity target) {
    target.previewImage = null;
    target.takePictureButton = null;
    target.flashButton = null;
  }
}
