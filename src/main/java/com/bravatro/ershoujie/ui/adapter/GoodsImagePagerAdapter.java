/*
 * Pager adapter that makes a fresh ImageView for each page when the pager asks for it and removes
 * it when the page is destroyed; no views are reused, and ImageManager loads each image into its
 * view.
 */
package com.bravatro.ershoujie.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bravatro.ershoujie.util.data.ImageManager;

import java.util.ArrayList;

/**
 * One full-size page per image. An entry is a remote URL ("http...") or a local file path.
 */
public class GoodsImagePagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so a change to the list needs notifyDataSetChanged before the pager sees
     * the new count.
     */
    private final ArrayList<String> mImageList;

    public GoodsImagePagerAdapter(ArrayList<String> imageList) {
        mImageList = imageList;
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object is the ImageView itself, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        String path = mImageList.get(position);
        ImageManager.getInstance().displayImage(imageView, path.startsWith("http") ? path : "file://" + path, null);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
