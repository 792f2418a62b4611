/*
 * Lets the user post a show made of a picture, a title and a text. Choosing a picture through
 * SimpleUploader starts its upload at once. Pressing send then either sends ShowJob right away or
 * sets sendPending, so that the uploader's success callback sends it instead. The progress dialog
 * shown on send stays up until ShowEvent arrives or the upload fails. A successful ShowEvent
 * closes the screen.
 */
package com.bravatro.ershoujie.module.module_find;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.upload.simple.SimpleUploadListener;
import com.bravatro.ershoujie.core.upload.simple.SimpleUploader;
import com.bravatro.ershoujie.module.module_find.job_and_event.ShowEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.ShowJob;
import com.bravatro.ershoujie.module.module_post.job_and_event.UploadTokenJob;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.data.ImageUtils;

import de.greenrobot.event.EventBus;

/**
 * Posts a show: a picture (uploaded as soon as it is chosen), a title and a text. Sending waits
 * for the upload when it is still running.
 */
public class ShowActivity extends FindBaseActivity {

    private ImageView showImage;
    private EditText titleEdit;
    private EditText contentEdit;
    /**
     * Holds the chosen bitmap, the upload state and the upload key that send() passes to ShowJob.
     */
    private SimpleUploader simpleUploader;
    private YCProgressDialog ycProgressDialog;
    /** Send pressed before the upload finished: onUploadSuccess sends. */
    private boolean sendPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
        EventBus.getDefault().register(this);
        clicks(R.id.back_button, R.id.send_button, R.id.show_image);
        showImage = (ImageView) findViewById(R.id.show_image);
        titleEdit = (EditText) findViewById(R.id.show_title_edit);
        contentEdit = (EditText) findViewById(R.id.show_content_edit);
        ycProgressDialog = YCProgressDialog.createDialog(this);
        simpleUploader = new SimpleUploader(this);
        simpleUploader.setListener(new SimpleUploadListener() {
            @Override
            public void onUploadSuccess() {
                // An upload that ends before send is pressed does nothing here. The key simply
                // waits in the uploader until send() reads it.
                if (sendPending) {
                    send();
                }
            }

            @Override
            public void onUploadFail() {
                // Only the dialog is closed. On the next press of send, the isUploadFail check
                // stops the request and shows a toast.
                ycProgressDialog.dismiss();
            }
        });
        // Queued as soon as the screen opens, before any picture is chosen.
        addJob(new UploadTokenJob());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_image:
                simpleUploader.showSelectDialog();
                break;
            case R.id.send_button:
                // The checks run in a fixed order: picture, then title, then a failed upload. The
                // content text may be empty.
                if (simpleUploader.getUploadBitmap() == null) {
                    ToastUtil.showShortToast("请添加图片");
                } else if (titleEdit.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("请填写标题");
                } else if (simpleUploader.isUploadFail()) {
                    ToastUtil.showShortToast("亲，网络状况暂时可能有点糟糕，请稍后重试");
                } else {
                    // The dialog shows in both branches. ShowEvent or onUploadFail closes it.
                    ycProgressDialog.show();
                    if (simpleUploader.isUploaded()) {
                        send();
                    } else {
                        sendPending = true;
                    }
                }
                break;
            default:
                super.onClick(v);
        }
    }

    private void send() {
        // Cleared first, so that a later upload success cannot queue the same show a second time.
        sendPending = false;
        // The picture travels as the upload key, not as the bitmap, so the upload must have
        // succeeded before this runs.
        addJob(new ShowJob(simpleUploader.getUploadKey(), titleEdit.getText().toString().trim(),
                contentEdit.getText().toString().trim()));
    }

    public void onEventMainThread(ShowEvent event) {
        ycProgressDialog.dismiss();
        // On failure the screen stays open with its fields kept, so send can be pressed again.
        if (event.isSuccess()) {
            ToastUtil.showShortToast("晒物成功");
            finish();
        } else {
            ToastUtil.showShortToast("发布失败，请稍后重试");
        }
    }

    /** The picture from the camera (then cropped), the gallery or the crop, as MainActivity takes them. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or crop leaves the current picture unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        Bitmap bitmap = null;
        if (requestCode == SimpleUploader.FROM_CAMERA) {
            // No bitmap is taken here. The cropped image comes back later with the FROM_CUT
            // request code.
            simpleUploader.cutImage(Uri.fromFile(simpleUploader.getFile()));
        } else if (requestCode == SimpleUploader.FROM_LOCAL && data != null) {
            // A gallery pick is decoded from its content URI, with 500 by 500 given as the target
            // size.
            bitmap = ImageUtils.decodeSampledBitmapFromUri(getContentResolver(), data.getData(), 500, 500);
        } else if (requestCode == SimpleUploader.FROM_CUT && data != null && data.getExtras() != null) {
            // A crop returns its image as the "data" parcelable in the extras.
            bitmap = (Bitmap) data.getExtras().getParcelable("data");
        }
        if (bitmap != null) {
            simpleUploader.setUploadBitmap(bitmap);
            showImage.setImageBitmap(bitmap);
            // Picking again replaces the bitmap and starts a new upload.
            simpleUploader.upload(bitmap);
        }
    }
}
