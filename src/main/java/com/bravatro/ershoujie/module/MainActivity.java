/*
 * Runs the main screen: a bar of five tabs, four of which swap fragments through a
 * FragmentTabAdapter, while the middle tab opens the post screen. Each switch calls resetTab and
 * then marks one icon checked, so the icons follow the shown fragment. Taps that need a token
 * start LoginActivity for a result, and onActivityResult finishes the pending action on RESULT_OK.
 * onActivityResult also handles settings results and the school certificate photo. onCreate builds
 * the adapter, dialog and EventBus registration that the other methods rely on.
 */
package com.bravatro.ershoujie.module;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.core.upload.simple.SimpleUploader;
import com.bravatro.ershoujie.module.module_category.CategoryFragment;
import com.bravatro.ershoujie.module.module_find.FindFragment;
import com.bravatro.ershoujie.module.module_home.HomeFragment;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.module.module_mine.MineFragment;
import com.bravatro.ershoujie.module.module_mine.SchoolCertDialog;
import com.bravatro.ershoujie.module.module_mine.UpdateDialog;
import com.bravatro.ershoujie.module.module_post.PostActivity;
import com.bravatro.ershoujie.module.module_setting.job_and_event.LogoutEvent;
import com.bravatro.ershoujie.ui.adapter.FragmentTabAdapter;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JPushUtil;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.data.ImageUtils;

import de.greenrobot.event.EventBus;

import greendao.MessageDao;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainActivity extends BaseActivity {

    @InjectView(R.id.tab_image1)
    ImageView tabImage1;
    @InjectView(R.id.tab_image2)
    ImageView tabImage2;
    @InjectView(R.id.tab_image3)
    ImageView tabImage3;
    @InjectView(R.id.tab_image4)
    ImageView tabImage4;
    /**
     * tabImage3 is bound, but no method here changes its image, because tab3 opens a screen
     * instead of switching fragments.
     */
    @InjectView(R.id.tab_image5)
    ImageView tabImage5;
    /**
     * init assigns this again with findViewById for the same id, which finds the same view.
     */
    @InjectView(R.id.hasmsg_mark)
    View hasmsgMark;

    @OnClick(R.id.tab1)
    void tab1(){
        // resetTab sets every switching icon to normal, so the checked image must be set after it
        // or it would be overwritten.
        resetTab();
        mTabAdapter.showTab(POS_HOME);
        tabImage1.setImageResource(R.drawable.tab_home_checked);
    }
    /**
     * POS_CATEGORY is the position of categoryFragment, which is index 1.
     */
    @OnClick(R.id.tab2)
    void tab2(){
        resetTab();
        mTabAdapter.showTab(POS_CATEGORY);
        tabImage2.setImageResource(R.drawable.tab_classify_checked);
    }
    /**
     * Never calls resetTab or showTab, so the current tab and its highlight stay as they were.
     */
    @OnClick(R.id.tab3)
    void tab3(){
        // An empty token means no login. Request code LOGIN_TO_POST lets onActivityResult open
        // PostActivity once login returns RESULT_OK.
        if (YCPreference.getToken().equals("")) {
            // The negative button has a null listener, so tapping it only dismisses the dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("登录后可发布商品，是否现在登录？")
                    .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton){
                                    Intent goLogin = new Intent(MainActivity.this, LoginActivity.class);
                                    startActivityForResult(goLogin, Globals.LOGIN_TO_POST);
                                    overridePendingTransition(R.anim.push_bottom_in,R.anim.stay_calm);
                                }
                            }
                    )
                    .setNegativeButton("取消", null);
            AlertDialog loginDialog = builder.create();
            loginDialog.show();
        } else {
            Loggy.d("click go to post button:" + System.currentTimeMillis());
            AnalyzeUtil.onEvent(this, "post_goods");
            Intent goPost = new Intent(this, PostActivity.class);
            startActivity(goPost);
            overridePendingTransition(R.anim.push_bottom_in,R.anim.stay_calm);
        }
    }
    /**
     * Logs the "into_find" analytics event on every tap, even when find is already shown.
     */
    @OnClick(R.id.tab4)
    void tab4(){
        resetTab();
        mTabAdapter.showTab(POS_FIND);
        tabImage4.setImageResource(R.drawable.tab_find_checked);
        AnalyzeUtil.onEvent(this, "into_find");
    }

    @OnClick(R.id.tab5)
    void tab5(){
        // Without a token, login starts with code LOGIN_TO_MINE and the tab does not switch yet.
        // onActivityResult opens the mine tab on RESULT_OK.
        if (YCPreference.getToken().equals("")) {
            Intent goLogin = new Intent(MainActivity.this, LoginActivity.class);
            startActivityForResult(goLogin, Globals.LOGIN_TO_MINE);
            overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
        } else {
            resetTab();
            mTabAdapter.showTab(POS_MINE);
            tabImage5.setImageResource(R.drawable.tab_profilo_checked);
        }
    }


    @InjectViews({R.id.tab1,R.id.tab2,R.id.tab3,R.id.tab4,R.id.tab5}) List<RelativeLayout> tabs;

    /**
     * Starts at 0, so the first back press gives a duration of the whole current time, far above
     * 2000, and shows the toast.
     */
    private long exitStartTime;

    private HomeFragment homeFragment;
    private CategoryFragment categoryFragment;
    private FindFragment findFragment;
    private MineFragment mineFragment;

    /**
     * Order must match the POS_ constants: home 0, category 1, find 2, mine 3.
     */
    private List<Fragment> fragments;
    private FragmentTabAdapter mTabAdapter;

    private SchoolCertDialog schoolCertDialog;

    public static final int POS_HOME = 0;
    public static final int POS_CATEGORY = 1;
    public static final int POS_FIND = 2;
    public static final int POS_MINE = 3;

    public static final String TAG_HOME = "home";
    public static final String TAG_SORT = "sort";
    public static final String TAG_COLLECT = "keep";
    public static final String TAG_MINE = "mine";
    public static final String TAG_POST = "post";

    public static final Map<Integer, Class<?>> ID_CLASS_MAP = new HashMap<Integer, Class<?>>();

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is cleared before acting, so one school switch sends the user home once, not on
        // every later resume. onCreate runs before onResume, so mTabAdapter already exists here.
        if (Globals.schoolSwitched) {
            Globals.schoolSwitched = false;
            resetTab();
            mTabAdapter.showTab(POS_HOME);
            tabImage1.setImageResource(R.drawable.tab_home_checked);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With auto popup off, the agent shows nothing itself. The listener below decides whether
        // to show UpdateDialog.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // A dialog appears only for a non-null response that reports an update the user
                // has not chosen to ignore.
                if (updateInfo==null)return;
                if (updateInfo.hasUpdate
                        && !UmengUpdateAgent.isIgnore(MainActivity.this, updateInfo)
                        && MainActivity.this!=null) {
                    UpdateDialog updateDialog = new UpdateDialog(MainActivity.this, updateInfo);
                    updateDialog.show();
                }
            }
        });
        // The listener and options are set before update is called, so they apply to this check.
        UmengUpdateAgent.update(this);
        setContentView(R.layout.activity_main);
        // Must follow setContentView, because views are looked up in the layout that was just set.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        init();
        JPushUtil.register(this);
        // Created last. onActivityResult and showSchoolCertDialog use it for the photo request
        // codes.
        schoolCertDialog = new SchoolCertDialog(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so a closed screen hears no later LogoutEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press records the time and shows a toast. A second one within 2000 ms
        // finishes the activity. Example: presses at 10000 and 11500 ms give 1500, which exits. A
        // press at 12500 after one at 10000 gives 2500, which restarts the wait. Returning true
        // consumes the key, so the system's back action never runs here.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            long duration = System.currentTimeMillis() - exitStartTime;
            if (duration < 2000) {
                exit();
            } else {
                exitStartTime = System.currentTimeMillis();
                Toast.makeText(MainActivity.this, "再次点击退出", Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        // Other keys, such as volume, go on to the system.
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        finish();
    }

    /**
     * Builds the four fragments and the tab adapter, then shows the unread mark if needed.
     */
    @DebugLog
    private void init() {
        findFragment = new FindFragment();
        homeFragment = new HomeFragment();
        categoryFragment= new CategoryFragment();
        mineFragment = new MineFragment();

        fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(categoryFragment);
        fragments.add(findFragment);
        fragments.add(mineFragment);

        // The adapter places fragments in the android.R.id.tabcontent container, and showTab
        // indexes into this list.
        mTabAdapter = new FragmentTabAdapter(this, fragments, android.R.id.tabcontent);

        hasmsgMark = findViewById(R.id.hasmsg_mark);
        // Counts messages whose Message_is_read is 0; any such message shows the mark.
        MessageDao messageDao = DBHelper.getInstance().getDaoSession().getMessageDao();
        long unreadCount = messageDao
                .queryBuilder().where(MessageDao.Properties.Message_is_read.eq(0)).count();
        if (unreadCount > 0) {
            showHasmsgMark();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted LogoutEvent, so the view can be
     * changed directly.
     */
    public void onEventMainThread(LogoutEvent e) {
        hideHasmsgMark();
    }

    public void showHasmsgMark() {
        hasmsgMark.setVisibility(View.VISIBLE);
    }

    public void hideHasmsgMark() {
        hasmsgMark.setVisibility(View.GONE);
    }

    /**
     * Leaves tabImage3 alone, since the post tab never shows a checked state.
     */
    private void resetTab(){
        tabImage1.setImageResource(R.drawable.tab_home_normal);
        tabImage2.setImageResource(R.drawable.tab_classify_normal);
        tabImage4.setImageResource(R.drawable.tab_find_normal);
        tabImage5.setImageResource(R.drawable.tab_profilo_normal);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for fragments carry the fragment index in the upper 16 bits
        int fragment = (requestCode >> 16);
        // Each result is first offered to the Umeng SSO handler for this request code, and only a
        // non-null handler gets the callback.
        UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;

        if(ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
        Loggy.d("resultCode code : " + resultCode);
        // When the upper 16 bits are set, the code is replaced by that value alone. Example:
        // 131077 (2<<16 plus 5) becomes 2, not 5, for every check below.
        if (fragment != 0) {
            requestCode = fragment;
        }
        // RESULT_LOGOUT and RESULT_SCHOOL_SWITCH both return to the home tab.
        if (requestCode == Globals.ACTION_FOR_SETTING){
            if (resultCode == Globals.RESULT_LOGOUT) {
                resetTab();
                mTabAdapter.showTab(POS_HOME);
                tabImage1.setImageResource(R.drawable.tab_home_checked);
            }
            if (resultCode == Globals.RESULT_SCHOOL_SWITCH) {
                resetTab();
                mTabAdapter.showTab(POS_HOME);
                tabImage1.setImageResource(R.drawable.tab_home_checked);
            }
        }
        // On a successful login for find, switch to the find tab and check its icon.
        if (requestCode == Globals.LOGIN_TO_FIND) {
            if(resultCode == RESULT_OK){
                resetTab();
                mTabAdapter.showTab(POS_FIND);
                tabImage4.setImageResource(R.drawable.tab_find_checked);
            }
        }
        if (requestCode == Globals.LOGIN_TO_MINE) {
            Loggy.d("login to mine, code: " + resultCode);
            if (resultCode == RESULT_OK) {
                Loggy.d("login to mine ok");
                resetTab();
                mTabAdapter.showTab(POS_MINE);
                tabImage5.setImageResource(R.drawable.tab_profilo_checked);
            }
        }
        // Opens the post screen after login without touching the tab icons, the same as tab3 does
        // for a logged-in user.
        if (requestCode == Globals.LOGIN_TO_POST) {
            if(resultCode == RESULT_OK){
                Intent goPost = new Intent(this, PostActivity.class);
                startActivity(goPost);
                overridePendingTransition(R.anim.push_bottom_in,R.anim.stay_calm);
            }
        }
        // Passes a file Uri for the uploader's file to cutImage.
        if (requestCode == SimpleUploader.FROM_CAMERA && resultCode == RESULT_OK) {
            Uri uri = Uri.fromFile(schoolCertDialog.getSimpleUploader().getFile());
            schoolCertDialog.getSimpleUploader().cutImage(uri);
        }

        if (requestCode == SimpleUploader.FROM_LOCAL && resultCode == RESULT_OK) {
            Loggy.d("school cert photo from local ok");
            // A null data intent skips the whole step, leaving the uploader's current bitmap in
            // place.
            if (data != null) {
                Uri uri = data.getData();
                Loggy.d("uri path:" + uri.getPath());
                ContentResolver resolver = getContentResolver();
                // The old bitmap is recycled before the new one replaces it in the uploader, which
                // frees its memory.
                if (schoolCertDialog.getSimpleUploader().getUploadBitmap() != null) {
                    schoolCertDialog.getSimpleUploader().getUploadBitmap().recycle();
                }
                // Asks for a bitmap sampled against 500 by 500. That one bitmap is stored, shown
                // in the dialog and uploaded.
                Bitmap bitmap = ImageUtils.decodeSampledBitmapFromUri(resolver, uri, 500, 500);
                schoolCertDialog.getSimpleUploader().setUploadBitmap(bitmap);
                schoolCertDialog.setPhoto(bitmap);
                schoolCertDialog.getSimpleUploader().upload(bitmap);
            }
        }

        if (requestCode == SimpleUploader.FROM_CUT && resultCode == RESULT_OK) {
            Loggy.d("school cert photo from cut ok");
            if (data != null) {
                Bundle extras = data.getExtras();
                // The bitmap comes from the "data" extra. With no extras, nothing is recycled or
                // replaced.
                if (extras != null) {
                    if (schoolCertDialog.getSimpleUploader().getUploadBitmap() != null) {
                        schoolCertDialog.getSimpleUploader().getUploadBitmap().recycle();
                    }
                    Bitmap bitmap = extras.getParcelable("data");
                    schoolCertDialog.getSimpleUploader().setUploadBitmap(bitmap);
                    schoolCertDialog.setPhoto(bitmap);
                    schoolCertDialog.getSimpleUploader().upload(bitmap);
                }
            }
        }
    }

    /**
     * Photos chosen from this dialog come back through onActivityResult under the SimpleUploader
     * request codes.
     */
    public void showSchoolCertDialog() {
        schoolCertDialog.show();
    }

}
