/*
 * Shows a static screen with two buttons. One opens CoinRuleActivity with TYPE_LEVEL; the other
 * closes the screen. Each button plays a slide animation in its own direction.
 */
package com.bravatro.ershoujie.module.module_home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_shop.CoinRuleActivity;

/**
 * 成为王者：怎样攒积分升到最高等级，从签到页打开，可以去看等级规则。
 */
public class BeKingctivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_be_king);
        findViewById(R.id.back_button).setOnClickListener(this);
        findViewById(R.id.level_rule_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.level_rule_button:
                // TYPE_LEVEL selects which rules CoinRuleActivity shows.
                startActivity(new Intent(this, CoinRuleActivity.class).putExtra("type", CoinRuleActivity.TYPE_LEVEL));
                overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
                break;
            case R.id.back_button:
                finish();
                // The reverse of the slide played on opening another screen.
                overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
                break;
        }
    }
}
