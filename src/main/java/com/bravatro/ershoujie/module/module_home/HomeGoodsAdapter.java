/*
 * Renders HomeGoods items as grid cells for a LazyListAdapter. Each cell view is inflated once and
 * reused, with a Holder kept in its tag so the view lookups run only when a view is first seen.
 * Binding a cell first cancels the image load still attached to its holder, then starts a mid-size
 * image load for the new item and fills in the price, name, cert info, trade place and school
 * text.
 */
package com.bravatro.ershoujie.module.module_home;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;

import greendao.HomeGoods;

public class HomeGoodsAdapter extends LazyListAdapter<HomeGoods> {
    private LayoutInflater mLayoutInflater;

    public HomeGoodsAdapter(Context context) {
        // 获得父Activity的当前的LayoutInflate
        mLayoutInflater = ((Activity) context).getLayoutInflater();
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, final ViewGroup parent) {
        if (view == null) {
            // With a null root, the item layout's own root layout_* attributes are not applied.
            view = mLayoutInflater.inflate(R.layout.griditem_home_goods, null);
        }
        HomeGoods goods = getItem(position);
        Holder holder = getHolder(view);
        if (holder.image != null) {
            // A reused view may still be loading the previous item's image; cancelling keeps that
            // result from landing on this cell.
            if (holder.imageRequest != null) {
                holder.imageRequest.cancelRequest();
            }
            // Converts the stored image value to its mid-size URL before loading.
            String goodsImageUrl = YCVolleyApi.getImageMidUrl(goods.getGoods_image());
            holder.imageRequest
                    = RequestManager.loadImageMid(holder.image, goodsImageUrl);
            // The raw price value is shown with the ￥ sign in front.
            holder.goods_price.setText("￥" + goods.getGoods_price());
            holder.goods_name.setText(goods.getGoods_name());
            holder.goods_cert_info.setText(goods.getGoods_user_cert_info());
            holder.goods_trade_place.setText(goods.getGoods_trade_place());
            holder.goodsSchoolNameText.setText(goods.getGoods_school_name());
        }
        return view;
    }

    /**
     * The tag caches the Holder per view: the first call binds it and stores it, and later calls
     * for the recycled view reuse it.
     */
    private Holder getHolder(View view) {
        Holder holder = (Holder) view.getTag();
        if (holder == null) {
            holder = new Holder(view);
            view.setTag(holder);
        }
        return holder;
    }

    class Holder {
        @InjectView(R.id.goods_school_name) TextView goodsSchoolNameText;
        @InjectView(R.id.image) ImageView image;
        @InjectView(R.id.goods_name) TextView goods_name;
        @InjectView(R.id.goods_trade_place) TextView goods_trade_place;
        @InjectView(R.id.goods_cert_info) TextView goods_cert_info;
        @InjectView(R.id.goods_price) TextView goods_price;
        /**
         * Handle of this cell's in-flight image load, kept so the next bind can cancel it.
         */
        public ImageLoader.ImageContainer imageRequest;

        public Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
