/*
 * Drives the account and settings screens end to end under Robolectric. Each test seeds the server
 * through YCRetrofitApi, clicks through the screens with the AppDriver helpers, then checks the
 * screens' result codes and what YCPreference and the greenDAO database hold afterwards.
 * Robolectric only records a screen opened for a result and never starts it. So a test takes the
 * recorded IntentForResult, launches the target itself with that intent, and later hands the
 * target's result back with receiveResult, so the caller reacts as it would on a device. The
 * static flags on ErshoujieApplication, Globals and UmengShareUtil outlive a test, so resetFlags
 * clears them around every one.
 */
package com.bravatro.ershoujie;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_login.ChasingActivity;
import com.bravatro.ershoujie.module.module_login.ChasingInfoActivity;
import com.bravatro.ershoujie.module.module_login.ChasingSuccessActivity;
import com.bravatro.ershoujie.module.module_login.ForgetPasswordActivity;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.module.module_setting.AboutActivity;
import com.bravatro.ershoujie.module.module_setting.HelpActivity;
import com.bravatro.ershoujie.module.module_setting.JoinActivity;
import com.bravatro.ershoujie.module.module_setting.SchoolSwitchActivity;
import com.bravatro.ershoujie.module.module_setting.SettingActivity;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.SavaFlowDialog;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.network.result.LoginResult;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.UmengShareUtil;
import com.bravatro.ershoujie.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import de.greenrobot.event.EventBus;

import greendao.MyGoods;
import greendao.School;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Signing in (e-mail, registration, password reset, Weixin, Renren), the reuse plan, the settings,
 * logging out and the save-flow prompt, each from its screen against the stand-in server.
 */
public class AccountTest extends AppDriver {

    /**
     * Runs both before and after each test, so a flag left set by a test that failed halfway
     * cannot reach the next test, whatever order JUnit picks.
     */
    @Before
    @After
    public void resetFlags() {
        // These flags drive the save-flow prompt checked in savesFlowOnMobileData; a prompt left
        // marked as showing could stop a later one from appearing.
        ErshoujieApplication.saveFlowMode = false;
        ErshoujieApplication.useGprs = false;
        ErshoujieApplication.saveFlowDialogShowing = false;
        Globals.firstSelectSchool = false;
        Globals.schoolSwitched = false;
        UmengShareUtil.APPSHARE = false;
    }

    /** An account on the server, not signed in on this device. */
    static void account(String email, String password) {
        // A code of 0 is what every test here treats as success. The nickname is fixed, so
        // logsInFromTheMineTab can check it after a plain login.
        assertEquals(0, YCRetrofitApi.register(email, password, "同学").getCode());
    }

    /** Waits until the screen closes and returns its result code. */
    static int result(Activity screen) {
        // isFinishing only turns true once the screen calls finish, which may wait for a
        // background job's answer, so the looper is pumped until then. The code read afterwards is
        // whatever the screen passed to setResult before finishing.
        await(screen::isFinishing);
        return shadowOf(screen).getResultCode();
    }

    @Test
    public void logsInFromTheMineTab() {
        account("li@example.com", "secret1");
        MainActivity main = launch(MainActivity.class);
        // With no session, the fifth tab is expected to ask for the login screen for a result
        // rather than show its content; the request code tells the main screen later which flow
        // the answer belongs to.
        click(main, R.id.tab5);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Globals.LOGIN_TO_MINE, request.requestCode);

        LoginActivity login = launch(LoginActivity.class, request.intent);
        type(login, R.id.email, "li@example.com");
        type(login, R.id.password, "secret1");
        click(login, R.id.login_button);
        assertEquals(Activity.RESULT_OK, result(login));
        // A non-empty token shows the session was stored; the empty string is what the store
        // returns when signed out, as the wrong-password test checks.
        assertFalse(YCPreference.getToken().isEmpty());
        assertEquals("同学", YCPreference.getNickname());

        // Only once the login result is handed back does the main screen show the signed-in tab
        // with its settings button.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(view(main, R.id.setting_button).isShown());
    }

    @Test
    public void tellsAnEmptyFieldAndAWrongPassword() {
        account("wang@example.com", "secret1");
        LoginActivity login = launch(LoginActivity.class);
        // The email field is checked first, so the password error can only be seen after an email
        // has been typed.
        click(login, R.id.login_button);
        assertEquals("账号不能为空", ((EditText) login.findViewById(R.id.email)).getError().toString());
        type(login, R.id.email, "wang@example.com");
        click(login, R.id.login_button);
        assertEquals("密码不能为空", ((EditText) login.findViewById(R.id.password)).getError().toString());

        type(login, R.id.password, "secret2");
        click(login, R.id.login_button);
        // A refused login shows a toast, leaves the screen open and stores no token.
        awaitToast("登录失败");
        assertFalse(login.isFinishing());
        assertEquals("", YCPreference.getToken());
    }

    @Test
    public void registersWithEachValueInItsPlace() {
        LoginActivity login = launch(LoginActivity.class);
        // The first tap is expected to turn the form into registration and reveal the nickname
        // field typed into next; the second tap submits.
        click(login, R.id.register_button);
        type(login, R.id.nickname, "小明");
        type(login, R.id.email, "ming@example.com");
        type(login, R.id.password, "secret3");
        click(login, R.id.register_button);
        assertEquals(Activity.RESULT_OK, result(login));
        assertEquals("ming@example.com", YCPreference.getEmail());
        assertEquals("小明", YCPreference.getNickname());
        // Logging in directly with the typed password proves each value reached its own field on
        // the server, not merely that some account was made.
        assertEquals(0, YCRetrofitApi.login("ming@example.com", "secret3").getCode());
    }

    @Test
    public void resetsAForgottenPassword() {
        account("zhao@example.com", "secret1");
        LoginActivity login = launch(LoginActivity.class);
        // The reset screen starts from an address with no account, so its first reset must be
        // refused and the screen must stay open.
        type(login, R.id.email, "nobody@example.com");
        click(login, R.id.forget_password_button);
        Activity forget = follow(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        click(forget, R.id.reset_button);
        awaitToast("重置密码失败");
        assertFalse(forget.isFinishing());

        type(forget, R.id.email, "zhao@example.com");
        click(forget, R.id.reset_button);
        awaitToast("新密码已发送到你的邮箱");
        assertTrue(forget.isFinishing());
        // After a successful reset the old password must no longer work, so the login code is
        // non-zero.
        assertNotEquals(0, YCRetrofitApi.login("zhao@example.com", "secret1").getCode());
    }

    @Test
    public void signsInWithWeixin() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.weixin_login_button);
        // Following opens WXEntryActivity. AppDriver points the Weixin endpoint at the local
        // server, so the exchange can finish and close the login screen with RESULT_OK.
        assertTrue(follow(login) instanceof WXEntryActivity);
        assertEquals(Activity.RESULT_OK, result(login));
        assertFalse(YCPreference.getToken().isEmpty());
        assertTrue(YCPreference.getNickname().startsWith("微信用户"));
    }

    @Test
    public void signsInWithRenren() {
        LoginActivity login = launch(LoginActivity.class);
        // Renren sign-in opens no screen the test has to follow; the login screen is expected to
        // finish on its own.
        click(login, R.id.renren_login_button);
        assertEquals(Activity.RESULT_OK, result(login));
        assertFalse(YCPreference.getToken().isEmpty());
        assertTrue(YCPreference.getNickname().startsWith("人人用户"));
    }

    @Test
    public void joinsTheReusePlanAfterSigningIn() {
        account("sun@example.com", "secret1");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.email, "sun@example.com");
        type(login, R.id.password, "secret1");
        click(login, R.id.login_button);
        assertEquals(Activity.RESULT_OK, result(login));
        // This new account is one the server marks for the reuse plan, so after finishing with
        // RESULT_OK the login screen has also started the invitation.
        Activity invitation = follow(login);
        assertTrue(invitation instanceof ChasingActivity);
        click(invitation, R.id.chasing_info_button);
        Activity info = follow(invitation);
        assertTrue(info instanceof ChasingInfoActivity);
        click(info, R.id.chasing_join_button);
        // Each screen in the chain is opened with the intent its predecessor started, as the
        // system would do.
        assertTrue(follow(info) instanceof ChasingSuccessActivity);

        // Once joined, the next sign-in goes straight back to the caller.
        ApiResult<LoginResult> again = YCRetrofitApi.login("sun@example.com", "secret1");
        // Joining through ChasingInfoActivity is what makes the server report 0 here.
        assertEquals(0, again.getData().getUser().getShould_join_reuse_plan());
    }

    @Test
    public void switchesTheSchoolFromTheSettings() {
        SettingActivity setting = launch(SettingActivity.class);
        click(setting, R.id.school_switch_button);
        ShadowActivity.IntentForResult request = shadowOf(setting).getNextStartedActivityForResult();
        assertEquals(Globals.ACTION_SCHOOL_SWITCH, request.requestCode);

        SchoolSwitchActivity switcher = launch(SchoolSwitchActivity.class, request.intent);
        ListView hot = (ListView) view(switcher, R.id.hot_school_list);
        // The hot schools load in the background, so the rows are awaited before any is read.
        await(() -> hot.getAdapter().getCount() > 0);
        // The first school is captured before the click so its name can be compared with what
        // YCPreference stores afterwards.
        School school = (School) hot.getAdapter().getItem(0);
        // A null view and id 0 are passed, so this works only while the click handler needs
        // nothing but the position.
        hot.performItemClick(null, 0, 0);
        // Results nest: the switcher's code goes to the settings screen, which is then expected to
        // finish with its own code for its caller.
        shadowOf(setting).receiveResult(request.intent, result(switcher), null);

        assertEquals(Globals.RESULT_SCHOOL_SWITCH, result(setting));
        assertTrue(Globals.schoolSwitched);
        assertEquals(school.getSchool_name(), YCPreference.getSchool());
    }

    @Test
    public void settingsRowsDoTheirWork() {
        SettingActivity setting = launch(SettingActivity.class);
        // With no session the logout row is gone.
        assertEquals(View.GONE, setting.findViewById(R.id.logout_button).getVisibility());

        CheckBox saveFlow = (CheckBox) setting.findViewById(R.id.save_flow_checkbox);
        // Each tap toggles the remembered choice between "yes" and the empty string.
        saveFlow.performClick();
        assertEquals("yes", YCPreference.getRememberSelection());
        saveFlow.performClick();
        assertEquals("", YCPreference.getRememberSelection());

        click(setting, R.id.check_update_button);
        awaitToast("已经是最新版本");
        click(setting, R.id.share_button);
        awaitToast("分享成功");
        // APPSHARE stays set after the share, which is why resetFlags clears it.
        assertTrue(UmengShareUtil.APPSHARE);

        // The two arrays are parallel: tapping rows[i] must start pages[i].
        int[] rows = {R.id.help_button, R.id.about_button, R.id.join_button};
        Class<?>[] pages = {HelpActivity.class, AboutActivity.class, JoinActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(setting, rows[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees the screen
            // started by its own tap.
            assertEquals(pages[i].getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void logsOutFromTheSettings() {
        account("zhou@example.com", "secret1");
        LoginResult session = YCRetrofitApi.login("zhou@example.com", "secret1").getData();
        YCPreference.storeToken(session.getToken());
        YCPreference.storeUserInfo(session.getUser());
        // One local goods row is inserted so the logout can be seen clearing the table, with a
        // count of 0 afterwards.
        DBHelper.getInstance().getDaoSession().getMyGoodsDao().insert(new MyGoods(1L));

        // A main screen closed before (turned or left) hears no more.
        MainActivity closed = Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy().get();
        // The destroyed screen must have left the default EventBus; otherwise events posted during
        // logout would still reach it.
        assertFalse(EventBus.getDefault().isRegistered(closed));
        MainActivity main = launch(MainActivity.class);
        // The unread-message mark is turned on so its hiding by the logout can be checked.
        main.showHasmsgMark();
        click(main, R.id.tab5);
        click(main, R.id.setting_button);
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Globals.ACTION_FOR_SETTING, request.requestCode);

        SettingActivity setting = launch(SettingActivity.class, request.intent);
        click(setting, R.id.logout_button);
        // The logout asks for confirmation first; only the positive button goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Globals.RESULT_LOGOUT, result(setting));
        assertEquals("", YCPreference.getToken());
        assertEquals(0, DBHelper.getInstance().getDaoSession().getMyGoodsDao().count());
        // This check comes before the result is handed back, so the mark must be hidden by
        // something that reaches the live main screen directly, not by its onActivityResult.
        assertEquals(View.GONE, main.findViewById(R.id.hasmsg_mark).getVisibility());

        shadowOf(main).receiveResult(request.intent, Globals.RESULT_LOGOUT, null);
        // Awaited because hiding the signed-in tab may not happen on the same looper pass as the
        // result.
        await(() -> !main.findViewById(R.id.setting_button).isShown());
    }

    @Test
    public void savesFlowOnMobileData() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi reports no network info and mobile data reports connected, so the app sees itself
        // on mobile data only.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // A screen left behind another shows no prompt in its hidden window; the one in front does.
        Robolectric.buildActivity(HelpActivity.class).setup().pause().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // A condition that is always true still runs one 20 ms looper pass, enough to deliver the
        // broadcast before the check.
        await(() -> true);
        // No dialog at all may have been shown by the stopped screen.
        assertNull(ShadowDialog.getLatestDialog());
        Activity screen = launch(AboutActivity.class);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The screen in front must now show SavaFlowDialog.
        await(() -> ShadowDialog.getLatestDialog() instanceof SavaFlowDialog);

        Dialog prompt = ShadowDialog.getLatestDialog();
        ((CheckBox) prompt.findViewById(R.id.remember_checkbox)).setChecked(true);
        prompt.findViewById(R.id.ok_button).performClick();
        assertEquals("yes", YCPreference.getRememberSelection());
        String picture = YCVolleyApi.getImageMidUrl(server.url() + "/image/goods.jpg");
        // With save-flow chosen, a mid-size picture request is expected to ask the server for the
        // small size instead.
        assertTrue(RequestManager.loadImageMid(new ImageView(screen), picture).getRequestUrl().endsWith("size=small"));
    }
}
