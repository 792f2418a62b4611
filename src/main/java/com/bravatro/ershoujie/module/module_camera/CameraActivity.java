/*
 * Lets the user shoot up to four photos for a post, counting images already in
 * PostActivity.mImageList. CameraFragment does the capture and calls back through
 * CameraFragmentListener. onPictureTaken animates the shot into a bottom strip of thumbnails.
 * Three collections share the strip's state: mSelectedImageList holds every path shown,
 * addImageList holds only paths shot here, and selectedImageMap maps each path to its strip view.
 * onRemove keeps the three in step. done hands addImageList to PostActivity and finishes. onCreate
 * must fill mSelectedImageList before initLayout, because the strip is built from it.
 */
package com.bravatro.ershoujie.module.module_camera;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_post.PostActivity;
import com.bravatro.ershoujie.type.UploadImage;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.ViewUtils;
import com.bravatro.ershoujie.util.data.ImageManager;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;

public class CameraActivity extends BaseActivity implements CameraFragmentListener {

    private CameraFragment fragment;
    /**
     * Screen size is read once, when the activity is constructed.
     */
    private int screenWidth = ViewUtils.getScreenWidth(), screenHeight = ViewUtils.getScreenHeight(); // 屏幕宽度和高度
    private int parentMargin = ViewUtils.getDp2Px(R.dimen.photo_container_margin),
            photoMargin = ViewUtils.getDp2Px(R.dimen.photo_margin),
            photoWidth = (screenWidth - 5 * photoMargin) / 4; // 间隔, 图片间隔, 图片宽高
    /**
     * selectedImageLayoutHeight is set in initLayout from the screen height.
     */
    private int titleBarHeight = ViewUtils.getDp2Px(R.dimen.title_bar_height), selectedImageLayoutHeight; // title bar 高度, 下栏图片高度

    @InjectView(R.id.preview_image)
    ImageView previewImage;
    @InjectView(R.id.button_take_picture)
    View takePictureButton;
    @InjectView(R.id.camera_flash_button)
    ImageView flashButton;

    private static final int FLASH_MODE_AUTO = 1;
    private static final int FLASH_MODE_OFF = 2;
    private static final int FLASH_MODE_ON = 3;
    /**
     * Tracks which flash icon is shown; each successful switch moves OFF to ON to AUTO and back to
     * OFF.
     */
    private int mFlashMode = FLASH_MODE_OFF;

    @OnClick(R.id.camera_flash_button)
    void flash() {
        AnalyzeUtil.onEvent(this, "switch_flash");
        // If the fragment reports failure, the mode and icon stay as they were.
        boolean flashSuccess = fragment.switchFlashMode();
        if (!flashSuccess) {
            return;
        }
        switch (mFlashMode) {
            case FLASH_MODE_AUTO:
                mFlashMode = FLASH_MODE_OFF;
                flashButton.setImageResource(R.drawable.publish_camera_no_flashlight);
                break;
            case FLASH_MODE_OFF:
                mFlashMode = FLASH_MODE_ON;
                flashButton.setImageResource(R.drawable.publish_camera_flashlight);
                break;
            case FLASH_MODE_ON:
                mFlashMode = FLASH_MODE_AUTO;
                flashButton.setImageResource(R.drawable.publish_camera_autoflash);
                break;
        }
    }

    @OnClick(R.id.button_take_picture)
    void take() {
        AnalyzeUtil.onEvent(this, "take_photo");
        takePicture();
    }

    @OnClick(R.id.camera_revert_button)
    void revert() {
        AnalyzeUtil.onEvent(this, "switch_front");
    }

    @OnClick(R.id.button_back)
    void back() {
        exit();
    }

    @OnClick(R.id.button_done)
    void done() {
        // Only photos shot in this session are added, since pre-existing ones came from
        // PostActivity already. RESULT_OK is set before exit so the caller receives it.
        Loggy.d("image list size: " + addImageList.size());
        for (String path : addImageList) {
            PostActivity.add(path, true);
        }
        setResult(RESULT_OK);
        exit();
    }

    private LinearLayout selectedImageLayout; // 下栏布局
    private ArrayList<String> mSelectedImageList; // 已经拍摄的图片的list
    private ArrayList<String> addImageList; // 最后发布的图片的list
    private HashMap<String, View> selectedImageMap; // 已经拍摄图片的map

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.inject(this);

        // Existing post images seed mSelectedImageList, so they count toward the four-photo limit
        // in takePicture.
        addImageList = new ArrayList<>();
        mSelectedImageList = new ArrayList<>();
        for (UploadImage uploadImage : PostActivity.mImageList) {
            mSelectedImageList.add(uploadImage.getUri());
        }

        initLayout();
    }

    private void initLayout() {
        fragment = new CameraFragment();
        // The fragment fills preview_container; it is created here, so fragment calls are valid
        // after onCreate.
        getSupportFragmentManager().beginTransaction().add(R.id.preview_container, fragment).commit();

        // previewImage stays hidden except while a new shot is flying into the strip.
        previewImage.setVisibility(View.GONE);

        // Must run before the layout params below, because it assigns selectedImageLayout.
        initSelectedImage();

        int bottomHeight = ViewUtils.getDp2Px(R.dimen.camera_bottom_buttons_height);
        // The strip gets what the square preview and button bar leave. For example, 1920 - 1080 -
        // 200 = 640; since 640 exceeds 1080 >> 2 = 270, the title bar height is also taken off.
        selectedImageLayoutHeight = screenHeight - screenWidth - bottomHeight;

        if (selectedImageLayoutHeight > screenWidth >> 2) {
            selectedImageLayoutHeight -= titleBarHeight;
        }

        ViewGroup.LayoutParams params = selectedImageLayout.getLayoutParams();
        params.height = selectedImageLayoutHeight;
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("camera");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("camera");
        super.onPause();
    }

    private void initSelectedImage() {
        selectedImageMap = new HashMap<>();
        selectedImageLayout = (LinearLayout) findViewById(R.id.selected_image_layout);
        if (mSelectedImageList == null) {
            mSelectedImageList = new ArrayList<>();
        } else {
            for (String path : mSelectedImageList) {
                addExistImage(path);
            }
        }
    }

    /**
     * Adds a thumbnail for an image already chosen before this screen. It loads from the path,
     * with no animation, and is not added to addImageList. The item is photoWidth square, and the
     * thumb is smaller by photo_margin_left.
     */
    private void addExistImage(final String path) {
        final View linearPhotoItem = LayoutInflater.from(this).inflate(
                R.layout.linear_item_photo, selectedImageLayout, false);
        int imageWidth = photoWidth - ViewUtils.getDp2Px(R.dimen.photo_margin_left);
        selectedImageMap.put(path, linearPhotoItem);
        selectedImageLayout.addView(linearPhotoItem);
        ViewGroup.LayoutParams params = linearPhotoItem.getLayoutParams();
        params.width = params.height = photoWidth;
        ImageView thumb = (ImageView) linearPhotoItem.findViewById(R.id.image);
        params = thumb.getLayoutParams();
        params.width = imageWidth;
        params.height = imageWidth;
        ImageManager.adaptDisplay(thumb, path);
        final View removeButton = linearPhotoItem.findViewById(R.id.remove_button);
        removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Loggy.d("remove later: " + addImageList.size());
                onRemove(path);
            }
        });
    }

    /**
     * Undoes an add by dropping the strip view, both list entries and the map entry, and removing
     * the path from PostActivity. Freeing the entry in mSelectedImageList opens a slot under the
     * four-photo limit.
     */
    private void onRemove(String path) {
        selectedImageLayout.removeView(selectedImageMap.get(path));
        mSelectedImageList.remove(path);
        selectedImageMap.remove(path);
        addImageList.remove(path);
        PostActivity.remove(path, false);
    }

    /**
     * Shows a new shot in previewImage, then shrinks and moves it onto the next strip slot while
     * the real thumbnail stays hidden. When the animation ends, the thumbnail appears and the
     * preview resets.
     */
    private void addSelectedImage(final String path, Bitmap bitmap) {
        final View linearPhotoItem = LayoutInflater.from(this).inflate(
                R.layout.linear_item_photo, selectedImageLayout, false);
        int imageWidth = photoWidth - ViewUtils.getDp2Px(R.dimen.photo_margin_left);

        ViewGroup.LayoutParams params = linearPhotoItem.getLayoutParams();
        params.height = photoWidth;
        params.width = photoWidth;
        previewImage.setImageBitmap(bitmap);
        params = previewImage.getLayoutParams();
        // The preview is screenWidth tall to match the square camera area, and scale below is
        // relative to that width.
        params.height = screenWidth;
        ImageView thumb = (ImageView) linearPhotoItem.findViewById(R.id.image);
        params = thumb.getLayoutParams();
        params.width = imageWidth;
        params.height = imageWidth;

        // A copy: the fragment recycles its bitmap once a newer shot is taken and this one is saved.
        thumb.setImageBitmap(bitmap.copy(bitmap.getConfig(), false));
        final View deleteButton = linearPhotoItem.findViewById(R.id.remove_button);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRemove(path);
            }
        });

        float prevX = ViewHelper.getX(previewImage);
        float prevY = ViewHelper.getY(previewImage);
        float imagesY = ViewHelper.getY(selectedImageLayout);

        // The slot index is the count before this add. For example, with one image, photoWidth
        // 245, margin_left 10 and photoMargin 20: 245 + 10 + 20 * 2 = 295 px.
        float targetX = mSelectedImageList.size() * photoWidth + ViewUtils.getDp2Px(R.dimen.photo_margin_left) +
                ViewUtils.getDp2Px(R.dimen.photo_margin) * (mSelectedImageList.size() + 1);
        // Centers the item vertically in the strip, offset by the thumb inset, e.g. (496 - 245) /
        // 2 = 125 in integer division, plus margin_left.
        float targetY = imagesY + (selectedImageLayoutHeight - photoWidth) / 2 + ViewUtils.getDp2Px(R.dimen.photo_margin_left);

        int[] previewLocation = new int[2];
        previewImage.getLocationOnScreen(previewLocation);

        // Shrinks the screen-wide preview to thumbnail width, e.g. 235 / 1080 ≈ 0.218.
        float scale = (float) imageWidth / (float) screenWidth;

        // 预览图缩放并移动到下栏对应位置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            previewImage.setVisibility(View.VISIBLE);

            ObjectAnimator animX = ObjectAnimator.ofFloat(previewImage, "x", prevX, targetX);
            ObjectAnimator animY = ObjectAnimator.ofFloat(previewImage, "y", prevY, targetY);
            ObjectAnimator animSX = ObjectAnimator.ofFloat(previewImage, "scaleX", scale);
            ObjectAnimator animSY = ObjectAnimator.ofFloat(previewImage, "scaleY", scale);

            // A top-left pivot makes the scaled view's corner land exactly at targetX and targetY.
            ViewHelper.setPivotX(previewImage, 0);
            ViewHelper.setPivotY(previewImage, 0);

            AnimatorSet animationSet = new AnimatorSet();
            animationSet.playTogether(animX, animY, animSX, animSY);
            animationSet.setDuration(300);
            animationSet.start();

            // The listener is attached after start, but the 300 ms set runs on later frames, so
            // its end callback still fires.
            animationSet.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    linearPhotoItem.setVisibility(View.VISIBLE);
                    resetPreviewImage();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            // The thumbnail is hidden while the preview flies in, and revealed in onAnimationEnd.
            linearPhotoItem.setVisibility(View.GONE);
        }

        // The map and lists update at once, not at animation end, so a rapid next tap already sees
        // this shot in the count.
        selectedImageMap.put(path, linearPhotoItem);
        selectedImageLayout.addView(linearPhotoItem);

        mSelectedImageList.add(path);
        addImageList.add(path);
    }

    private void resetPreviewImage() {
        // A zero duration snaps the preview back to origin and full scale, then hides it when that
        // ends.
        ViewPropertyAnimator.animate(previewImage).x(0).y(0).scaleX(1).scaleY(1).setDuration(0).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                previewImage.setVisibility(View.GONE);
            }
        }).start();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCameraError() {
        // A camera failure closes the screen after the toast.
        ToastUtil.showShortToast(R.string.msg_camera_error);
        finish();
    }

    @Override
    @DebugLog
    public void onPictureTaken(String imagePath, Bitmap bitmap) {

        Loggy.d("xixi:" + System.currentTimeMillis());
        // Re-enables the button that takePicture disabled, and restarts the preview for the next
        // shot.
        addSelectedImage(imagePath, bitmap);
        takePictureButton.setEnabled(true);
        fragment.startCamera();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void takePicture() {
        // Capture needs mounted external storage and fewer than four images, counting pre-existing
        // ones.
        String status = Environment.getExternalStorageState();
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            ToastUtil.showShortToast(R.string.no_sdcard);
            return;
        }
        if (mSelectedImageList.size() >= 4) {
            ToastUtil.showShortToast(R.string.max_4_photo);
            return;
        }
        // Disabling the button blocks a second capture until onPictureTaken or restartCamera
        // enables it again.
        takePictureButton.setEnabled(false);
        fragment.takePicture();
    }

    private void exit() {
        finish();
        // The exit animation is set right after finish so it applies to this close.
        overridePendingTransition(R.anim.stay_calm, R.anim.push_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // exit plays its own transition; the key event still goes on to super.
                exit();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Same recovery as the end of onPictureTaken, but with no image added.
     */
    public void restartCamera() {
        takePictureButton.setEnabled(true);
        fragment.startCamera();
    }

}
