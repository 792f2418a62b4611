package com.bravatro.ershoujie.module.module_goodsdetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.util.DBHelper;

import greendao.GoodsDetail;

/**
 * Placeholder: shows the screen title only; the detail views are still to be built. The getters
 * read the cached GoodsDetail of the "goods_id" argument and return null until it is stored.
 */
public class GoodsDetailFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_goods_detail, container, false);
    }

    private GoodsDetail detail() {
        Bundle args = getArguments();
        if (args == null) return null;
        return DBHelper.getInstance().getDaoSession().getGoodsDetailDao().load(args.getLong("goods_id"));
    }

    public String getGoodsName() {
        GoodsDetail detail = detail();
        return detail == null ? null : detail.getGoods_name();
    }

    public String getQQ() {
        GoodsDetail detail = detail();
        return detail == null ? null : detail.getGoods_user_qq();
    }

    public String getPhoneNumber() {
        GoodsDetail detail = detail();
        return detail == null ? null : detail.getGoods_user_phone_number();
    }

    public String getGoodsDescription() {
        GoodsDetail detail = detail();
        return detail == null ? null : detail.getGoods_detail();
    }

    public String getGoodsImage1() {
        GoodsDetail detail = detail();
        if (detail == null || detail.getGoods_image() == null) return null;
        return detail.getGoods_image_list().get(0);
    }
}
