package com.bravatro.ershoujie.module.module_message;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.util.ViewUtils;

/**
 * The notices (collected, deleted or expired goods, the school certification result). Opened
 * from the message centre and by a push of a notice.
 */
public class NoticeListActivity extends BaseSwipeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_list);
        getSwipeBackLayout().setEdgeSize((int) (ViewUtils.getScreenWidth() / 1.3f));
        getSwipeBackLayout().setEdgeTrackingEnabled(1);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, new NoticeListFragment()).commit();
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("NoticeListActivity");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("NoticeListActivity");
        super.onPause();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }
}
