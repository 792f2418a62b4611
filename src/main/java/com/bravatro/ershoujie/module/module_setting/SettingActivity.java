/*
 * All buttons share one click handler that dispatches by view id to the sub-pages, the update
 * check, sharing and logout. Sub-pages open with a plain startActivity, but the school switch is
 * started for a result and forwarded to this activity's caller by finishing with the same code.
 * The activity stays registered on EventBus for its whole life only to receive
 * WeixinAppShareEvent. The save-flow checkbox writes its preference and the application flag
 * together, so a change applies without a restart.
 */
package com.bravatro.ershoujie.module.module_setting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.module.module_mine.UpdateDialog;
import com.bravatro.ershoujie.module.module_setting.job_and_event.LogoutEvent;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JPushUtil;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.UmengShareUtil;
import com.bravatro.ershoujie.wxapi.WeixinAppShareEvent;
import com.renn.rennsdk.RennClient;
import com.umeng.fb.FeedbackAgent;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.umeng.update.UpdateStatus;

import de.greenrobot.event.EventBus;

import greendao.DaoSession;

/**
 * Settings, opened from MineFragment for result (extra "logined": show the logout button). Ends
 * with Globals.RESULT_SCHOOL_SWITCH after a school switch and Globals.RESULT_LOGOUT after logging
 * out.
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Every id here must exist in the layout, since findViewById's result is used without a
        // null check; a new button needs its id here and a case in onClick.
        int[] buttons = {R.id.back_button, R.id.school_switch_button, R.id.check_update_button, R.id.feedback_button,
                R.id.share_button, R.id.help_button, R.id.about_button, R.id.join_button, R.id.logout_button};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        ((TextView) findViewById(R.id.school_name_text)).setText(YCPreference.getSchool());
        // The extra defaults to false, so a caller that omits it gets no logout button.
        if (!getIntent().getBooleanExtra("logined", false)) {
            findViewById(R.id.logout_button).setVisibility(View.GONE);
        }
        // The remembered choice of SavaFlowDialog: "yes" turns save-flow mode on whenever mobile
        // data is in use, "" keeps it off without asking again.
        CheckBox saveFlowCheckbox = (CheckBox) findViewById(R.id.save_flow_checkbox);
        // Any stored value other than "yes" shows the box unchecked.
        saveFlowCheckbox.setChecked("yes".equals(YCPreference.getRememberSelection()));
        saveFlowCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                YCPreference.storeRememberSelection(checked ? "yes" : "");
                // The mode turns on only when the box is checked and useGprs is also true;
                // checking it while useGprs is false stores the choice but leaves the mode off.
                ErshoujieApplication.saveFlowMode = checked && ErshoujieApplication.useGprs;
            }
        });
        // Only onEventMainThread for WeixinAppShareEvent depends on this registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish, so every way of closing, including the back key and both result
        // paths, slides down.
        overridePendingTransition(R.anim.stay_calm, R.anim.push_bottom_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.school_switch_button:
                // Started for a result so onActivityResult can pass a switch on to this activity's
                // caller.
                startActivityForResult(new Intent(this, SchoolSwitchActivity.class), Globals.ACTION_SCHOOL_SWITCH);
                break;
            case R.id.check_update_button:
                checkUpdate();
                break;
            case R.id.feedback_button:
                new FeedbackAgent(this).startFeedbackActivity();
                break;
            case R.id.share_button:
                share();
                break;
            case R.id.help_button:
                open(HelpActivity.class);
                break;
            case R.id.about_button:
                open(AboutActivity.class);
                break;
            case R.id.join_button:
                open(JoinActivity.class);
                break;
            case R.id.logout_button:
                // Logout runs only from the dialog's positive button; the negative button just
                // closes the dialog.
                new AlertDialog.Builder(this).setTitle("确定退出登录？")
                        .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            default:
                break;
        }
    }

    private void open(Class<?> page) {
        startActivity(new Intent(this, page));
        // Applied right after startActivity, so the new page pushes in from the right while this
        // one uses hide_out.
        overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // SchoolSwitchActivity has stored the school and told the other screens; the main screen
        // goes back to the home tab.
        if (requestCode == Globals.ACTION_SCHOOL_SWITCH && resultCode == Globals.RESULT_SCHOOL_SWITCH) {
            // Only a real switch reaches here; a cancelled or unchanged choice leaves the settings
            // open.
            setResult(Globals.RESULT_SCHOOL_SWITCH);
            finish();
        }
    }

    /**
     * A manual check: unlike MainActivity's check at start, it also offers an ignored version and
     * tells when there is nothing new.
     */
    private void checkUpdate() {
        // The listener is set before forceUpdate so that the answer to this check reaches this
        // screen.
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // A missing response counts as no update; the toast then reports "already latest"
                // only for UpdateStatus.No and a failed check for every other status.
                if (updateInfo != null && updateInfo.hasUpdate) {
                    new UpdateDialog(SettingActivity.this, updateInfo).show();
                } else {
                    ToastUtil.showShortToast(updateStatus == UpdateStatus.No ? "已经是最新版本" : "检查更新失败");
                }
            }
        });
        UmengUpdateAgent.forceUpdate(this);
    }

    /**
     * Shares the app. APPSHARE tells the Weixin callback (wxapi.WXEntryActivity) to answer with a
     * WeixinAppShareEvent; other platforms answer through the listener.
     */
    private void share() {
        // Set before share so the Weixin callback treats this share as the app's own.
        UmengShareUtil.APPSHARE = true;
        UmengShareUtil.share(this, "http://market.example/mobile/", getString(R.string.account_share_text),
                getString(R.string.app_name), null, new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                        // Only code 200 is reported; any other code ends without a message.
                        if (eCode == 200) {
                            ToastUtil.showShortToast("分享成功");
                        }
                    }
                });
    }

    public void onEventMainThread(WeixinAppShareEvent event) {
        // Shown for every WeixinAppShareEvent received while this screen is registered.
        ToastUtil.showShortToast("分享成功");
    }

    /**
     * Forgets the account: its preferences and the tables that hold its own data (goods,
     * favourites, messages, coin details, check-in gifts), the Renren sign-in of this device and the
     * push alias.
     */
    private void logout() {
        // Only the listed tables are emptied; other tables, such as schools and departments, stay
        // for the next account.
        YCPreference.clearUserData();
        DaoSession session = DBHelper.getInstance().getDaoSession();
        session.getMyGoodsDao().deleteAll();
        session.getFavoritesDao().deleteAll();
        session.getMessageDao().deleteAll();
        session.getCheckDetailDao().deleteAll();
        session.getSignGiftDao().deleteAll();
        RennClient.getInstance(this).logout();
        // Registers push again once the account data is already cleared.
        JPushUtil.register(this);
        // LogoutEvent informs the screens listening on EventBus; RESULT_LOGOUT informs the screen
        // that opened the settings.
        EventBus.getDefault().post(new LogoutEvent());
        setResult(Globals.RESULT_LOGOUT);
        finish();
    }
}
