/*
 * Confirmation screen that shows "已兑换：" (exchanged:) followed by the gift name passed in by
 * ShopDetailActivity. It closes with a slide-out animation when back is tapped.
 */
package com.bravatro.ershoujie.module.module_shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;

/**
 * 兑换成功，extra "goods_name" 是兑换的礼品。
 */
public class ExchangeSuccessActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        ((TextView) findViewById(R.id.goods_name)).setText("已兑换：" + getIntent().getStringExtra("goods_name"));
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
            }
        });
    }
}
