/*
 * Hosts three text tabs over one frame. Choosing a tab recolors the tabs and replaces the frame's
 * fragment with a new CheckRuleFragment for that type. A tab's index in tabs equals its TYPE_
 * constant, which is how onClick turns the clicked view into a type.
 */
package com.bravatro.ershoujie.module.module_shop;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.util.ViewUtils;

/**
 * 规则：金币、积分、等级三个标签，各是一个 CheckRuleFragment。extra "type" 选开始显示的标签。
 */
public class CoinRuleActivity extends BaseActivity implements View.OnClickListener {

    /** Rule 的 type：RuleGoldJob、RulePointJob、RuleLevelJob 各存一种 */
    public static final int TYPE_GOLD = 0, TYPE_POINT = 1, TYPE_LEVEL = 2;

    private TextView[] tabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_rule);
        tabs = new TextView[]{(TextView) findViewById(R.id.gold_tab), (TextView) findViewById(R.id.point_tab),
                (TextView) findViewById(R.id.level_tab)};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.back_button).setOnClickListener(this);
        // After recreation the fragment manager restores the last fragment itself, so the starting
        // tab is shown only on first creation.
        if (savedInstanceState == null) {
            show(getIntent().getIntExtra("type", TYPE_GOLD));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_button) {
            finish();
            overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
            return;
        }
        // Clicking the tab that is already selected still replaces the fragment, which queues that
        // rule job again.
        for (int type = 0; type < tabs.length; type++) {
            if (tabs[type] == v) {
                show(type);
            }
        }
    }

    private void show(int type) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(ViewUtils.getColor(i == type ? R.color.theme_green : R.color.text_dark));
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, CheckRuleFragment.newInstance(type)).commit();
    }
}
