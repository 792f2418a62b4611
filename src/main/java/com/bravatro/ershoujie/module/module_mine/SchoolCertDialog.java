/*
 * Collects a student number, name and certificate photo, and submits them as a background
 * certification job. The photo goes through SimpleUploader. verify checks the inputs and the
 * upload state and then either submits at once or sets startUpload, so the upload listener submits
 * once the upload finishes. The job's result comes back as a SchoolCertEvent while the dialog is
 * shown and closes it on success. The progress dialog opened in verify is closed by an early-exit
 * branch, by onUploadFail, or by that event.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.upload.simple.SimpleUploadListener;
import com.bravatro.ershoujie.core.upload.simple.SimpleUploader;
import com.bravatro.ershoujie.module.module_mine.job_and_event.SchoolCertEvent;
import com.bravatro.ershoujie.module.module_mine.job_and_event.SchoolCertJob;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

public class SchoolCertDialog extends Dialog {

    private Activity activity;

    /**
     * Comes from the shared JobHelper instance, so jobs queued here run on the application-wide
     * queue.
     */
    private JobManager jobManager;//认证

    private YCProgressDialog ycProgressDialog;
    private SimpleUploader simpleUploader;

    @InjectView(R.id.param1)
    EditText studentNoEdit;
    @InjectView(R.id.param2)
    EditText studentNameEdit;
    @InjectView(R.id.student_photo_image)
    ImageView studentPhotoImage;//学生证照
    @InjectView(R.id.upload_cert_photo_button)
    ImageView uploadCertPhotoButton;
    @InjectView(R.id.show_idverify_example_button)
    View showIdverifyExampleButton;
    @InjectView(R.id.example_photo_container)
    View examplePhotoContainer;

    /**
     * Captured in verify, so a submit that is deferred until the upload finishes still sends the
     * values typed when verify was pressed.
     */
    private String studentNo;
    private String studentName;
    /**
     * Set when verify runs before the photo upload has finished. onUploadSuccess reads it to
     * decide whether to submit.
     */
    private boolean startUpload;

    /**
     * Branches are checked in order: empty inputs, failed upload, no photo picked, upload still
     * running, and finally submit now. For example, with both fields filled and the upload still
     * running, only startUpload is set. The progress dialog stays up until onUploadSuccess submits
     * the job and the event arrives, or onUploadFail closes it.
     */
    @OnClick(R.id.verify_button)
    void verify() {
        AnalyzeUtil.onEvent(activity, "school_authorized");
        studentNo = studentNoEdit.getText().toString();
        studentName = studentNameEdit.getText().toString();
        if ((studentNo == null || studentNo.equals(""))
                || (studentName == null || studentName.equals(""))) {
            ToastUtil.showShortToast("请填写相应信息");
        } else {
            ycProgressDialog.show();
            // The failure check comes before the bitmap check, so a picked photo whose upload
            // failed reports the network message rather than asking for a photo.
            if (simpleUploader.isUploadFail()) {
                ycProgressDialog.dismiss();
                ToastUtil.showShortToast("亲，网络状况暂时可能有点糟糕，请稍后重试");
            } else if (simpleUploader.getUploadBitmap() == null) {
                // no photo picked: no upload will ever call back
                ycProgressDialog.dismiss();
                ToastUtil.showShortToast("请上传学生证照片");
            } else if (!simpleUploader.isUploaded()) {
                startUpload = true;
            } else {
                uploadCert();
            }
        }
    }

    @OnClick(R.id.verify_close_button)
    void verifyClose() {
        dismiss();
    }

    /**
     * Opens the same picker as changeStudentPhoto. Only this entry point records the analytics
     * event.
     */
    @OnClick(R.id.upload_cert_photo_button)
    void uploadCertPhoto() {
        simpleUploader.showSelectDialog();
        AnalyzeUtil.onEvent(activity, "upload_student_photo");
    }

    @OnClick(R.id.student_photo_image)
    void changeStudentPhoto() {
        simpleUploader.showSelectDialog();
    }

    @OnClick(R.id.show_idverify_example_button)
    void showIdverifyExample() {
        examplePhotoContainer.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.example_photo_container)
    void hideExamplePhoto() {
        examplePhotoContainer.setVisibility(View.GONE);
    }


    public SchoolCertDialog(Activity activity) {
        super(activity, R.style.SchoolCertDialog);
        this.activity = activity;

        ycProgressDialog = YCProgressDialog.createDialog(activity);

        jobManager = JobHelper.getInstance().getJobManager();

        // The listener is attached right after construction, before any picker can be opened, so
        // no upload result can arrive before it.
        simpleUploader = new SimpleUploader(activity);
        simpleUploader.setListener(new SimpleUploadListener() {
            @Override
            public void onUploadSuccess() {
                // An upload that succeeds before verify is pressed does nothing here. A later
                // verify then takes the isUploaded branch and submits directly.
                if (startUpload) {
                    uploadCert();
                }
            }

            @Override
            public void onUploadFail() {
                ycProgressDialog.dismiss();
            }
        });

        // The content view must be set before ButterKnife.inject, which looks up the fields in it.
        setContentView(R.layout.dialog_school_cert);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;

        ButterKnife.inject(this);
    }

    /**
     * Registered while shown, so onEventMainThread receives the job result; a dismissed dialog
     * leaves the event bus and no longer holds its activity there.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Swaps the placeholder button and the example link for the picked image. Later taps on the
     * image reopen the picker through changeStudentPhoto.
     */
    public void setPhoto(Bitmap bitmap) {
        Loggy.d("set student photo");
        showIdverifyExampleButton.setVisibility(View.GONE);
        uploadCertPhotoButton.setVisibility(View.GONE);
        studentPhotoImage.setVisibility(View.VISIBLE);
        studentPhotoImage.setImageBitmap(bitmap);
    }


    /**
     * The progress dialog closes on either outcome. Only success closes this dialog, so after a
     * failure the entered data stays for another try.
     */
    public void onEventMainThread(SchoolCertEvent event) {
        ycProgressDialog.dismiss();
        if (event.isSuccess()){
            dismiss();
        }
    }
    /**
     * Uses the key of the finished upload. It is reached only after isUploaded or onUploadSuccess.
     */
    private void uploadCert() {
        jobManager.addJobInBackground(new SchoolCertJob(studentNo, studentName, simpleUploader.getUploadKey()));
    }

    public SimpleUploader getSimpleUploader() {
        return simpleUploader;
    }
}
