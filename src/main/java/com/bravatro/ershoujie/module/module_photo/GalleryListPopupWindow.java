/*
 * Shows the image library list in a pop-up window over PhotoGalleryActivity and reports the chosen
 * library back to it. The constructor inflates the content, sizes the window to full width and
 * content height, makes it focusable and sets its animation and a transparent background, then
 * finds the ListView inside the content. initData must be called before the list shows rows: it
 * stores the two path lists and then builds the adapter, which reads them. The adapter lists the
 * library images first and system images second, each only when non-empty, and highlights the
 * selected row with a separate layout.
 */
package com.bravatro.ershoujie.module.module_photo;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.ErshoujieApplication;

import java.util.ArrayList;

public class GalleryListPopupWindow extends PopupWindow {

    private View rootView;
    private ListView galleryList;
    private PhotoGalleryActivity mActivity;


    private ArrayList<String> mSystemImageList;
    private ArrayList<String> mBravatroImageList;
    /**
     * Index of the row last chosen; starts at 0 to match the adapter's initial selection, and
     * clicks on it are ignored.
     */
    private int currentPosition = 0;

    public GalleryListPopupWindow(PhotoGalleryActivity activity, View.OnClickListener l) {
        super(activity);
        this.mActivity = activity;

        LayoutInflater mInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = mInflater.inflate(R.layout.dialog_gallery_list, null);
        setContentView(rootView);
        //设置弹出窗体的宽
        this.setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimBottom);
        //实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Found inside rootView, so the list must carry the gallery_list id in
        // dialog_gallery_list.
        galleryList = (ListView) rootView.findViewById(R.id.gallery_list);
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
                // Tells the activity the row index; which library that is depends on which lists
                // were non-empty when the adapter was built.
                mActivity.changeGallery(position);
                // Selection is updated after the activity call, and notifyDataSetChanged makes the
                // ListView ask getView again, swapping the old and new rows' layouts.
                adapter.setSelectedPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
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
            // Example: with 5 library paths and 0 system paths the adapter has one row with count
            // 5, and row 0 maps to the library list.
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
            // Two types, one per row layout, keep the selected and default rows apart.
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
            // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
            return galleryItemList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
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
            // String.valueOf keeps setText from reading the count as a resource id.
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
