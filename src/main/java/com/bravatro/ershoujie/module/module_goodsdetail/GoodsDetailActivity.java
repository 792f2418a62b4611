/*
 * Shows the detail screen for one goods item, whose id comes from the launching intent's
 * "goods_id" extra. The description, images and seller contacts live in GoodsCommentFragment, and
 * this activity reads them back through its getters. Collecting and commenting run as background
 * jobs on the shared JobManager. Their results return as EventBus events on the main thread, which
 * dismiss the progress dialog and update the counters, the cached detail and the comment list.
 * Actions that need an account check the stored token first and, when it is empty, offer to open
 * LoginActivity instead.
 */
package com.bravatro.ershoujie.module.module_goodsdetail;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.path.android.jobqueue.JobManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.sso.UMSsoHandler;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.CollectGoodsEvent;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.CollectGoodsJob;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.SendCommentEvent;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.SendCommentJob;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.type.BaseRequestData;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.UmengShareUtil;
import com.bravatro.ershoujie.util.ViewUtils;
import com.bravatro.ershoujie.wxapi.WeixinGoodsShareEvent;

import de.greenrobot.event.EventBus;

import greendao.GoodsComment;
import greendao.GoodsDetail;
import greendao.GoodsDetailDao;

public class GoodsDetailActivity extends BaseSwipeActivity {
    /**
     * These views are filled by ButterKnife.inject in onCreate, so they stay null until that call
     * has run.
     */
    @InjectView(R.id.bottom_buttons)
    View bottomButtons;
    @InjectView(R.id.main)
    View rootView;
    @InjectView(R.id.comment_num_text)
    TextView commentNumText;
    @InjectView(R.id.collect_num_text)
    TextView collectNumText;
    @InjectView(R.id.comment_edit)
    EditText commentEditText;
    @InjectView(R.id.comment_box)
    View commentBox;
    @InjectView(R.id.contact_back)
    View contactBack;
    @InjectView(R.id.button_detail_collect)
    ImageView collectButton;
    private GoodsDetailDao goodsDetailDao;
    /**
     * Holds the last known collect state; CollectGoodsEvent and setCollected both write it.
     */
    private boolean collected;

    private long goodsId;
    /**
     * The id of the comment being replied to, or 0 for a top-level comment; each SendCommentJob
     * carries it.
     */
    private long commentId;
    /**
     * The name of the user being replied to, read back when the reply's SendCommentEvent builds
     * the local comment.
     */
    private String commentUesrName;
    private YCProgressDialog ycProgressDialog;
    private InputMethodManager inputMethodManager;
    private GoodsCommentFragment goodsCommentFragment;
    private JobManager jobManager;
    /**
     * While true, a share report is in flight and further reports are skipped; it is cleared only
     * when the report's response arrives.
     */
    boolean shareTag=false;
    private ContactPopupWindow popupWindow;
    /**
     * Created on the first share() and reused by later shares.
     */
    SocializeListeners.SnsPostListener shareListener;
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_goods_detail);
        // inject must come after setContentView so the ids resolve against the inflated layout.
        ButterKnife.inject(this);
        // Registering here lets the onEventMainThread handlers receive job results; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
        jobManager = JobHelper.getInstance().getJobManager();
        // The swipe-back edge is the screen width divided by Globals.SWIPE_EDGE_SIZE_FACTOR,
        // truncated to whole pixels, and only the left edge starts a swipe.
        getSwipeBackLayout().setEdgeSize((int) (ViewUtils.getScreenWidth() / Globals.SWIPE_EDGE_SIZE_FACTOR));
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
        goodsDetailDao = DBHelper.getInstance().getDaoSession().getGoodsDetailDao();
        ycProgressDialog = YCProgressDialog.createDialog(this);
        // listener is a field initializer, so it is already set when onCreate passes it here.
        popupWindow = new ContactPopupWindow(this, listener);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Dismissing the popup fades the dim backdrop to transparent over 300 ms; its
                // visibility is not changed.
                ViewPropertyAnimator.animate(contactBack)
                                    .alpha(0f)
                                    .setDuration(300)
                                    .start();
            }
        });
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The intent must carry extras, or getExtras() returns null; a missing "goods_id" key
        // reads as 0.
        goodsId = getIntent().getExtras().getLong("goods_id");
        // The fragment is only created on a fresh start. After a state restore, the fragment
        // manager re-adds it and goodsCommentFragment is taken from there.
        initFragments(bundle, getIntent());
    }

    @Override
    protected void onResume() {
        // Page tracking starts here and is paired with the end in onPause.
        MobclickAgent.onPageStart("GoodsDetailActivity");
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd("GoodsDetailActivity");
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes a still-open progress dialog when the screen leaves the foreground.
        if(ycProgressDialog!=null&&ycProgressDialog.isShowing()){
            ycProgressDialog.dismiss();
        }
    }

    @OnClick(R.id.button_detail_collect)
    void collect() {
        // An empty token means the user is not logged in, so the dialog offers the login screen
        // instead of collecting.
        if (YCPreference.getToken().equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("登录后可收藏，现在登录？")
                    .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // The login result comes back to onActivityResult, which only passes
                            // it on; nothing is retried after login.
                            startActivityForResult(new Intent(GoodsDetailActivity.this, LoginActivity.class), Globals.LOGIN_TO_OTHER);
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
                        }
                    })
                    .setNegativeButton("取消", null);
            builder.create()
                    .show();

        } else {
            // Once logged in, the progress dialog stays up until CollectGoodsEvent dismisses it.
            AnalyzeUtil.onEvent(this, "collect");
            ycProgressDialog.show();
            jobManager.addJobInBackground(new CollectGoodsJob(goodsId));
        }
    }

    /**
     * An action of 0 means nothing changed, and the counter and icon are left alone. Only action 1
     * shows the collected icon; any other non-zero value shows the uncollected one. The new state is
     * kept in collected and stored with the cached detail.
     */
    public void onEventMainThread(CollectGoodsEvent event) {
        ycProgressDialog.dismiss();
        if (event.getAction() != 0) {
            collected = event.getAction() == 1;
            updateCollectStatus(goodsId, collected);
            if (event.getAction() == 1) {
                collectButton.setImageResource(R.drawable.detail_collected);
            } else {
                collectButton.setImageResource(R.drawable.detail_btn_collect);
            }
            // The counter moves by the action value itself: with "5" shown, action 1 gives "6" and
            // action -1 gives "4". The text must parse as an integer.
            collectNumText.setText(String.valueOf(Integer.parseInt(collectNumText.getText()
                                                                                 .toString())
                                                  + event.getAction()));
        }
    }

    /**
     * Loads the cached row for the goods, moves its favorites count by one and sets the
     * in-favorites flag to 1 or 0, then writes the row back. The row must already be in the local
     * database.
     */
    private void updateCollectStatus(long goodsId, boolean collected) {

        GoodsDetail goodsDetail = goodsDetailDao.load(goodsId);
        if (collected) {
            goodsDetail.setGoods_favorites_num(goodsDetail.getGoods_favorites_num() + 1);
            goodsDetail.setGoods_in_user_favorites(1);
        } else {
            goodsDetail.setGoods_in_user_favorites(0);
            goodsDetail.setGoods_favorites_num(goodsDetail.getGoods_favorites_num() - 1);
        }
        goodsDetailDao.update(goodsDetail);
    }

    public boolean isCollected() {
        return collected;
    }

    /**
     * Changes only the icon; the collected field is set separately through setCollected.
     */
    public void toggleCollectButton(boolean collected) {
        if (collected) {
            collectButton.setImageResource(R.drawable.detail_collected);
        } else {
            collectButton.setImageResource(R.drawable.detail_btn_collect);
        }
    }

    public void setCollected(boolean collected) {
        this.collected = collected;
    }

    /**
     * Fragment arguments are the activity's own extras, so the fragment sees the same "goods_id".
     * A restored activity finds the fragment the fragment manager re-added.
     */
    private void initFragments(Bundle bundle, Intent intent) {
        if (bundle == null) {
            goodsCommentFragment = new GoodsCommentFragment();
            goodsCommentFragment.setArguments(intent.getExtras());
            // The field is assigned before the transaction commits, so later calls in this
            // activity can use it right away.
            getSupportFragmentManager().beginTransaction()
                                       .add(R.id.comment_fragment_container, goodsCommentFragment)
                                       .commit();
        } else {
            goodsCommentFragment = (GoodsCommentFragment) getSupportFragmentManager().findFragmentById(R.id.comment_fragment_container);
        }
    }

    /**
     * Unlike hideProgressDialog, this does not check for null; it relies on onCreate having
     * created the dialog.
     */
    public void showProgressDialog() {
        ycProgressDialog.show();
    }

    public void hideProgressDialog() {
        if(ycProgressDialog!=null&&ycProgressDialog.isShowing()){
            ycProgressDialog.dismiss();
        }


    }

    public void exit() {
        finish();
        // The transition override follows finish() so it applies to this closing.
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }

    /**
     * Unregisters however the screen closes (a swipe-back finishes without exit()), so later job
     * events no longer reach it.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen through exit() for its animation; the event is still
        // passed to super and its result returned.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true when a token is stored. Otherwise it shows a login offer, titled for
     * commenting, and returns false.
     */
    private boolean isLogin() {
        if (YCPreference.getToken()
                        .equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("登录后可评论，现在登录？")
                    .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startActivityForResult(new Intent(GoodsDetailActivity.this, LoginActivity.class), Globals.LOGIN_TO_OTHER);
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
                        }
                    })
                    .setNegativeButton("取消", null);
            builder.create()
                    .show();

            return false;
        } else {
            return true;
        }
    }

    @OnClick(R.id.button_detail_comment)
    void openCommentBox() {
        attempToComment();
    }

    @OnClick(R.id.comment_button)
    void comment() {
        // The box text is sent unchanged. commentId, either 0 or a reply target set by
        // attempToComment, decides which comment it attaches to.
        String comment = commentEditText.getText()
                                        .toString();
        ycProgressDialog.show();
        jobManager.addJobInBackground(new SendCommentJob(goodsId, commentId, comment));
    }

    @OnClick(R.id.button_detail_contact_seller)
    void contactSeller() {
        // Both flags start false, so when the fragment is null the popup opens with whatever
        // entries it last had.
        boolean noPhone = false;
        boolean noQQ = false;
        if (YCPreference.getToken()
                        .equals("")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this)
                    .setTitle("登录后可查看联系方式，现在登录？")
                    .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startActivityForResult(new Intent(GoodsDetailActivity.this, LoginActivity.class), Globals.LOGIN_TO_OTHER);
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
                        }
                    })
                    .setNegativeButton("取消", null);
            builder.create()
                    .show();
        } else {
            if (goodsCommentFragment != null) {
                // The shared popup shows every entry again, then hides the blank phone or QQ ones.
                // If both are blank, the popup is not shown at all.
                popupWindow.showContacts();
                if (goodsCommentFragment.getPhoneNumber() == null || goodsCommentFragment.getPhoneNumber()
                                                                                         .equals("")) {
                    popupWindow.hidePhoneContact();
                    noPhone = true;
                }
                if (goodsCommentFragment.getQQ() == null || goodsCommentFragment.getQQ()
                                                                                .equals("")) {
                    popupWindow.hideQQContact();
                    noQQ = true;
                }
            }
            if (noPhone && noQQ) {
                ToastUtil.showShortToast(R.string.toast_seller_no_contact);
            } else {
                contactBack.setVisibility(View.VISIBLE);
                // A zero-length fade first snaps the backdrop to transparent, so each opening
                // fades it in from 0 to 0.7 over 300 ms.
                ViewPropertyAnimator.animate(contactBack)
                                    .alpha(0f)
                                    .setDuration(0)
                                    .start();
                ViewPropertyAnimator.animate(contactBack)
                                    .alpha(0.7f)
                                    .setDuration(300)
                                    .start();
                // The popup is anchored to the bottom center of the root view.
                popupWindow.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @OnClick(R.id.hide_keyboard_button)
    void hideKeyboard() {
        // Because the keyboard is toggled, this also shows it if it is currently hidden.
        toggleSoftInput();
    }

    public void attempToComment() {
        if (isLogin()) {
            toggleSoftInput();
            showCommentBox();
            // The reply state is reset to 0 so a previous reply target does not carry over to this
            // top-level comment.
            commentId = 0;
            commentEditText.setHint("评论");
            commentEditText.requestFocus();
        }
    }

    public void attempToComment(long comment_id, String comment_user_name) {
        if (isLogin()) {
            // The target id and name are stored before the box opens; the send and its event read
            // them later.
            commentId = comment_id;
            commentUesrName=comment_user_name;
            toggleSoftInput();
            showCommentBox();
            commentEditText.setHint("回复" + comment_user_name);
            commentEditText.requestFocus();
        }
    }

    private void toggleSoftInput() {
        // Flag 0 asks for no special show behavior, and HIDE_NOT_ALWAYS lets the keyboard hide
        // again unless it was forced open.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void showCommentBox() {
        // Only one of the bottom bar and the comment box is visible at a time; hideCommentBox
        // swaps them back.
        bottomButtons.setVisibility(View.GONE);
        commentBox.setVisibility(View.VISIBLE);
    }

    public void hideCommentBox() {
        bottomButtons.setVisibility(View.VISIBLE);
        commentBox.setVisibility(View.GONE);
    }



    public void share() {
        // The share link is built from goodsId. The name and first image are also taken from the
        // fragment, which must be present.
        String targetUrl = "http://www.shop.example/mobile/goods/"+ goodsId +".html";
        UmengShareUtil.APPSHARE=false;
        // Drops the last 24 characters of a description longer than 24: 100 characters become the
        // first 76. A shorter description is shared whole.
        int length = goodsCommentFragment.getGoodsDescription().length();
        int showLength = length > 24 ? length - 24 : length;
        String descrition =goodsCommentFragment.getGoodsDescription().substring(0,showLength);

        if(shareListener==null) {
            shareListener = new SocializeListeners.SnsPostListener() {
                @Override
                public void onStart() {
                }
                @Override
                public void onComplete(SHARE_MEDIA platform, int eCode, SocializeEntity entity) {
                    // Only code 200 counts as a completed share, and shareTag keeps a second
                    // report from starting before the first one answers.
                    if (eCode == 200) {
                        if (!shareTag) {
                            shareTag = true;
                            // The goods id is sent as its decimal string.
                            YCVolleyApi.shareGoods("" + goodsId, new YCVolleyApi.Listener<ApiResult<BaseRequestData>>() {
                                @Override
                                public void onResponse(ApiResult<BaseRequestData> baseRequestDataApiResult) {
                                    Loggy.d("上报成功");
                                    shareTag = false;
                                }
                            });
                        }
                    }
                }
            };
        }
     UmengShareUtil.share(GoodsDetailActivity.this, targetUrl, descrition, goodsCommentFragment.getGoodsName(),goodsCommentFragment.getGoodsImage1(),shareListener);
    }

    public void setCommentAndCollectNum(int commentNum, int collectNum) {
        // These texts must stay numeric, because both event handlers parse them to step the
        // counts.
        commentNumText.setText(String.valueOf(commentNum));
        collectNumText.setText(String.valueOf(collectNum));
    }

    /**
     * The local commentId shadows the field and comes from the event: the reply target, 0 for a
     * top-level comment. The new comment keeps the id the server gave it, so it can be replied to.
     */
    public void onEventMainThread(SendCommentEvent event) {
        Loggy.d("on send comment event, goodsId: "+goodsId);
        // The page tells the fragment which page of comments receives the new entry.
        int page=event.commentInPage;
        long commentId=event.commentId;
        long newCommentId=event.newCommentId;
        String comment=event.comment;
        if(ycProgressDialog!=null&&ycProgressDialog.isShowing()){
            ycProgressDialog.dismiss();

        }
        // A refused comment comes back without an id: nothing is added and the box keeps its text.
        if(newCommentId==0){
            ToastUtil.showShortToast("评论失败，请稍后重试");
            return;
        }
        if(commentId==0) {
            // A top-level comment is built with the server's id and the current user's avatar and
            // nickname. A reply also carries the target id and the stored name.
            goodsCommentFragment.addNewComment(page, new GoodsComment(newCommentId,comment,YCPreference.getAvatar(),YCPreference.getNickname()));
        }else{
            goodsCommentFragment.addNewComment(page,new GoodsComment(newCommentId,comment,YCPreference.getAvatar(),YCPreference.getNickname(),commentId,commentUesrName));
        }
        commentEditText.setText("");
        // The comment counter goes up by one: "12" becomes "13".
        commentNumText.setText(String.valueOf(Integer.parseInt(commentNumText.getText().toString())+1));
    }
    public void onEventMainThread(WeixinGoodsShareEvent event) {
        Loggy.d("微信分享成功");
        // This uses the same shareTag guard as the share listener, so the two paths never report
        // at the same time.
        if (!shareTag) {
            shareTag = true;
            // Fragment.getId() is the id of its container view, here comment_fragment_container.
            Loggy.d(goodsCommentFragment.getId());
            YCVolleyApi.shareGoods("" + goodsId, new YCVolleyApi.Listener<ApiResult<BaseRequestData>>() {
                @Override
                public void onResponse(ApiResult<BaseRequestData> baseRequestDataApiResult) {
                    Loggy.d("上报成功");
                    shareTag = false;

                }
            });
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the sharing library has a single sign-on handler for this request code, the result
        // is forwarded to it; otherwise only super sees it.
        UMSsoHandler ssoHandler = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL).getConfig().getSsoHandler(requestCode) ;
        if(ssoHandler != null){
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    /**
     * Handles the three popup entries. The popup is dismissed first, which fades the backdrop; if
     * the fragment is missing, a toast is shown and the popup stays open.
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(goodsCommentFragment==null){
                ToastUtil.showShortToast("联系方式未加载完毕，请稍后重试");
            }else{
                popupWindow.dismiss();
                switch (v.getId()) {
                    case R.id.phone_button:
                        AnalyzeUtil.onEvent(GoodsDetailActivity.this, "contact_phone");
                        // The call is placed only after the user confirms the number shown in the
                        // dialog title.
                        AlertDialog.Builder builder = new AlertDialog.Builder(GoodsDetailActivity.this)
                                .setTitle("拨打电话 " + goodsCommentFragment.getPhoneNumber())
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        String number = "tel:" + goodsCommentFragment.getPhoneNumber();
                                        // ACTION_CALL dials without a second confirmation and
                                        // needs the CALL_PHONE permission.
                                        Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
                                        startActivity(callIntent);
                                    }
                                })
                                .setNegativeButton("取消", null);
                        builder.create()
                                .show();
                        break;
                    case R.id.message_button:
                        AnalyzeUtil.onEvent(GoodsDetailActivity.this, "contact_msg");
                        // The sms: URI opens a messaging app with a prefilled text that names the
                        // goods.
                        String smsUri = "sms:" + goodsCommentFragment.getPhoneNumber();
                        Intent smsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(smsUri));
                        smsIntent.putExtra("sms_body", "你好，我在校园二手街上看到了你发布的‘" + goodsCommentFragment.getGoodsName() + "’。");
                        startActivity(smsIntent);
                        break;
                    case R.id.qq_button:
                        AnalyzeUtil.onEvent(GoodsDetailActivity.this, "contact_qq");
                        ClipboardManager qqClipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // The QQ value is copied to the clipboard and repeated in the toast.
                        qqClipboard.setText(goodsCommentFragment.getQQ());
                        ToastUtil.showShortToast("qq:" + goodsCommentFragment.getQQ() + "\n已复制到剪贴板");
                        break;
                }
            }


        }
    };
}
