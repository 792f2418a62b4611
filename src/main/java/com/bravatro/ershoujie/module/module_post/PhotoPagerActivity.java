/*
 * Shows a full-screen pager over the photos that PostActivity holds statically, opened at
 * PostActivity.showPhotoPagerPos. It copies the image URIs into its own list and tracks the
 * visible page in currentPos. From that page it either removes the photo or makes it the cover by
 * writing PostActivity.coverPos. It then returns RESULT_OK and closes with a slide-down animation.
 * The cover button's icon shows whether the visible page is the current cover.
 */
package com.bravatro.ershoujie.module.module_post;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.type.UploadImage;
import com.bravatro.ershoujie.ui.adapter.GoodsImagePagerAdapter;

import java.util.ArrayList;

public class PhotoPagerActivity extends BaseActivity {

    @InjectView(R.id.goods_images)
    ViewPager viewPager;
    @InjectView(R.id.cover_button)
    ImageView coverButton;

    private GoodsImagePagerAdapter adapter;
    private ArrayList<String> mImageList;
    private int currentPos;

    @OnClick(R.id.delete_button)
    void delete() {
        // The photo is removed by the URI of the visible page, so currentPos must still be a valid
        // index into the copied list.
        PostActivity.remove(mImageList.get(currentPos), false);
        setResult(RESULT_OK);
        exit();
    }

    @OnClick(R.id.cover_button)
    void cover() {
        PostActivity.coverPos = currentPos;
        coverButton.setImageResource(R.drawable.photo_view_covering);
        setResult(RESULT_OK);
        exit();
    }

    @OnPageChange(R.id.goods_images)
    void onPageChange(int pos) {
        currentPos = pos;
        if (currentPos == PostActivity.coverPos)
            coverButton.setImageResource(R.drawable.photo_view_covering);
        else
            coverButton.setImageResource(R.drawable.photo_view_setcover);
    }

    @Override
    public void onCreate(Bundle savedInstanceBundle) {
        super.onCreate(savedInstanceBundle);
        setContentView(R.layout.activity_photo_pager);
        ButterKnife.inject(this);
        currentPos = PostActivity.showPhotoPagerPos;
        mImageList = new ArrayList<String>();
        for (UploadImage uploadImage: PostActivity.mImageList) {
            mImageList.add(uploadImage.getUri());
        }

        // Only the covering icon is set here; any other page keeps the layout's default icon until
        // onPageChange swaps it.
        if (PostActivity.coverPos == currentPos)
            coverButton.setImageResource(R.drawable.photo_view_covering);
        adapter = new GoodsImagePagerAdapter(mImageList);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentPos);
    }

    private void exit() {
        // overridePendingTransition must come right after finish so the slide-down replaces the
        // default exit animation.
        finish();
        overridePendingTransition(R.anim.stay_calm, R.anim.push_bottom_out);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }
}
