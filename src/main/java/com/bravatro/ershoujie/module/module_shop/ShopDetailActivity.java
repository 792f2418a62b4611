package com.bravatro.ershoujie.module.module_shop;

import android.os.Bundle;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * Placeholder: shows the screen title only (奖品详情).
 */
public class ShopDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
    }
}
