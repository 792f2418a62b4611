/*
 * Lets an activity pick an avatar image from the gallery or camera, crop it square, and upload it
 * to Qiniu storage. showSelectDialog and cutImage only start other activities, so the host
 * activity must catch their results by the FROM_LOCAL, FROM_CAMERA and FROM_CUT request codes and
 * pass the final bitmap to upload. upload builds a new key for each call, and its callback sets
 * the uploaded and uploadFail flags and calls the listener, which must be set beforehand. Failures
 * caused by a missing upload token are retried after a delay.
 */
package com.bravatro.ershoujie.core.upload.simple;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import com.qiniu.auth.JSONObjectRet;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ToastUtil;

import java.io.File;

import org.json.JSONObject;

public class SimpleUploader {

    /**
     * 通过照相获取
     */
    public static final int FROM_CAMERA = 131;
    /**
     * 通过相册获取
     */
    public static final int FROM_LOCAL = 130;
    /**
     * 裁剪后图片
     */
    public static final int FROM_CUT = 132;

    /**
     * Limit on missing-token failures, counted across all upload calls on one instance. Retrying
     * stops when the counter reaches 7, so one attempt is followed by at most six retries.
     */
    private static final int UPLOAD_FAILURE_MAX_COUNT = 7;

    private Activity activity;
    private String uploadKey;
    private Bitmap uploadBitmap;
    private SimpleUploadListener listener;
    private boolean uploaded;
    private boolean uploadFail;

    private int uploadFailureCount = 0;

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean isUploadFail() {
        return uploadFail;
    }

    public SimpleUploader(Activity mActivity) {
        activity = mActivity;
    }

    /**
     * 临时上传文件
     */

    public File getFile() {
        // Fixed path used for every camera capture, so each capture targets the same file.
        File filePath = new File(YCVolleyApi.ERSHOUJIE_PATH);
        return new File(filePath, "/temp_upload.jpg");
    }

    public void cutImage(Uri uri) {
        // Requests a 1:1 crop scaled to 500x500, with the cropped image returned in the reply
        // intent because of "return-data". The reply arrives under FROM_CUT.
        Intent intentCut = new Intent("com.android.camera.action.CROP");
        intentCut.setDataAndType(uri, "image/*");
        intentCut.putExtra("crop", "true");
        intentCut.putExtra("aspectX", 1);
        intentCut.putExtra("aspectY", 1);
        intentCut.putExtra("outputX", 500);
        intentCut.putExtra("outputY", 500);
        intentCut.putExtra("return-data", true);
        activity.startActivityForResult(intentCut, FROM_CUT);
    }

    public void upload(final Bitmap bitmap) {
        // Key shape is Android_<current millis>_<user id>_avatar.jpg, for example
        // Android_1000_42_avatar.jpg for millis 1000 and user 42. Each retry builds a fresh key,
        // so getUploadKey reports the key of the latest attempt.
        uploadKey = "Android_" + System.currentTimeMillis() +
                "_" + YCPreference.getUserId() + "_avatar.jpg";
        PutExtra extra = new PutExtra();
        extra.checkCrc = 1;
        IO.putFile(ErshoujieApplication.getContext(), Globals.uploadToken, uploadKey, bitmap, extra, new JSONObjectRet() {
            @Override
            public void onSuccess(JSONObject obj) {
                // The flag is set before the listener is notified, so the listener already sees
                // isUploaded() as true.
                uploaded = true;
                listener.onUploadSuccess();
            }

            @Override
            public void onFailure(Exception ex) {
                // The listener hears every failure, including ones that will be retried, so it may
                // be called several times before a later success.
                listener.onUploadFail();
                Loggy.e(ex.getMessage());
                if (ex.getMessage() == null) {
                    uploadFail();
                } else if (ex.getMessage().equals("uptoken未提供")) {
                    uploadFailureCount++;
                    if (uploadFailureCount < UPLOAD_FAILURE_MAX_COUNT) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                upload(bitmap);
                            }
                        }, 777);
                    } else {
                        uploadFail();
                    }
                } else {
                    uploadFail();
                }
            }
        });
    }

    private void uploadFail() {
        // Records the final failure and shows a toast; the listener has already been notified by
        // the failure callback.
        uploadFail = true;
        ToastUtil.showShortToast(R.string.toast_upload_fail_do_nothing);
    }

    /**
     * 选择提示对话框
     */

    public void showSelectDialog() {
        new AlertDialog.Builder(activity)
                .setTitle("选择图片来源")
                .setItems(new CharSequence[]{"相册", "相机"},
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Item 0 picks from the gallery. Any other item launches the
                                // camera with output set to getFile(), so the photo from a
                                // FROM_CAMERA result is in that file.
                                if (which == 0) {
                                    Intent intent = new Intent(
                                            Intent.ACTION_PICK);
                                    intent.setDataAndType(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            "image/*");
                                    activity.startActivityForResult(intent, FROM_LOCAL);

                                } else {
                                    Intent intent = new Intent(
                                            MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                            Uri.fromFile(getFile()));
                                    activity.startActivityForResult(intent, FROM_CAMERA);
                                }
                            }
                        })
                .create()
                .show();
    }

    public Bitmap getUploadBitmap() {
        return uploadBitmap;
    }

    /**
     * upload does not read this field; it uploads the bitmap passed to it as an argument.
     */
    public void setUploadBitmap(Bitmap uploadBitmap) {
        this.uploadBitmap = uploadBitmap;
    }

    public String getUploadKey() {
        return uploadKey;
    }

    public void setListener(SimpleUploadListener listener) {
        this.listener = listener;
    }
}
