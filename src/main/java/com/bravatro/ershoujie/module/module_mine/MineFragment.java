/*
 * Shows the signed-in user's profile page: goods and favorites counts, score, certification state,
 * nickname, avatar, level mark and an unread-message marker, all read from YCPreference and from
 * the local message table. onCreate gets the shared job manager and DAO, and registers with
 * EventBus. onCreateView binds the views and draws once from stored values. Each onResume queues a
 * token upload and, for a stored account, a profile job. ProfileEvent, LoginEvent and
 * SchoolCertEvent handlers then redraw through setUserInfo on the main thread. Button handlers
 * open other screens or start the renren and school certification flows.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.volley.toolbox.ImageLoader;
import com.path.android.jobqueue.JobManager;
import com.renn.rennsdk.RennClient;
import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_favorites.FavoritesActivity;
import com.bravatro.ershoujie.module.module_login.job_and_event.LoginEvent;
import com.bravatro.ershoujie.module.module_login.job_and_event.RenrenJob;
import com.bravatro.ershoujie.module.module_message.MessageCenterActivity;
import com.bravatro.ershoujie.module.module_mine.job_and_event.ProfileEvent;
import com.bravatro.ershoujie.module.module_mine.job_and_event.ProfileJob;
import com.bravatro.ershoujie.module.module_mine.job_and_event.SchoolCertEvent;
import com.bravatro.ershoujie.module.module_post.job_and_event.UploadTokenJob;
import com.bravatro.ershoujie.module.module_setting.SettingActivity;
import com.bravatro.ershoujie.module.module_shop.CheckDetailActivity;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.Loggy;

import de.greenrobot.event.EventBus;

import greendao.MessageDao;

import open.fantasy.views.scrollview.HeaderScalableScrollView;

public class MineFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.inject in onCreateView and stay null before that,
     * which setUserInfo checks through myGoodsNum.
     */
    @InjectView(R.id.mygoods_num) TextView myGoodsNum;
    @InjectView(R.id.favorites_num) TextView favoritesNum;
    @InjectView(R.id.nickname_text) TextView nicknameText;
    @InjectView(R.id.avatar) ImageView avatar;
    @InjectView(R.id.jifen_num_text) TextView jifen;
    @InjectView(R.id.jifen_num_need_text) TextView jifenNeed;
    @InjectView(R.id.school_cert_name) TextView schoolCertNameText;
    @InjectView(R.id.renren_cert_name) TextView renrenCertNameText;
    @InjectView(R.id.school_cert_mark) View schoolCertMark;
    @InjectView(R.id.renren_cert_mark) View renrenCertMark;
    @InjectView(R.id.level_mark) ImageView levelMark;
    @InjectView(R.id.message_button) ImageView messageButton;
    @InjectView(R.id.renren_cert_button) ImageView renrenCertButton;
    @InjectView(R.id.school_cert_button) ImageView schoolCertButton;

    private int levelScoreContainerWidth;
    private HeaderScalableScrollView headerScalableScrollView;

    /**
     * Holds the pending avatar load so the next setUserInfo can cancel it before starting a new
     * one. levelMarkRequest plays the same role for the level mark image.
     */
    private ImageLoader.ImageContainer avatarRequest;
    private ImageLoader.ImageContainer levelMarkRequest;

    private YCProgressDialog ycProgressDialog;
    private JobManager jobManager;
    private MainActivity mActivity;
    private MessageDao messageDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a MainActivity, or this cast throws. Several handlers call
        // MainActivity-only methods through it.
        mActivity = (MainActivity) this.getActivity();

        ycProgressDialog = YCProgressDialog.createDialog(getActivity());

        messageDao = DBHelper.getInstance().getDaoSession().getMessageDao();
        jobManager = JobHelper.getInstance().getJobManager();
        // The same job is queued again on every onResume, so it runs at least twice when the
        // fragment is first shown.
        jobManager.addJobInBackground(new UploadTokenJob());

        // Registration lets the three onEventMainThread methods receive their events on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("MineFragment");
        super.onResume();
        jobManager.addJobInBackground(new UploadTokenJob());
        // Queues a server refresh whose ProfileEvent redraws the page. Until it arrives, the page
        // shows stored values.
        loadData();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("MineFragment");
        super.onPause();
    }

    /**
     * 初始化布局
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Views must be bound before initLayout, because setUserInfo writes to the bound fields.
        ButterKnife.inject(this, view);
        initLayout(view);
        return view;
    }

    private void initLayout(View view) {
        headerScalableScrollView = (HeaderScalableScrollView) view.findViewById(R.id.header_scalable_scrollview);
        headerScalableScrollView.setTopPullable(false);
        // This first draw uses stored preferences only; fresher data comes later through
        // ProfileEvent.
        setUserInfo();
    }

    @OnClick(R.id.message_button)
    void message() {
        Intent intent = new Intent(getActivity(), MessageCenterActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @OnClick(R.id.mygoods_button)
    void mygoods() {
        Intent intent = new Intent(getActivity(), MyGoodsActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @OnClick(R.id.favorites_button)
    void favorites() {
        Intent intent = new Intent(getActivity(), FavoritesActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @OnClick(R.id.check_detail_button)
    void checkDetail() {
        Intent intent = new Intent(getActivity(), CheckDetailActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @OnClick(R.id.setting_button)
    void setting() {
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        // Tells SettingActivity that a user is signed in.
        intent.putExtra("logined", true);
        // The activity starts the screen, not the fragment, so the result goes to the host
        // activity's onActivityResult with Globals.ACTION_FOR_SETTING as the request code.
        getActivity().startActivityForResult(intent, Globals.ACTION_FOR_SETTING);
        getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
    }

    @OnClick(R.id.edit_info_button)
    void editInfo() {
        AnalyzeUtil.onEvent(getActivity(), "edit_info");
        Intent intent = new Intent(getActivity(), EditInfoActivity.class);
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @OnClick(R.id.renren_cert_button)
    void renrenCert() {
        // The dialog stays up until the SDK login is cancelled or a LoginEvent reaches the handler
        // below.
        ycProgressDialog.show();
        // An existing renren session skips the SDK login and goes straight to the job.
        if (YCVolleyApi.isRenrenLogin()) {
            renrenLogin();
        } else {
            // The listener is set before login is called, so a successful login continues into
            // renrenLogin.
            RennClient.getInstance(getActivity()).setLoginListener(new RennClient.LoginListener() {
                @Override
                public void onLoginSuccess() {
                    renrenLogin();
                }

                @Override
                public void onLoginCanceled() {
                    ycProgressDialog.hide();
                }
            });
            RennClient.getInstance(getActivity()).login(getActivity());
        }
    }

    @OnClick(R.id.school_cert_button)
    void schoolCert() {
        AnalyzeUtil.onEvent(getActivity(), "school_authorize");
        // The certification dialog belongs to MainActivity. A later SchoolCertEvent updates this
        // page.
        mActivity.showSchoolCertDialog();
    }

    public void setUserInfo() {
        // Returns without drawing when the stored next-level score is 0, or when the views are not
        // bound (before onCreateView, or after reset). This makes the method safe to call from any
        // event.
        if (YCPreference.getNextLevelScore() == 0 || myGoodsNum == null) {
            return;
        }

        myGoodsNum.setText(String.valueOf(YCPreference.getUserGoodsNum()));
        favoritesNum.setText(String.valueOf(YCPreference.getFavoritesNum()));
        jifen.setText("" + YCPreference.getLevelScore());
        // Shows the points still needed, for example a next-level score of 200 and a score of 120
        // gives 80.
        jifenNeed.setText("" + (YCPreference.getNextLevelScore() - YCPreference.getLevelScore()));

        //判断是否有未读消息
        long unreadCount = messageDao.queryBuilder()
                .where(MessageDao.Properties.Message_is_read.eq(0))
                .count();
        Loggy.d("unread count :" + unreadCount);
        // The count covers messages whose read flag is 0. Any positive count swaps the button icon
        // and asks MainActivity to show its own marker, and zero clears both.
        if (unreadCount > 0) {
            messageButton.setImageResource(R.drawable.profile_btn_hasmsg);
            mActivity.showHasmsgMark();
        } else {
            messageButton.setImageResource(R.drawable.profile_btn_msg);
            mActivity.hideHasmsgMark();
        }

        //设置学校认证和人人认证状态
        if (YCPreference.getRenrenCert()) {
            // Once certified, the button is disabled so certification cannot be started again.
            renrenCertMark.setVisibility(View.VISIBLE);
            renrenCertNameText.setVisibility(View.VISIBLE);
            renrenCertNameText.setText(YCPreference.getNameOfRenren());
            renrenCertButton.setImageResource(R.drawable.profile_btn_identified);
            renrenCertButton.setEnabled(false);
        } else {
            // The mark is made INVISIBLE so it keeps its space, while the name is GONE and takes
            // none.
            renrenCertMark.setVisibility(View.INVISIBLE);
            renrenCertButton.setImageResource(R.drawable.profile_btn_to_identify);
            renrenCertButton.setEnabled(true);
            renrenCertNameText.setVisibility(View.GONE);
        }
        Loggy.d(YCPreference.getSchoolCertStatus());
        // Status 0 enables the button and hides the name. Status 1 shows the mark and school name
        // and disables the button. Status 2 shows the "checking" image with the button disabled.
        // Any other value leaves these views as they were.
        switch (YCPreference.getSchoolCertStatus()) {
            case 0:
                schoolCertMark.setVisibility(View.INVISIBLE);
                schoolCertButton.setImageResource(R.drawable.profile_btn_to_identify);
                schoolCertButton.setEnabled(true);
                schoolCertNameText.setVisibility(View.GONE);
                break;
            case 1:
                schoolCertMark.setVisibility(View.VISIBLE);
                schoolCertNameText.setVisibility(View.VISIBLE);
                schoolCertNameText.setText(YCPreference.getNameOfSchool());
                schoolCertButton.setImageResource(R.drawable.profile_btn_identified);
                schoolCertButton.setEnabled(false);
                break;
            case 2:
                schoolCertMark.setVisibility(View.INVISIBLE);
                // The name is shown, but its text is not set here, so it keeps whatever text it
                // held before.
                schoolCertNameText.setVisibility(View.VISIBLE);
                schoolCertButton.setImageResource(R.drawable.profile_btn_to_checking);
                schoolCertButton.setEnabled(false);
                break;
            default:
                break;
        }


        //设置用户名和头像
        if (avatarRequest != null) {
            // Both earlier loads are cancelled first, so a slow older response cannot overwrite
            // the image from this call.
            avatarRequest.cancelRequest();
        }
        if (levelMarkRequest != null) {
            levelMarkRequest.cancelRequest();
        }
        nicknameText.setText(YCPreference.getNickname());
        avatarRequest = RequestManager.loadAvatar(avatar, YCPreference.getAvatar());

        // The level mark is loaded through a generic image listener, with null passed for both
        // images the listener accepts besides the target view.
        levelMarkRequest = RequestManager.loadImage(YCPreference.getUserLevelMark(), RequestManager.getImageListener(levelMark, null, null));
    }

    //为了显示更新后的头像、昵称等
    public void onEventMainThread(ProfileEvent event) {
        // Redraws everything from preferences, which the profile job is expected to have updated
        // before posting.
        setUserInfo();
    }

    public void onEventMainThread(SchoolCertEvent event) {
        // A failed certification changes nothing. On success the page is redrawn, and then the
        // pending look is forced regardless of the stored status, matching case 2 above.
        if (event.isSuccess()) {
            setUserInfo();
            schoolCertNameText.setVisibility(View.VISIBLE);
            schoolCertButton.setImageResource(R.drawable.profile_btn_to_checking);
            schoolCertButton.setEnabled(false);
        }
    }

    public void loadData() {
        // A stored empty nickname means there is no account to refresh, so no job is queued.
        if (!YCPreference.getNickname().equals("")) {//若有账号则向服务器拉数据
            jobManager.addJobInBackground(new ProfileJob());
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // The dialog from renrenCert is hidden whether the login succeeded or not. Only success
        // redraws.
        ycProgressDialog.hide();
        if (event.isSuccess()) {
            setUserInfo();
        }
    }

    private void renrenLogin() {
        AnalyzeUtil.onEvent(getActivity(), "renren_authorize");
        jobManager.addJobInBackground(new RenrenJob(2));
    }
}
