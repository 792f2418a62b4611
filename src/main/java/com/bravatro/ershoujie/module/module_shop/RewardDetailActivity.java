/*
 * Shows one ledger entry, loaded from the local CheckDetail table by the id that
 * CheckDetailActivity passed; it makes no network call. The entry's reason, gold, points and time
 * are written as labelled lines.
 */
package com.bravatro.ershoujie.module.module_shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.util.DBHelper;

import greendao.CheckDetail;

/**
 * 收支明细中的一条（extra "id" 是本地 CheckDetail 的 id）。
 */
public class RewardDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
            }
        });
        CheckDetail detail = DBHelper.getInstance().getDaoSession().getCheckDetailDao()
                .load(getIntent().getLongExtra("id", 0));
        // If no row has that id (including the default 0 when the extra is absent), the layout
        // keeps its default texts and only back works.
        if (detail == null) {
            return;
        }
        ((TextView) findViewById(R.id.reason_text)).setText("事项：" + detail.getReason());
        ((TextView) findViewById(R.id.gold_text)).setText("金币：" + detail.getGold());
        ((TextView) findViewById(R.id.point_text)).setText("积分：" + detail.getPoint());
        ((TextView) findViewById(R.id.time_text)).setText("时间：" + detail.getTime());
    }
}
