/*
 * Connects the school certificate dialog to its layout. Each view is looked up by id in the
 * source, cast to the widget type of its field and stored on the dialog. Clicks are forwarded to
 * the dialog's handler methods. inject must run after the dialog has its content view; reset
 * clears the stored fields again.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.bravatro.ershoujie.R;

public class SchoolCertDialog$$ViewInjector {
  /**
   * Every lookup uses findRequiredView, so a missing id fails immediately with the quoted
   * description instead of leaving a null field. A view of another widget type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final SchoolCertDialog target, Object source) {
    View view;
    // The two text inputs sit under the generic ids param1 and param2. The field names decide
    // which one holds the number and which the name.
    view = finder.findRequiredView(source, R.id.param1, "field 'studentNoEdit'");
    target.studentNoEdit = (EditText) view;
    view = finder.findRequiredView(source, R.id.param2, "field 'studentNameEdit'");
    target.studentNameEdit = (EditText) view;
    // One view can be both stored and clicked. Here the photo image is kept so setPhoto can fill
    // it, and tapping it calls changeStudentPhoto.
    view = finder.findRequiredView(source, R.id.student_photo_image, "field 'studentPhotoImage' and method 'changeStudentPhoto'");
    target.studentPhotoImage = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.changeStudentPhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.upload_cert_photo_button, "field 'uploadCertPhotoButton' and method 'uploadCertPhoto'");
    target.uploadCertPhotoButton = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.uploadCertPhoto();
        }
      });
    view = finder.findRequiredView(source, R.id.show_idverify_example_button, "field 'showIdverifyExampleButton' and method 'showIdverifyExample'");
    // This button and the example container stay plain View fields with no cast, because the
    // dialog only toggles their visibility.
    target.showIdverifyExampleButton = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.showIdverifyExample();
        }
      });
    view = finder.findRequiredView(source, R.id.example_photo_container, "field 'examplePhotoContainer' and method 'hideExamplePhoto'");
    target.examplePhotoContainer = view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.hideExamplePhoto();
        }
      });
    // The verify and close buttons only get click listeners and no field, so reset has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.verify_button, "method 'verify'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.verify();
        }
      });
    view = finder.findRequiredView(source, R.id.verify_close_button, "method 'verifyClose'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(android.view.View p0) {
          target.verifyClose();
        }
      });
  }

  /**
   * reset nulls exactly the six fields that inject stored. The listeners stay on the views.
   */
  public static void reset(SchoolCertDialog target) {
    target.studentNoEdit = null;
    target.studentNameEdit = null;
    target.studentPhotoImage = null;
    target.uploadCertPhotoButton = null;
    target.showIdverifyExampleButton = null;
    target.examplePhotoContainer = null;
  }
}
