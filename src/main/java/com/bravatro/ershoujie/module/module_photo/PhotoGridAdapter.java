/*
 * Shows one bucket's images as thumbnails, with a marker on those already selected. A tap toggles
 * the image's path in a selection list owned by the caller, which is capped at 4 minus
 * PostActivity.networkImageNum, and then notifies the single listener. Because the selection list
 * is shared, the state of the marker follows the caller's list across adapters.
 */
package com.bravatro.ershoujie.module.module_photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.module.module_post.PostActivity;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.data.ImageManager;

import java.util.ArrayList;
import java.util.HashSet;

public class PhotoGridAdapter extends BaseAdapter {

    private ArrayList<String> mImageList;
    private ArrayList<String> mSelectedImageList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private HashSet<String> uploadedImageUrls;

    public PhotoGridAdapter(Context context, ArrayList<String> list, ArrayList<String>
            selectedImages) {
        this.mContext = context;
        this.mImageList = list;
        uploadedImageUrls = new HashSet<>();

        // A reference is stored, not a copy, so every add and remove here changes the activity's
        // list.
        mSelectedImageList = selectedImages;
        for (String s : mSelectedImageList) {
            uploadedImageUrls.add(s);
        }
    }

    @Override
    public int getCount() {
        return mImageList.size();
    }

    @Override
    public String getItem(int position) {
        return mImageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // A recycled view keeps its holder in its tag, which avoids calling findViewById again on
        // each bind.
        if (convertView == null) {
            holder = new Holder();
            convertView = View.inflate(mContext, R.layout.griditem_image, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            holder.selected = (ImageView) convertView.findViewById(R.id.selected);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        String path = mImageList.get(position);
        holder.imageView.setTag(path);
        ImageManager.displayThumb(holder.imageView, path);
        // The marker is set on every bind, because a recycled view may still show the previous
        // image's state.
        if (isInSelectedImageList(path)) {
            holder.selected.setVisibility(View.VISIBLE);
        } else {
            holder.selected.setVisibility(View.GONE);
        }

        // The listener is replaced on every bind, so it always captures the position and holder
        // that the view currently shows.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String clickedPath = mImageList.get(position);
                if (isInSelectedImageList(clickedPath)) {
                    remove(clickedPath);
                    holder.selected.setVisibility(View.GONE);
                } else {
                    // With one network image the cap is 3. A fourth tap then shows the toast and
                    // returns before the listener is called.
                    if (mSelectedImageList.size() >= (4 - PostActivity.networkImageNum)) {
                        ToastUtil.showShortToast(R.string.max_4_photo);
                        return;
                    } else {
                        add(clickedPath);
                        holder.selected.setVisibility(View.VISIBLE);
                    }
                }

                // A listener must be set before any tap reaches this point; the activity sets one
                // right after it builds the adapter.
                mOnItemClickListener.onItemClick(position, clickedPath);
            }
        });
        return convertView;
    }

    private void remove(String url) {
        mSelectedImageList.remove(url);
    }

    private void add(String url) {
        mSelectedImageList.add(url);
    }

    /**
     * Checks membership by scanning the list in order and comparing each entry with equals.
     */
    private boolean isInSelectedImageList(String selectedString) {
        for (int i = 0; i < mSelectedImageList.size(); i++) {
            if (mSelectedImageList.get(i).equals(selectedString)) {
                return true;
            }
        }
        return false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The first listener is kept, and later calls to this method have no effect.
        if (mOnItemClickListener == null) {
            mOnItemClickListener = listener;
        }
    }

    class Holder {
        private ImageView imageView;
        private ImageView selected;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String uri);
    }

}
