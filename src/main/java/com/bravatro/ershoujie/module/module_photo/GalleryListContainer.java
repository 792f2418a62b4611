/*
 * Builds the list of image libraries shown by PhotoGalleryActivity and reports which one the user
 * picks. The constructor inflates the list, and initData stores the two path lists before creating
 * the adapter, because the adapter's constructor reads both lists to build its rows. A click on a
 * new row calls changeGallery on the activity with the row position, then marks that row selected
 * so the adapter redraws it with the selected layout. currentPosition and the adapter's
 * selectedPosition both start at 0, so the first row begins highlighted and repeated clicks on it
 * are ignored.
 */
package com.bravatro.ershoujie.module.module_photo;

import android.content.Context;
import android.view.LayoutInflater;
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

public class GalleryListContainer {
    private ListView galleryList;
    private PhotoGalleryActivity mActivity;

    private ArrayList<String> mSystemImageList;
    private ArrayList<String> mBravatroImageList;
    /**
     * Last clicked row; clicks on this same position are dropped so changeGallery runs only when
     * the choice changes.
     */
    private int currentPosition = 0;

    public GalleryListContainer(PhotoGalleryActivity activity) {
        this.mActivity = activity;
        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout's root is cast straight to ListView, so dialog_gallery_list must have a
        // ListView as its root or this throws ClassCastException.
        galleryList = (ListView) mInflater.inflate(R.layout.dialog_gallery_list, null);
    }

    public void initData(ArrayList<String> systemImageList, ArrayList<String> bravatroImageList) {
        mSystemImageList = systemImageList;
        mBravatroImageList = bravatroImageList;

        final GalleryListAdapter adapter = new GalleryListAdapter(ErshoujieApplication.getContext());
        galleryList.setAdapter(adapter);
        galleryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (currentPosition == position) {
                    return;
                } else {
                    currentPosition = position;
                }
                // The position passed on is a row index, not a fixed library id: with no library
                // images, row 0 is the system library.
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
        Context mContext;

        ArrayList<GalleryItem> galleryItemList;
        int selectedPosition = 0;

        GalleryListAdapter(Context context) {
            this.mContext = context;
            galleryItemList = new ArrayList<GalleryItem>();
            // Rows are added library first, system second, each only when its list is non-empty;
            // with both lists empty the list shows no rows.
            if(mBravatroImageList.size()!=0) {
                galleryItemList.add(new GalleryItem("二手图库", mBravatroImageList.size()));
            }
            if(mSystemImageList.size()!=0) {
                galleryItemList.add(new GalleryItem("系统图库", mSystemImageList.size()));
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
            // The row's type picks the layout, so only the selected position gets the
            // listitem_gallery_selected look.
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
            // The count is turned into a String first; passing the int directly would be read by
            // setText as a string resource id.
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
