/*
 * Shows the stored profile in editable fields and saves changes through ModifyUserJob. A picked
 * avatar comes back through the camera, gallery or crop results in onActivityResult, and setAvatar
 * starts its upload at once. Save checks the upload state: a failed upload stops it, a running one
 * sets saving so that onUploadSuccess calls save(), and otherwise save() runs at once.
 * ModifyUserEvent then compares YCPreference with the fields to judge success.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.upload.simple.SimpleUploadListener;
import com.bravatro.ershoujie.core.upload.simple.SimpleUploader;
import com.bravatro.ershoujie.module.module_mine.job_and_event.ModifyUserEvent;
import com.bravatro.ershoujie.module.module_mine.job_and_event.ModifyUserJob;
import com.bravatro.ershoujie.module.module_post.job_and_event.UploadTokenJob;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.ViewUtils;
import com.bravatro.ershoujie.util.data.ImageUtils;

import de.greenrobot.event.EventBus;

/**
 * Edits nickname, QQ, phone and avatar. A new avatar is uploaded as soon as it is picked; saving
 * waits for that upload, then sends ModifyUserJob with its key.
 */
public class EditInfoActivity extends BaseSwipeActivity implements View.OnClickListener {

    private ImageView avatar;
    private EditText nicknameEdit;
    private EditText qqEdit;
    private EditText phoneEdit;

    private SimpleUploader simpleUploader;
    private YCProgressDialog ycProgressDialog;
    /**
     * Set when save is pressed before the avatar upload has finished.
     */
    private boolean saving;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_info);
        getSwipeBackLayout().setEdgeSize((int) (ViewUtils.getScreenWidth() / Globals.SWIPE_EDGE_SIZE_FACTOR));
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);

        avatar = (ImageView) findViewById(R.id.avatar);
        nicknameEdit = (EditText) findViewById(R.id.nickname_edit);
        qqEdit = (EditText) findViewById(R.id.qq_edit);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        ((TextView) findViewById(R.id.email_text)).setText(YCPreference.getEmail());
        nicknameEdit.setText(YCPreference.getNickname());
        qqEdit.setText(YCPreference.getQQ());
        phoneEdit.setText(YCPreference.getPhone());
        RequestManager.loadAvatar(avatar, YCPreference.getAvatar());
        for (int id : new int[]{R.id.back_button, R.id.save_button, R.id.avatar_button, R.id.education_button}) {
            findViewById(id).setOnClickListener(this);
        }

        ycProgressDialog = YCProgressDialog.createDialog(this);
        simpleUploader = new SimpleUploader(this);
        // A finished upload triggers save() only when save was pressed while that upload was still
        // running.
        simpleUploader.setListener(new SimpleUploadListener() {
            @Override
            public void onUploadSuccess() {
                if (saving) {
                    save();
                }
            }

            @Override
            public void onUploadFail() {
                // Closes the progress dialog of a save that was waiting on this upload.
                ycProgressDialog.dismiss();
            }
        });
        JobHelper.getInstance().getJobManager().addJobInBackground(new UploadTokenJob());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("EditInfoActivity");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("EditInfoActivity");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                exit();
                break;
            case R.id.avatar_button:
                simpleUploader.showSelectDialog();
                break;
            case R.id.education_button:
                startActivity(new Intent(this, EditEducationActivity.class));
                overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
                break;
            case R.id.save_button:
                // Only the nickname is required; QQ and phone may be empty and are sent trimmed.
                if (nicknameEdit.getText().toString().trim().equals("")) {
                    ToastUtil.showShortToast("昵称不能为空");
                    return;
                }
                ycProgressDialog.show();
                // A failed upload is checked first and stops the save with a toast. A picked
                // avatar still uploading makes the save wait. No new avatar, or a finished upload,
                // saves at once.
                if (simpleUploader.getUploadBitmap() != null && simpleUploader.isUploadFail()) {
                    ycProgressDialog.dismiss();
                    ToastUtil.showShortToast("亲，网络状况暂时可能有点糟糕，请稍后重试");
                } else if (simpleUploader.getUploadBitmap() != null && !simpleUploader.isUploaded()) {
                    // The dialog stays shown, and onUploadSuccess calls save() when the upload
                    // ends.
                    saving = true;
                } else {
                    save();
                }
                break;
        }
    }

    private void save() {
        // The wait flag is cleared first, so a later upload success cannot queue a second job. The
        // upload key is sent only when an upload has finished, and null otherwise.
        saving = false;
        JobHelper.getInstance().getJobManager().addJobInBackground(new ModifyUserJob(
                nicknameEdit.getText().toString().trim(), qqEdit.getText().toString().trim(),
                phoneEdit.getText().toString().trim(), simpleUploader.isUploaded() ? simpleUploader.getUploadKey() : null));
    }

    /**
     * The event carries no outcome; the job stores the values only when the server accepted them.
     */
    public void onEventMainThread(ModifyUserEvent event) {
        ycProgressDialog.dismiss();
        // Success means every stored value now equals its trimmed field. The avatar counts only
        // when one was uploaded, and it matches when the stored avatar ends with the upload key,
        // for example key k against a stored ".../k".
        if (YCPreference.getNickname().equals(nicknameEdit.getText().toString().trim())
                && YCPreference.getQQ().equals(qqEdit.getText().toString().trim())
                && YCPreference.getPhone().equals(phoneEdit.getText().toString().trim())
                && (!simpleUploader.isUploaded() || YCPreference.getAvatar().endsWith(simpleUploader.getUploadKey()))) {
            ToastUtil.showShortToast("修改成功");
            exit();
        } else {
            ToastUtil.showShortToast("修改失败，请稍后重试");
        }
    }

    private void setAvatar(Bitmap bitmap) {
        // The uploader's previous bitmap is recycled before it is replaced. Each new pick is shown
        // and uploaded again from the start.
        if (simpleUploader.getUploadBitmap() != null) {
            simpleUploader.getUploadBitmap().recycle();
        }
        simpleUploader.setUploadBitmap(bitmap);
        avatar.setImageBitmap(bitmap);
        simpleUploader.upload(bitmap);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the current avatar and upload untouched.
        if (resultCode != RESULT_OK) return;
        if (requestCode == SimpleUploader.FROM_CAMERA) {
            // A camera shot is not used directly: the uploader's file is sent to cropping, and the
            // crop comes back as FROM_CUT.
            simpleUploader.cutImage(Uri.fromFile(simpleUploader.getFile()));
        } else if (requestCode == SimpleUploader.FROM_LOCAL && data != null) {
            // Gallery images are decoded by ImageUtils with 500 and 500 as the requested size, and
            // they are not cropped.
            setAvatar(ImageUtils.decodeSampledBitmapFromUri(getContentResolver(), data.getData(), 500, 500));
        } else if (requestCode == SimpleUploader.FROM_CUT && data != null && data.getExtras() != null) {
            // The crop result carries the bitmap itself in the "data" extra.
            setAvatar((Bitmap) data.getExtras().getParcelable("data"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // Same closing as the back button: finish first, then the slide-out transition.
        finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }
}
