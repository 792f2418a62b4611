/*
 * Renders ClassGoods records from a lazy list as rows of the goods list, inflating one row layout
 * per item. getView reuses a recycled row when the list passes one and takes its Holder from the
 * row's tag, or creates and tags one. It then fills the image, price, name, seller info and trade
 * place from the item at that position. Each holder remembers its pending image request, so a
 * reused row drops the old picture load before starting the new one.
 */
package com.bravatro.ershoujie.module.module_category;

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

import greendao.ClassGoods;

public class ClassGoodsAdapter extends LazyListAdapter<ClassGoods> {

    private LayoutInflater mLayoutInflater;

    /**
     * The context is cast to Activity to get its inflater, so passing any other Context type fails
     * here with a ClassCastException.
     */
    public ClassGoodsAdapter(Context context) {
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
            view = mLayoutInflater.inflate(R.layout.listitem_class_item, null);
        }
        Holder holder = getHolder(view);

        if (holder.goodsImage != null) {
            // A recycled row may still be loading the picture of the item it showed before;
            // cancelling that request keeps a late image from landing on the new item.
            if(holder.imageRequest != null) holder.imageRequest.cancelRequest();
            ClassGoods item = getItem(i);
            String imgUrl = YCVolleyApi.getImageSmallUrl(item.getGoods_image());
            holder.imageRequest = RequestManager.loadImageSmall(holder.goodsImage, imgUrl);
            // The price is shown after a yuan sign, so a price of 25 becomes "￥25".
            holder.goodsPriceText.setText(String.valueOf("￥" + item.getGoods_price()));
            holder.goodsNameText.setText(item.getGoods_name().trim());
            holder.sellerDepartmentGradeText.setText(item.getGoods_user_cert_info());
            holder.sellerNameText.setText(item.getGoods_user_nickname());
            holder.goodsTradePlaceText.setText(item.getGoods_trade_place());
        }
        return view;
    }

    //get view holder
    private Holder getHolder(View view) {
        // The holder rides in the row's tag, so its view lookups run only the first time a given
        // row view is bound.
        Holder holder = (Holder) view.getTag();
        if (null == holder) {
            holder = new Holder(view);
            view.setTag(holder);
        }
        return holder;
    }

    //view holder
    class Holder {
        @InjectView(R.id.goods_trade_place)
        TextView goodsTradePlaceText;
        @InjectView(R.id.goods_name)
        TextView goodsNameText;
        @InjectView(R.id.seller_name)
        TextView sellerNameText;
        @InjectView(R.id.seller_department_grade)
        TextView sellerDepartmentGradeText;
        @InjectView(R.id.goods_price)
        TextView goodsPriceText;
        @InjectView(R.id.goods_image)
        ImageView goodsImage;
        /**
         * Handle of the last small-image load started for this row, kept so the next bind can
         * cancel it.
         */
        ImageLoader.ImageContainer imageRequest;

        public Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
