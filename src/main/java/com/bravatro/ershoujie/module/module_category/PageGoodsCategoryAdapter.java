/*
 * Renders GoodsCategory records from a lazy list as category rows showing an icon, a name and a
 * description. Each row view carries its Holder in its tag, so recycled rows skip the view
 * lookups. getView then fills the holder from the item at that position, including a name color
 * taken from the item.
 */
package com.bravatro.ershoujie.module.module_category;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.util.data.ImageManager;

import greendao.GoodsCategory;

public class PageGoodsCategoryAdapter extends LazyListAdapter<GoodsCategory> {

    private LayoutInflater mLayoutInflater;

    public PageGoodsCategoryAdapter(Context context) {
        // The context is cast to Activity for its inflater, so any other Context type fails here
        // with a ClassCastException.
        mLayoutInflater = ((Activity) context).getLayoutInflater();
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so rows are told apart by position only.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = mLayoutInflater.inflate(R.layout.listitem_category, null);
        }
        Holder holder = getHolder(view);

        final GoodsCategory item = getItem(i);

        // A row is filled only when both the holder's image view and the item exist. With a null
        // item, the recycled view is returned still showing whatever it held before.
        if (holder.image != null && item != null) {
            ImageManager.displayWithCache(holder.image,
                    item.getClass_icon_url());
            holder.text_class_name.setText(item.getClass_name());
            holder.text_class_description.setText(item
                    .getClass_description());

            int colorInt;
            // A missing or empty color string falls back to black. Otherwise Color.parseColor
            // reads it, so "#FF0000" gives red, and a string it cannot parse throws
            // IllegalArgumentException.
            if (null == item.getClass_name_color()
                    || "".equals(item.getClass_name_color())) {
                colorInt = Color.BLACK;
            } else {
                colorInt = Color.parseColor(item.getClass_name_color());
            }
            holder.text_class_name.setTextColor(colorInt);
        }
        return view;
    }

    //get view holder
    private Holder getHolder(View view) {
        Holder holder = (Holder) view.getTag();
        if (null == holder) {
            holder = new Holder(view);
            view.setTag(holder);
        }
        return holder;
    }

    //view holder
    class Holder {
        @InjectView(R.id.text_class_name)
        public TextView text_class_name;
        @InjectView(R.id.text_class_description)
        public TextView text_class_description;
        @InjectView(R.id.image_parent_class)
        public ImageView image;

        public Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
