/*
 * Check-in screen. onCreate shows the cached streak and today's state from YCPreference and the
 * gifts stored in SignGift, then asks the server for today's state. A tap queues a sign and then a
 * check, and their events arrive on the main thread: SignEvent updates the streak and gifts, while
 * SignedEvent sets the texts, re-enables the button and, for a tap only, picks the toast. Both
 * steps need a login, which isLogin checks and offers through LoginActivity.
 */
package com.bravatro.ershoujie.module.module_checkin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_checkin.job_and_event.SignEvent;
import com.bravatro.ershoujie.module.module_checkin.job_and_event.SignJob;
import com.bravatro.ershoujie.module.module_checkin.job_and_event.SignedEvent;
import com.bravatro.ershoujie.module.module_checkin.job_and_event.SignedJob;
import com.bravatro.ershoujie.module.module_home.BeKingctivity;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.module.module_shop.ShopActivity;
import com.bravatro.ershoujie.network.result.SignedResult;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import greendao.SignGift;
import greendao.SignGiftDao;

/**
 * 签到：连续签到天数、今日签到情况、还在前面的连续签到礼物。
 * 点签到时先发 SignJob，再发 SignedJob 检查今日的签到情况：服务器拒绝重复签到时 SignJob 没有事件，
 * 只有 SignedEvent 回来，这时告诉用户今天已经签到过了。
 */
public class CheckinActivity extends BaseActivity {
    @InjectView(R.id.continuous_text) TextView continuousText;
    @InjectView(R.id.today_text) TextView todayText;
    @InjectView(R.id.sign_button) TextView signButton;
    @InjectView(R.id.gift_text) TextView giftText;

    /** 点了签到，还在等 SignedEvent */
    private boolean signing;
    /** 这次签到已被服务器接受（收到了 SignEvent） */
    private boolean signedNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin);
        ButterKnife.inject(this);
        // Stays registered until onDestroy, so events that arrive while the screen is in the
        // background still update its views.
        EventBus.getDefault().register(this);
        showContinuous(YCPreference.getContinuousNum());
        todayText.setText(YCPreference.getTodaySigned() ? "今日已签到" : "今天还没有签到");
        showGifts();
        // isLogin shows the login dialog as a side effect, so opening the screen logged out offers
        // a login at once.
        if (isLogin()) {
            check();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /** 检查今日的签到情况，回来之前签到按钮不可点 */
    private void check() {
        // Re-enabled only by SignedEvent. No signing flag is set here, so this check never shows a
        // toast.
        signButton.setEnabled(false);
        JobHelper.getInstance().getJobManager().addJobInBackground(new SignedJob());
    }

    @OnClick(R.id.sign_button) void sign() {
        // When logged out, the dialog from isLogin is shown and nothing is queued.
        if (!isLogin()) {
            return;
        }
        signing = true;
        // Cleared so the toast reflects only this tap's SignJob.
        signedNow = false;
        signButton.setEnabled(false);
        JobHelper.getInstance().getJobManager().addJobInBackground(new SignJob());
        JobHelper.getInstance().getJobManager().addJobInBackground(new SignedJob());
    }

    public void onEventMainThread(SignEvent event) {
        signedNow = true;
        // The streak comes from the sign response, not YCPreference, and the gift list is read
        // again from the SignGift table.
        showContinuous(event.getResult().getContinuous_num());
        showGifts();
    }

    public void onEventMainThread(SignedEvent event) {
        // Every SignedEvent re-enables the button, whether it came from check() or a tap, and even
        // on failure.
        signButton.setEnabled(true);
        if (event.isSuccess()) {
            SignedResult result = event.getResult();
            String text = "今日已签到，获得" + result.getGold() + "金币";
            if (result.getGift() != null) {
                text += "\n" + result.getGift().getWords();
            }
            todayText.setText(text);
            signButton.setText("今日已签到");
        } else {
            todayText.setText("今天还没有签到");
            signButton.setText("签到");
        }
        if (signing) {
            signing = false;
            // The toast follows the events. If SignJob answered, it reports success. With no
            // SignEvent but a signed day, it reports already signed. Otherwise it reports failure.
            // Example: a second tap on a signed day gets no SignEvent and a successful
            // SignedEvent, giving 今天已经签到过了.
            ToastUtil.showShortToast(signedNow ? "签到成功" : event.isSuccess() ? "今天已经签到过了" : "签到失败，请稍后再试");
        }
    }

    private void showContinuous(int days) {
        continuousText.setText("已连续签到 " + days + " 天");
    }

    private void showGifts() {
        StringBuilder text = new StringBuilder();
        // Gifts are listed by ascending Position, one per line; positions 3 and 7 give 第3天：… then
        // 第7天：…. An empty table shows the hint instead.
        for (SignGift gift : DBHelper.getInstance().getDaoSession().getSignGiftDao().queryBuilder()
                .orderAsc(SignGiftDao.Properties.Position).list()) {
            text.append(text.length() == 0 ? "" : "\n").append("第").append(gift.getPosition()).append("天：")
                    .append(gift.getWords());
        }
        giftText.setText(text.length() == 0 ? "签到后可以看到连续签到礼物" : text);
    }

    private boolean isLogin() {
        // Logged out means no stored token. The dialog's login button comes back through
        // onActivityResult with request code 1.
        if (YCPreference.getToken().equals("")) {
            new AlertDialog.Builder(this)
                    .setTitle("登录后可签到，现在登录？")
                    .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startActivityForResult(new Intent(CheckinActivity.this, LoginActivity.class), 1);
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login started from the dialog's request code 1 triggers a fresh check.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            check();
        }
    }

    @OnClick(R.id.rule_button) void rule() {
        open(CheckinRuleActivity.class);
    }

    @OnClick(R.id.shop_button) void shop() {
        open(ShopActivity.class);
    }

    @OnClick(R.id.be_king_button) void beKing() {
        open(BeKingctivity.class);
    }

    /**
     * Forward navigation slides the new screen in from the right; back() uses the reverse
     * animation pair.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @OnClick(R.id.back_button) void back() {
        finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }
}
