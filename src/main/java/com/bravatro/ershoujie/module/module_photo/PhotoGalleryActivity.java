/*
 * Lets the user choose local photos for a post from the device's image buckets, then writes the
 * changes back to PostActivity's static image list. init seeds the selection from that list.
 * refreshData then queries MediaStore on a background task to fill bucketMap and bucketNameList,
 * and when it finishes it shows one bucket in a grid fragment and fills the bucket popup list.
 * Every PhotoGridAdapter edits mSelectedImageList in place, so on completion the activity compares
 * that list with the set captured at open to decide what to add and remove. The galleryListShowing
 * and galleryListAnimating flags control the popup and block button clicks while it slides.
 */
package com.bravatro.ershoujie.module.module_photo;

import android.app.Activity;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_post.PostActivity;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.type.Bucket;
import com.bravatro.ershoujie.type.UploadImage;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.CommonUtils;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class PhotoGalleryActivity extends BaseActivity {

    @InjectView(R.id.select_image_num) TextView selectedImageNumText;
    @InjectView(R.id.current_gallery) TextView currentGalleryText;
    @InjectView(R.id.popup_back) View popupBack;
    @InjectView(R.id.gallery_list) ListView galleryList;

    @InjectView(R.id.bottom_bar) View bottomBar;

    /**
     * The limit shown in the counter text. It starts at 4, and init subtracts one for each network
     * image already attached, so one network image leaves 3 local slots.
     */
    private int localImageNum = 4;

    private PhotoGridAdapter mGridAdapter;
    /**
     * Uris of every image attached when the screen opened, network images included; the complete
     * button compares the final selection against this set.
     */
    private HashSet<String> mOldSelectedImageSet;
    /**
     * The same list object is passed to every PhotoGridAdapter, which adds and removes paths in it
     * directly.
     */
    private ArrayList<String> mSelectedImageList;//全局图片选择类对象
    private ArrayList<String> bucketNameList;
    /**
     * Maps a bucket display name to its image paths, newest first because the query sorts by _ID
     * descending; it is filled on the background thread.
     */
    private HashMap<String, ArrayList<String>> bucketMap;

    private boolean galleryListShowing;
    /**
     * Set when a show or hide starts and cleared when popupBack's fade ends.
     */
    private boolean galleryListAnimating;

    /**
     * Read when the instance is created; popupGalleryList uses it as the starting y, so the list
     * slides in from the bottom edge of the screen.
     */
    private int screenHeight = ViewUtils.getScreenHeight();

    @SuppressWarnings("ConstantConditions")
    @OnClick({R.id.complete_button, R.id.cancel_button, R.id.current_gallery_button, R.id.popup_back})
    void clickButtons(View view) {
        // While the popup is animating, taps on any of the four buttons are ignored, so a show and
        // a hide cannot overlap.
        if (!galleryListAnimating) {
            switch (view.getId()) {
                case R.id.complete_button:
                    // A path that is selected now but was not attached at open is new, and it is
                    // added with false.
                    for (String filePath : mSelectedImageList) {
                        //新增的图片
                        if (!mOldSelectedImageSet.contains(filePath)) {
                            PostActivity.add(filePath, false);
                        }
                    }
                    for (String filePath : mOldSelectedImageSet) {
                        if (!mSelectedImageList.contains(filePath)) {
                            //删除了已经载入的图片,或者其中带了http的图片
                            PostActivity.remove(filePath, true);
                        }
                    }
                    // Only completion sets RESULT_OK. Cancel and back finish without setting a
                    // result, so the caller gets the default cancelled result.
                    setResult(Activity.RESULT_OK);
                    exit();
                    break;
                case R.id.cancel_button:
                    exit();
                    break;
                case R.id.popup_back:
                    // A tap on the dim backdrop only closes the popup and never opens it.
                    if (galleryListShowing) {
                        hideGalleryList();
                    }
                    break;
                case R.id.current_gallery_button:
                    if (!galleryListShowing) {
                        popupGalleryList();
                    } else {
                        hideGalleryList();
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_gallery);
        init();
    }

    private void init() {
        ButterKnife.inject(this);
        mOldSelectedImageSet = new HashSet<>();
        mSelectedImageList = new ArrayList<>();
        // A network image lowers localImageNum and is left out of the selection, while a local
        // image starts out selected. For example, one network image plus two local images gives a
        // limit of 3 with 2 already selected.
        for (UploadImage image : PostActivity.mImageList) {
            mOldSelectedImageSet.add(image.getUri());
            if (image.isNetwork()) {
                localImageNum--;
            } else {
                mSelectedImageList.add(image.getUri());
            }
        }
        bucketNameList = new ArrayList<>();
        bucketMap = new HashMap<>();
        // bucketNameList and bucketMap must exist before this call, because the background task
        // writes into both of them.
        refreshData();
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("PhotoGalleryActivity");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("PhotoGalleryActivity");
        super.onPause();
    }

    /**
     * Builds a fresh adapter over the shared selection list, so picks made in other buckets are
     * kept when the user switches buckets. position indexes bucketNameList, and the grid fragment
     * is replaced on each call.
     */
    private void changePhotoGridAdapter(int position) {
        AnalyzeUtil.onEvent(this, "change_gallery");
        final String galleryName = bucketNameList.get(position);
        YCVolleyApi.openBucket(galleryName);
        // Every name in bucketNameList has a map entry, because refreshData drops any whitelisted
        // bucket that the query returned no paths for.
        mGridAdapter = new PhotoGridAdapter(this, bucketMap.get(galleryName), mSelectedImageList);
        currentGalleryText.setText(galleryName);
        // The adapter has already changed the shared list when it calls back, so the size shown is
        // current. For example, two picks with a limit of 4 show "(2/4)".
        mGridAdapter.setOnItemClickListener(new PhotoGridAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String path) {
                selectedImageNumText.setText("(" + mSelectedImageList.size() + "/" + localImageNum +
                        ")");
            }
        });
        ImageGridFragment imageGridFragment = new ImageGridFragment();
        imageGridFragment.setAdapter(mGridAdapter);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, imageGridFragment).commit();
    }

    public void changeGallery(int position) {
        // Swaps the grid first and then slides the popup away.
        changePhotoGridAdapter(position);
        hideGalleryList();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exit() runs first so its slide-out transition is set, then the default handling still
        // runs.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        // overridePendingTransition takes effect right after finish, so the screen stays in place
        // while the grid slides out downward.
        finish();
        overridePendingTransition(R.anim.stay_calm, R.anim.push_bottom_out);
    }

    private void refreshData() {

        Loggy.d("(╯‵□′)╯︵┻━┻ : " + System.currentTimeMillis());
        final ArrayList<Bucket> list;
        // Uses the stored bucket whitelist when there is one. Otherwise it falls back to two
        // buckets whose weights later decide their order.
        if (YCPreference.getBucketList() != null) {
            list = YCPreference.getBucketList();
        } else {
            list = new ArrayList<>();
            list.add(new Bucket("Camera", 1000));
            list.add(new Bucket("ershoujie", 1));
        }

        CommonUtils.executeAsyncTask(new AsyncTask<Object, Object, Object>() {
            @Override
            protected Object doInBackground(Object... params) {
                String[] projection = new String[]{MediaStore.Images.ImageColumns
                        .BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATA};
                //构造bucket限定语句
                String fragment = " = ";
                StringBuilder sb = new StringBuilder();
                String[] selectionArgs = new String[list.size()];
                // Builds "name = ? or name = ? ...", with one placeholder and one argument per
                // bucket. The loop skips the last bucket so that no " or " trails the string. For
                // example, the two default buckets give two clauses with the arguments {"Camera",
                // "ershoujie"}. The list must hold at least one bucket, because the last entry is
                // read without a check.
                for (int i = 0; i < list.size() - 1; i++) {
                    Bucket b = list.get(i);
                    sb.append(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                            .append(fragment).append("?").append(" or ");
                    selectionArgs[i] = String.valueOf(b.getBucket_name());
                }

                Bucket b = list.get(list.size() - 1);
                sb.append(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
                        .append(fragment).append("?");
                selectionArgs[list.size() - 1] = String.valueOf(b.getBucket_name());

                Loggy.d("aaaaaaa: " + System.currentTimeMillis());

                // Sorting by _ID descending puts the newest images first in each bucket's list.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media
                        .EXTERNAL_CONTENT_URI, projection, sb.toString(), selectionArgs, MediaStore.Images

                        .Media._ID + " DESC");

                Loggy.d("bbbbbb:" + System.currentTimeMillis());

                if (cursor != null) {
                    if (cursor.getCount() != 0) {
                        cursor.moveToFirst();
                        do {
                            String bucketName = cursor.getString(cursor.getColumnIndex
                                    (MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                            // 获取图片的路径
                            String path = cursor.getString(cursor.getColumnIndex
                                    (MediaStore.Images.Media.DATA));
                            // Rows with a null or empty path are skipped, so a bucket that has
                            // only such rows never gets a map key.
                            if (path != null && !path.equals("")) {
                                ArrayList<String> imageList = bucketMap.get(bucketName);
                                if (imageList == null) {
                                    imageList = new ArrayList<>();
                                }
                                imageList.add(path);
                                bucketMap.put(bucketName, imageList);
                            }
                        } while (cursor.moveToNext());
                    }
                    cursor.close();
                }


                // Whitelisted buckets with no matching images are removed from list, so only
                // buckets that have a map entry reach bucketNameList.
                Set<String> nameSet = bucketMap.keySet();
                //为了返回原获得不包含白名单的文件夹要过滤一下
                Iterator<Bucket> iterator = list.iterator();
                while (iterator.hasNext()) {
                    Bucket bucketBean = iterator.next();
                    if (!nameSet.contains(bucketBean.getBucket_name())) {
                        iterator.remove();
                    }
                }

                //按照权重参数排序
                Collections.sort(list, new Comparator<Bucket>() {
                    @Override
                    public int compare(Bucket lhs, Bucket rhs) {
                        // Sorts in ascending order of weight. With the defaults, ershoujie (1)
                        // comes before Camera (1000).
                        return lhs.getBucket_weight() - rhs.getBucket_weight();
                    }
                });// - 升序
                for (Bucket bucketBean : list) {
                    bucketNameList.add(bucketBean.getBucket_name());
                }

                Loggy.d("ccccccc:" + System.currentTimeMillis());
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // The task can finish after the screen has started closing; isFinishing stops it
                // from setting up views on a closing activity.
                if (PhotoGalleryActivity.this == null ||
                        PhotoGalleryActivity.this.isFinishing()) {
                    return;
                }
                // If no bucket matched, the grid, the popup list and the counter are all left
                // untouched.
                if (bucketNameList.size() > 0) {
                    // After the ascending sort, the last index holds the highest-weight bucket,
                    // which is Camera with the defaults.
                    PhotoGalleryActivity.this.changePhotoGridAdapter(bucketNameList.size() - 1);
                    GalleryListIniter initer = new GalleryListIniter(PhotoGalleryActivity.this);
                    initer.initList(galleryList, bucketMap, bucketNameList);
                    selectedImageNumText.setText("(" + mSelectedImageList.size() + "/" +
                            localImageNum + ")");
                }
            }
        });
    }

    private void popupGalleryList() {
        galleryListShowing = true;
        galleryListAnimating = true;
        galleryList.setVisibility(View.VISIBLE);
        popupBack.setVisibility(View.VISIBLE);
        popupBack.setEnabled(true);
        // The zero-length animation resets alpha to 0 so that each opening fades in from
        // transparent to 0.7 over 300 ms.
        ViewPropertyAnimator.animate(popupBack).alpha(0).setDuration(0).start();
        ViewPropertyAnimator.animate(popupBack).alpha(0.7f).setDuration(300).setListener(new
                AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Only this fade's end clears the flag; the slide below has no listener.
                galleryListAnimating = false;
            }
        }).start();
        // maxY is one item height below the bottom bar's top. minY raises the list by one item
        // height per bucket plus one more, and it is clamped at 0. For example, with the bar at
        // y=1000, 100px items and 3 buckets, maxY is 1100 and minY is 700.
        float maxY = ViewHelper.getY(bottomBar) + ViewUtils.getDp2Px(R.dimen
                .gallery_list_item_height);
        float minY = maxY - (bucketNameList.size() + 1) * ViewUtils.getDp2Px(R.dimen
                .gallery_list_item_height);
        if (minY < 0) {
            minY = 0;
        }
        // Slides the list up from the bottom of the screen to minY.
        ObjectAnimator.ofFloat(galleryList, "y", screenHeight, minY).start();
    }

    private void hideGalleryList() {
        galleryListShowing = false;
        galleryListAnimating = true;
        // The backdrop is disabled at once so it takes no taps while it fades, and it becomes GONE
        // only when the fade ends.
        popupBack.setEnabled(false);
        ViewPropertyAnimator.animate(popupBack).alpha(0).setDuration(300).setListener(new
                AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                galleryListAnimating = false;
                popupBack.setVisibility(View.GONE);
            }
        }).start();
        float maxY = ViewHelper.getY(bottomBar) + ViewUtils.getDp2Px(R.dimen
                .gallery_list_item_height);
        float minY = maxY - (bucketNameList.size() + 1) * ViewUtils.getDp2Px(R.dimen
                .gallery_list_item_height);
        if (minY < 0) {
            minY = 0;
        }
        // Slides the list down from minY to maxY. The list is left VISIBLE at that position and is
        // not moved off the screen.
        ObjectAnimator.ofFloat(galleryList, "y", minY, maxY).start();
    }

}
