/*
 * Fills a caller-supplied ListView with one row per photo bucket, showing each bucket's name and
 * image count, and reports the user's choice to PhotoGalleryActivity. initList stores the view,
 * the bucket map and the ordered name list and sets the starting selection before building the
 * adapter. Clicking a different row calls changeGallery with that row's index in the name list and
 * redraws the list so the new row uses the selected layout; clicking the current row does nothing.
 */
package com.bravatro.ershoujie.module.module_photo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.ErshoujieApplication;

import java.util.ArrayList;
import java.util.HashMap;

/*
* PhotoGalleryActivity的相册列表；
* */
public class GalleryListIniter {
    private ListView galleryList;
    private PhotoGalleryActivity mActivity;

    private HashMap<String,ArrayList<String>> mBucketMap;
    private ArrayList<String> mBucketNameList;
    private int currentPosition = 0;

    public GalleryListIniter(PhotoGalleryActivity activity) {
        this.mActivity = activity;
    }

    public void initList(ListView galleryList,HashMap<String,ArrayList<String>> bucketMap,ArrayList<String> bucketNameList){
        this.galleryList = galleryList;
        this.mBucketNameList = bucketNameList;
        this.mBucketMap = bucketMap;
        // The last bucket starts selected: with three names currentPosition is 2; with an empty
        // name list it is -1, so no row is highlighted.
        this.currentPosition = mBucketNameList.size()-1;

        // Must follow the assignments above, since the adapter copies currentPosition into
        // selectedPosition when it is constructed.
        final GalleryListAdapter adapter = new GalleryListAdapter(ErshoujieApplication.getContext());
        this.galleryList.setAdapter(adapter);
        this.galleryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currentPosition == position) {
                    return;
                } else {
                    currentPosition = position;
                }
                // The index matches mBucketNameList, since rows were built in that order.
                mActivity.changeGallery(position);
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }


    public ListView getListView() {
        return galleryList;
    }

    class GalleryListAdapter extends BaseAdapter {
        final int TYPE_SELECTED = 0;
        final int TYPE_DEFAULT = 1;
        /**
         * Read once at construction; later clicks update it through setSelectedPosition rather
         * than through currentPosition.
         */
        int selectedPosition = currentPosition;
        Context mContext;

        ArrayList<GalleryItem> galleryItemList;
        GalleryListAdapter(Context context) {
            this.mContext = context;
            galleryItemList = new ArrayList<GalleryItem>();
            for(String key:mBucketNameList){
                // Every name in the list must be a key in the map, or get returns null and size()
                // throws NullPointerException; row order follows the name list.
                galleryItemList.add(new GalleryItem(key,mBucketMap.get(key).size()));
            }
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }


        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == selectedPosition) {
                return TYPE_SELECTED;
            } else {
                return TYPE_DEFAULT;
            }
        }

        @Override
        public int getCount() {
            return galleryItemList.size();
        }

        @Override
        public Object getItem(int position) {
            return galleryItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getItemViewType compares against selectedPosition, so each redraw after a click
            // switches layouts for the old and new rows.
            switch (getItemViewType(position)) {
                case TYPE_SELECTED:
                    convertView = View.inflate(ErshoujieApplication.getContext(), R.layout.listitem_gallery_selected, null);
                    break;
                case TYPE_DEFAULT:
                    convertView = View.inflate(ErshoujieApplication.getContext(), R.layout.listitem_gallery, null);
                    break;
            }

            Holder holder = new Holder(convertView);
            convertView.setTag(holder);

            GalleryItem galleryItem = (GalleryItem) getItem(position);
            // Converted to String so setText does not treat the count as a string resource id.
            holder.numText.setText(String.valueOf(galleryItem.num));
            holder.nameText.setText(galleryItem.name);

            return convertView;
        }

        class Holder {
            @InjectView(R.id.gallery_image_num)
            TextView numText;
            @InjectView(R.id.gallery_name)
            TextView nameText;

            Holder(View view) {
                ButterKnife.inject(this, view);
            }
        }

        class GalleryItem {
            String name;
            int num;

            GalleryItem(String name, int num) {
                this.name = name;
                this.num = num;
            }
        }
    }
}
