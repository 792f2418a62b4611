/*
 * Drives a two-page form for posting a new goods item or editing an existing one, and uploads the
 * chosen photos in the background so they are ready when the user submits. Photos enter the list
 * through add and leave through remove. uploadPhotos queues each local photo that is neither
 * uploaded nor uploading, and the queue feeds one decode at a time into uploadImage, which raises
 * successCount on each finished upload. complete checks both form fragments and, once successCount
 * equals the image count, postGoods sends the image keys and form fields through a job whose
 * PostGoodsEvent reply closes the screen. Upload state lives in static fields that onDestroy
 * clears.
 */
package com.bravatro.ershoujie.module.module_post;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.path.android.jobqueue.JobManager;
import com.qiniu.auth.JSONObjectRet;
import com.qiniu.io.IO;
import com.qiniu.io.PutExtra;
import com.qiniu.utils.InputStreamAt;
import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.dao.GoodsDetailDataHelper;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.GoodsDetailEvent;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.GoodsDetailJob;
import com.bravatro.ershoujie.module.module_mine.job_and_event.HandleMyGoodsEvent;
import com.bravatro.ershoujie.module.module_post.job_and_event.PostGoodsEvent;
import com.bravatro.ershoujie.module.module_post.job_and_event.PostGoodsjob;
import com.bravatro.ershoujie.module.module_post.job_and_event.UploadTokenJob;
import com.bravatro.ershoujie.type.UploadImage;
import com.bravatro.ershoujie.ui.adapter.FragmentTabAdapter;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.AnalyzeUtil;
import com.bravatro.ershoujie.util.CommonUtils;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.Loggy;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.ViewUtils;
import com.bravatro.ershoujie.util.data.ImageUtils;

import de.greenrobot.event.EventBus;

import greendao.GoodsDetail;
import greendao.GoodsDetailDao;
import greendao.MyGoods;
import greendao.MyGoodsDao;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;

import open.fantasy.views.InputMethodRelativeLayout;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostActivity extends BaseActivity implements InputMethodRelativeLayout.OnSizeChangedListener {
    private static final int PAGER_FORM1 = 0;
    private static final int PAGER_FORM2 = 1;

    @InjectView(R.id.post_next_button)
    View nextButton;
    @InjectView(R.id.post_complete_button)
    View completeButton;
    @InjectView(R.id.post_cancel_button)
    TextView cancelButton;
    @InjectView(R.id.page_indicator1)
    ImageView pageIndicator1;
    @InjectView(R.id.page_indicator2)
    ImageView pageIndicator2;

    /**
     * Makes the to_post_second analytics event fire only on the first move to page two.
     */
    boolean firstToSecondPage = true;
    /**
     * True while page two is shown; cancel uses it to choose between stepping back and asking to
     * leave.
     */
    boolean inSecondPage;

    private FragmentTabAdapter mTabAdapter;
    private PostFragment1 postFragment1;
    private PostFragment2 postFragment2;
    /**
     * Set only when the starting intent carries a nonzero goods_id; it picks the edit titles,
     * fills the image list from the server and makes the reply update the stored rows instead of
     * opening the success screen.
     */
    private boolean edit;
    private long goodsId;
    private YCProgressDialog ycProgressDialog;
    private InputMethodRelativeLayout layout;
    private GoodsDetailDao goodsDetailDao;
    private String goodsName;
    private String goodsDetail;
    private String goodsPrice;
    private int goodsClassId;
    private int goodsParentClassId;
    private String goodsClassName;
    private int goodsTradePlaceId;
    private String goodsTradePlace;

    /**
     * Rebuilt on each complete by both fragments' post methods; postGoods adds the image keys to
     * it before the job is queued.
     */
    private Map<String, Object> formBundle;
    private JobManager jobManager;
    private GoodsDetailDataHelper mDataHelper;
    /**
     * Keeps complete from starting a second submission; resetPostVars clears it after a failed
     * post so the user can try again.
     */
    private boolean postSubmitted = false;
    /**
     * Set after the first edit-mode setDetail, so the cached record and the refreshed server
     * record don't both add the network images.
     */
    private boolean imageListInit = false;
    /**
     * Images waiting to be decoded and uploaded, drained one at a time by uploadPhotoFromQueue.
     */
    private LinkedBlockingQueue<UploadImage> nowUploadQueue = new LinkedBlockingQueue<>();
    /**
     * Per-URI count of uploads refused with the uptoken error. doInBackground starts it at 0 and
     * reUploadPhoto resets it.
     */
    private Map<String, Integer> uploadFailureCounts = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * The images in form order, network and local. successCount is compared against its size to
     * decide when all uploads are done.
     */
    public static ArrayList<UploadImage> mImageList = new ArrayList<>();
    /**
     * coverPos indexes the cover image in mImageList. successCount counts images that need no
     * further upload, network ones included, and networkImageNum counts the network ones alone.
     */
    public static int coverPos, successCount, networkImageNum;
    /**
     * totalProgress sums each compressed image's byte length as its upload starts; both values are
     * lowered when an upload is dropped.
     */
    public static int nowProgress, totalProgress;
    // The upload tasks, the camera's saver thread and the main thread share these, so they are
    // synchronized.
    public static Set<String>
            uploadedUrls = Collections.synchronizedSet(new HashSet<String>()),
            uploadingUrls = Collections.synchronizedSet(new HashSet<String>()),
            photoSavedSet = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Bytes sent so far for each URI, summed in onProcess to move the dialog's bar.
     */
    public static Map<String, Long> uploadProgressMap = Collections.synchronizedMap(new HashMap<String, Long>());
    /**
     * Total bytes for each URI, kept so they can be taken back out of totalProgress when an upload
     * is dropped or retried.
     */
    public static Map<String, Long> uploadTotalProgressMap = Collections.synchronizedMap(new HashMap<String, Long>());
    /**
     * Set once reUploadCount reaches 7; after that complete only shows a toast.
     */
    private boolean nowUploadIsStupid;
    public static int showPhotoPagerPos;
    /**
     * Keyed by a camera photo's URI. checkUploadImage registers one when the photo is not yet in
     * photoSavedSet, and firing it queues that photo.
     */
    public static Map<String, PhotoSavedListener> photoSavedListenerMap
            = Collections.synchronizedMap(new HashMap<String, PhotoSavedListener>());
    /**
     * Counts reUploadPhoto calls for all images together and is never reset during the activity's
     * life.
     */
    private int reUploadCount = 0;

    /**
     * Stored in photoSavedListenerMap; the implementation made in checkUploadImage passes its
     * photo to prepareUpload.
     */
    public static interface PhotoSavedListener {
        public void onPhotoSaved();
    }

    @OnClick(R.id.post_next_button)
    void next() {
        EditText descriptionText = (EditText) postFragment1.getView().findViewById(R.id.text_goods_detail);
        String text = descriptionText.getText().toString();
        if (text.length() < 15) {
            ToastUtil.showShortToast("商品描述不能少于15个字");
        } else {
            mTabAdapter.showTab(PAGER_FORM2);
            if (firstToSecondPage) {
                firstToSecondPage = false;
                AnalyzeUtil.onEvent(PostActivity.this, "to_post_second");
            }
            pageIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unchecked));
            pageIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_checked));
            nextButton.setVisibility(View.GONE);
            completeButton.setVisibility(View.VISIBLE);
            cancelButton.setText("上一步");
            inSecondPage = true;
        }
    }
    private boolean readyForPost;
    private long startTime;

    @OnClick(R.id.post_complete_button)
    void complete() {
        if (processPostParams()) {
            if (imageUploadFail)
                ToastUtil.showShortToast("亲，当前网络有点糟糕，图片无法上传成功");
            else if (nowUploadIsStupid)
                ToastUtil.showShortToast("亲，当前的网络环境可能有点糟糕，请稍后重试");
            else {
                MobclickAgent.onEventEnd(this, "post_to_complete_button");
                ycProgressDialog.show();
                ycProgressDialog.setIndeterminate(false);
                ycProgressDialog.setProgress(7);
                readyForPost = true;
                // postSubmitted keeps a second tap from queuing a second post job.
                if (successCount == mImageList.size() && !postSubmitted) {
                    postSubmitted = true;
                    AnalyzeUtil.onEvent(PostActivity.this, "click_post_complete");
                    postGoods();
                }
            }
        }
    }

    @OnClick(R.id.post_cancel_button)
    void cancel() {
        if (!inSecondPage)
            exitConfirm();
        else {
            pageIndicator1.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_checked));
            pageIndicator2.setImageDrawable(getResources().getDrawable(R.drawable.page_indicator_unchecked));
            nextButton.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.GONE);
            cancelButton.setText("取消");
            inSecondPage = false;
            mTabAdapter.showTab(PAGER_FORM1);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Globals.uploadToken = null;
        mImageList.clear();
        coverPos = 0;
        resetPostVars();
        successCount = 0;
        networkImageNum = 0;
        photoSavedSet.clear();
        uploadedUrls.clear();
    }

    /**
     * Drops in-flight upload tracking and progress and allows another submission. uploadedUrls and
     * successCount are kept, so finished uploads still count on the next try.
     */
    private void resetPostVars() {
        uploadingUrls.clear();
        uploadProgressMap.clear();
        uploadTotalProgressMap.clear();
        totalProgress = nowProgress = 0;
        postSubmitted = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        ButterKnife.inject(this);
        // Before the jobs start: a detail job that answers ahead of onResume would go unheard.
        EventBus.getDefault().register(this);

        goodsDetailDao = DBHelper.getInstance().getDaoSession().getGoodsDetailDao();
        jobManager = JobHelper.getInstance().getJobManager();
        // The token job starts at creation because every IO.put in uploadImage reads
        // Globals.uploadToken.
        jobManager.addJobInBackground(new UploadTokenJob());
        initLayout();
        startTime = System.currentTimeMillis();
        // Paired with onEventEnd in complete, timing the path from opening the form to the
        // complete button.
        MobclickAgent.onEventBegin(this, "post_to_complete_button");
    }

    private void initLayout() {
        //init loading dialog
        ycProgressDialog = YCProgressDialog.createDialog(this);
        layout = (InputMethodRelativeLayout)findViewById(R.id.post_layout);
        layout.setOnSizeChangedListener(this);

        //init form pager
        postFragment1 = new PostFragment1();
        postFragment2 = new PostFragment2();
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(postFragment1);
        fragments.add(postFragment2);
        // Hosts the two fragments in R.id.pager; pages are switched through showTab with
        // PAGER_FORM1 or PAGER_FORM2.
        mTabAdapter = new FragmentTabAdapter(this, fragments, R.id.pager);
        mTabAdapter.setAnniFlat(true);

        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText(R.string.title_activity_post);

        //init edit data
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // A missing bundle or a goods_id of 0 means a new post; any other id switches to edit mode
        // and loads that goods.
        if (bundle != null && 0 != (goodsId = bundle.getLong("goods_id"))) {
            edit = true;
            titleText.setText("编辑商品");
            loadGoodsData();
        }

        final View activityRootView = findViewById(R.id.post_layout);
        activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The gap between the window's root height and this layout's height. Over 100
                // pixels is taken as the soft keyboard being up, and a negative top padding shifts
                // the form up; onSizeChange clears the padding when the keyboard hides.
                int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
                if (heightDiff > 100) { // if more than 100 pixels, its probably a keyboard...
                    layout.setPadding(0, -ViewUtils.getDp2Px(R.dimen.keyboard_popup_offset_post), 0, 0);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        MobclickAgent.onPageStart("PostActivity");
        // The onEventMainThread handlers receive events from onCreate, and after a pause again
        // from this register, until the unregister in onPause.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        EventBus.getDefault().unregister(this);
        MobclickAgent.onPageEnd("PostActivity");
        super.onPause();
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public int getGoodsClassId() {
        return goodsClassId;
    }

    public int getGoodsParentClassId() {
        return goodsParentClassId;
    }

    public int getGoodsTradePlaceId() {
        return goodsTradePlaceId;
    }

    public String getGoodsTradePlace() {
        return goodsTradePlace;
    }

    public String getGoodsClassName() {
        return goodsClassName;
    }

    /**
     * Fills the form at once from the local record when there is one, and otherwise shows the
     * dialog. Either way a GoodsDetailJob fetches fresh data, which arrives in
     * onEventMainThread(GoodsDetailEvent) and fills the form again.
     */
    private void loadGoodsData() {
        GoodsDetail goodsDetail = goodsDetailDao.load(goodsId);
        if (goodsDetail != null)
            setDetail(goodsDetail);
        else
            ycProgressDialog.show();
        jobManager.addJobInBackground(new GoodsDetailJob(goodsId, true));
    }

    public void onEventMainThread(GoodsDetailEvent event) {
        // Dismissed whatever the outcome; a failed fetch leaves the form as it was.
        ycProgressDialog.dismiss();
        if (event.isSuccess()) {
            GoodsDetail goodsDetail = event.getGoodsDetail();
            setDetail(goodsDetail);
        }
    }

    /**
     * Only in edit mode and only on the first call, this replaces mImageList with the goods' image
     * URLs as network images. Each URL is counted in successCount and networkImageNum because it
     * needs no upload, so 3 URLs raise both counts by 3. The form values are then copied and both
     * fragments refresh from the getters.
     */
    private void setDetail(GoodsDetail detail) {
        if (!imageListInit && edit) {
            mImageList = new ArrayList<>();
            ArrayList<String> imagelist = detail.getGoods_image_list();
            for (int i = 0; i < imagelist.size(); ++i) {
                String url = imagelist.get(i);
                mImageList.add(new UploadImage(true, url));
                ++successCount;
                ++networkImageNum;
            }
            imageListInit = true;
        }

        goodsName = detail.getGoods_name();
        goodsDetail = detail.getGoods_detail();
        goodsPrice = detail.getGoods_price();
        goodsClassId = detail.getGoods_class_id();
        goodsParentClassId = detail.getGoods_parent_class_id();
        goodsClassName = detail.getGoods_class_name();
        goodsTradePlace = detail.getGoods_trade_place();
        postFragment1.setGoodsInfo();
        postFragment2.setGoodsInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes through the confirmation dialog, and only the dialog closes the form.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            exitConfirm();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        finish();
        overridePendingTransition(R.anim.stay_calm, R.anim.push_bottom_out);
    }

    /**
     * The title and stay button change wording in edit mode. The positive button finishes with the
     * slide-out animation; the negative button has no listener, so it only closes the dialog and
     * the form stays.
     */
    private void exitConfirm() {
        String title, negativeButtonText;
        title = "取消发布";
        String positiveButtonText = "确定";
        negativeButtonText = "继续发布";
        if (edit) {
            title = "放弃编辑";
            negativeButtonText = "继续编辑";
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(title)
                .setPositiveButton(positiveButtonText, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                        overridePendingTransition(R.anim.stay_calm, R.anim.push_bottom_out);
                    }
                }).setNegativeButton(negativeButtonText, null);
        builder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any bits above the low 16 replace the code, so 65537 (0x10001) shifts to 1; a code below
        // 65536 is kept as it is.
        int highBits = requestCode >> 16;
        if (highBits != 0)
            requestCode = highBits;
        // Request 1 is the photo pager started by showPhotoPager; on OK, page one reloads its
        // photos.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            postFragment1.loadPhotos();
        }
        // Request 6 returns a content URI. Its MediaStore DATA column gives the file path, which
        // is added as a non-camera image before page one reloads.
        if (requestCode == 6 && resultCode == RESULT_OK && null != data) {
            Uri originalUri = data.getData();
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            String path = cursor.getString(column_index);
            cursor.close();
            add(path, false);
            postFragment1.loadPhotos();
        }
    }

    /**
     * Both fragments write their fields into a new map. && stops at the first refusal, so page
     * two's post is not run when page one refuses.
     */
    private boolean processPostParams() {
        formBundle = new HashMap<>();
        return postFragment1.post(formBundle) && postFragment2.post(formBundle);
    }

    /**
     * On success, a new post closes this screen and opens the success screen with the id, name,
     * description and first image URL. An edit closes the screen, writes the new name, price and
     * first image into the stored MyGoods row, updates the stored detail and posts
     * HandleMyGoodsEvent. On failure, postGoodsFail resets for another try.
     */
    public void onEventMainThread(PostGoodsEvent event) {
        ycProgressDialog.dismiss();
        if (event.isSuccess()) {
            GoodsDetail goodsDetail = event.getGoodsDetail();
            String imageUrl = goodsDetail.getGoods_image_list().get(0);
            Loggy.d("edit:" + edit);

            if (!edit) {
                Intent intent = new Intent(this, PostSuccessActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("goods_id", goodsDetail.getGoods_id());
                bundle.putString("goods_name", goodsDetail.getGoods_name());
                bundle.putString("goods_description", goodsDetail.getGoods_detail());
                bundle.putString("goods_image1", imageUrl);
                intent.putExtras(bundle);
                Loggy.d("start activity post success");
                exit();
                startActivity(intent);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
            }
            else {
                exit();
                MyGoodsDao myGoodsDao = DBHelper.getInstance().getDaoSession().getMyGoodsDao();
                MyGoods myGoods = myGoodsDao.load(goodsDetail.getGoods_id());
                myGoods.setGoods_name(goodsDetail.getGoods_name());
                // The price must parse as a whole number; a value such as "12.5" makes
                // Integer.parseInt throw NumberFormatException.
                myGoods.setGoods_price(Integer.parseInt(goodsDetail.getGoods_price()));
                myGoods.setGoods_image(goodsDetail.getGoods_image_list().get(0));
                myGoodsDao.update(myGoods);

                goodsDetailDao.update(goodsDetail);
                EventBus.getDefault().post(new HandleMyGoodsEvent(true));
            }
        } else
            postGoodsFail();
    }

    /**
     * Puts the cover image's key first, then the rest in list order: keys a, b, c with coverPos 1
     * give [b, a, c]. The array joins the form map built in processPostParams.
     */
    private void postGoods() {
        ycProgressDialog.setIndeterminate(true);
        JSONArray imageArray = new JSONArray();
        imageArray.put(mImageList.get(coverPos).getKey());
        for (int i = 0; i < mImageList.size(); ++i) {
            if (i == coverPos) continue;
            imageArray.put(mImageList.get(i).getKey());
        }

        formBundle.put("goods_image", imageArray);
        jobManager.addJobInBackground(new PostGoodsjob(formBundle, edit, goodsId));
    }

    private void postGoodsFail() {
        // Clearing postSubmitted here lets the next complete queue a new post.
        resetPostVars();
        ToastUtil.showShortToast("商品发布失败，请重选您所需的本地图片再次上传");
    }

    public void onSizeChange(boolean showing) {
        // Only the keyboard hiding is handled; the padding for it showing is set by the layout
        // listener in initLayout.
        if (!showing) {
            layout.setPadding(0, 0, 0, 0);
        }
    }

    public void showPhotoPager() {
        Intent intent = new Intent(this, PhotoPagerActivity.class);
        // Request code 1 is matched in onActivityResult, which reloads page one's photos.
        startActivityForResult(intent, 1);
        overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
    }

    /**
     * With photo_selected set, network images are left in place. A removed network image gives
     * back both of its counts, and an uploaded local image gives back its success and its upload
     * mark. An in-flight upload has its bytes taken out of the progress totals.
     */
    public static void remove(String uri, boolean photo_selected) {
        Loggy.d("remove image： " + uri);
        for (int i = 0; i < mImageList.size(); ++i) {
            UploadImage image = mImageList.get(i);
            if (image.getUri().equals(uri)) {
                if (image.isNetwork()) {
                    if (photo_selected)
                        return;
                    --networkImageNum;
                    --successCount;
                }
                // Keeps coverPos on the same image: removing index 0 with the cover at 2 moves it
                // to 1, and removing the cover itself makes index 0 the cover.
                if (i == coverPos)
                    coverPos = 0;
                if (i < coverPos)
                    --coverPos;
                // The upload goes with the image: added again, it gets a new key and is uploaded
                // under that.
                if (uploadedUrls.remove(uri)) {
                    --successCount;
                }

                if (uploadingUrls.contains(uri)) {
                    uploadingUrls.remove(uri);
                    if (uploadTotalProgressMap.get(uri) != null)
                        totalProgress -= uploadTotalProgressMap.get(uri);
                    if (uploadProgressMap.get(uri) != null)
                        nowProgress -= uploadProgressMap.get(uri);
                    uploadProgressMap.remove(uri);
                    uploadTotalProgressMap.remove(uri);
                }

                mImageList.remove(i);
            }
        }
        for (UploadImage image : mImageList) {
            Loggy.d(image.getKey() + ", uri: " + image.getUri());
        }
    }

    /**
     * An image still marked uploaded is counted at once, because uploadPhotos skips URLs already in
     * uploadedUrls. remove clears the mark, so an image removed and added again is uploaded anew
     * under its new key.
     */
    public static void add(String uri, boolean photo_selected) {
        if (uploadedUrls.contains(uri))
            successCount++;
        // photo_selected marks a camera image, whose upload waits in checkUploadImage until the
        // photo is saved.
        UploadImage image = new UploadImage(false, uri);
        image.setFromCamera(photo_selected);
        mImageList.add(image);
    }

    /**
     * Skips network images and any URI already in uploadedUrls or uploadingUrls, and sends every
     * other image to checkUploadImage. reUploadPhoto calls this after clearing a failed image's
     * marks, which queues it again.
     */
    public void uploadPhotos() {
        for (UploadImage picture : mImageList) {
            if (!uploadedUrls.contains(picture.getUri())
                    && !uploadingUrls.contains(picture.getUri())
                    && !picture.isNetwork()) {
                Loggy.d("check upload image:" + picture.getUri());
                checkUploadImage(picture);
            }
        }
    }

    /**
     * Pager adapter over a fixed fragment list: item i is the i-th fragment and the count is the
     * list size.
     */
    private class PostPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<Fragment> fragments;

        PostPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Takes the head of the queue and decodes it off the main thread. The next entry is taken in
     * uploadImage once this image's bytes are ready, so decodes run one after another. A null
     * bitmap sends the image to reUploadPhoto after 777 ms.
     */
    private void uploadPhotoFromQueue() {
        try {
            if (nowUploadQueue.size() != 0) {
                final UploadImage up = nowUploadQueue.take();
                Loggy.d("from queue image: " + up);
                if (up != null) {
                    final String key = up.getKey();
                    final String imageUri = up.getUri();

                    Loggy.d("start upload image:" + imageUri);
                    CommonUtils.executeAsyncTask(new AsyncTask<Object, Object, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Object... params) {
                            if (!uploadFailureCounts.containsKey(imageUri))
                                uploadFailureCounts.put(imageUri, 0);

                            final Bitmap bitmap = ImageUtils.decodeSampledBitmapFromFile(imageUri, 2000, 2000);
                            Loggy.d("upload bitmap:" + bitmap);
                            if (bitmap == null)
                                return false;

                            // The URI is marked uploading only after a successful decode, with
                            // zero bytes sent so far.
                            uploadingUrls.add(imageUri);
                            uploadProgressMap.put(imageUri, 0L);
                            PutExtra extra = new PutExtra();
                            extra.checkCrc = 1;
                            uploadImage(imageUri, key, bitmap, extra);
                            return true;
                        }

                        @Override
                        protected void onPostExecute(Boolean success) {
                            super.onPostExecute(success);
                            if (!success) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        reUploadPhoto(imageUri);
                                    }
                                }, 777);
                            }
                        }
                    });
                }
            }
        } catch (InterruptedException e) {
            Loggy.e(e);
        }
    }

    /**
     * Gallery images go straight to the queue. A camera image is queued now if photoSavedSet
     * already has its URI; otherwise a listener keyed by the URI queues it when onPhotoSaved is
     * called.
     */
    private void checkUploadImage(final UploadImage up) {
        if (up.isFromCamera()) {
            if (photoSavedSet.contains(up.getUri())) {
                prepareUpload(up);
            }
            else {
                photoSavedListenerMap.put(up.getUri(), new PhotoSavedListener() {
                    @Override
                    public void onPhotoSaved() {
                        prepareUpload(up);
                    }
                });
            }
        } else {
            prepareUpload(up);
        }
    }

    private void prepareUpload(final UploadImage up) {
        nowUploadQueue.add(up);
        // The chain is started only when this entry is the only one, because a longer queue means
        // a chain is already draining it.
        if (1 == nowUploadQueue.size()) {
            uploadPhotoFromQueue();
        }
    }

    /**
     * Compresses the bitmap to JPEG at quality 77 and adds the byte length to totalProgress before
     * sending. A null stream wrapper goes straight to uploadFail.
     */
    private void uploadImage(final String imageUri, final String key, final Bitmap bitmap, final PutExtra extra) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 77, baos);
        final InputStream is = new ByteArrayInputStream(baos.toByteArray());
        final InputStreamAt isa = InputStreamAt.fromInputStream(PostActivity.this, is);
        if (isa == null) {
            uploadFail(imageUri);
            return;
        }
        final long len = isa.length();
        totalProgress += len;
        uploadTotalProgressMap.put(imageUri, len);
        Loggy.d("just before io put image:" + imageUri + ", bitmap:" + bitmap);

        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }

        Loggy.d("before from queue");
        // Started before the put, so the next image is decoded while this one is sending, and the
        // recycled bitmap leaves only this image's bytes in memory.
        uploadPhotoFromQueue();
        Loggy.d("after from queue");

        IO.put(Globals.uploadToken, key, isa, extra, new JSONObjectRet() {
            @Override
            public void onSuccess(JSONObject obj) {
                isa.close();
                // Counted only while still marked uploading, so an image removed in flight adds
                // nothing to successCount.
                if (uploadingUrls.contains(imageUri)) {
                    uploadingUrls.remove(imageUri);
                    ++successCount;
                    uploadedUrls.add(imageUri);
                }
                Loggy.d("image upload success, count:" + successCount);
                // Once complete has been pressed, the upload that brings successCount up to the
                // image count posts the goods.
                if (readyForPost && successCount == mImageList.size()) {
                    ycProgressDialog.setProgress(ycProgressDialog.getMax());
                    postGoods();
                }
            }

            @Override
            public void onFailure(Exception ex) {
                isa.close();
                if (ex == null)
                    uploadFail(imageUri);
                else {
                    Loggy.e(ex.getMessage());
                    if (ex.getMessage() == null)
                        uploadFail(imageUri);
                    else if (ex.getMessage().equals("uptoken未提供")) {
                        Loggy.d("uptoken未提供");
                        uploadFailureCounts.put(imageUri, uploadFailureCounts.get(imageUri) + 1);
                        if (uploadFailureCounts.get(imageUri) < 7) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The bitmap was recycled above, so the file is decoded again.
                                            uploadImage(imageUri, key, ImageUtils.decodeSampledBitmapFromFile(imageUri, 2000, 2000), extra);
                                        }
                                    }, 777);
                                }
                            });
                        } else
                            uploadFail(imageUri);
                    } else {
                        // A "file exists" reply means an earlier put of this key was stored, so it
                        // counts as this image's success rather than going to uploadFail.
                        if (!ex.getMessage().equals("{\"error\":\"file exists\"}"))
                            uploadFail(imageUri);
                        else
                            onSuccess(null);
                    }
                }
            }

            @Override
            public void onProcess(long current, long total) {
                super.onProcess(current, total);
                uploadProgressMap.put(imageUri, current);
                Set<String> strings = uploadProgressMap.keySet();
                int nowPro = 0;
                synchronized (uploadProgressMap) {
                    for (String s : strings) {
                        nowPro += uploadProgressMap.get(s);
                    }
                }
                uploadTotalProgressMap.put(imageUri, total);
                if (totalProgress != 0 && nowPro < totalProgress) {
                    ycProgressDialog.setProgress(ycProgressDialog.getMax() * nowPro / totalProgress);
                }
                Loggy.d("key:" + key + ",current:" + current + ", total:" + total + "totalPro:" + totalProgress);
            }
        });
    }

    private boolean imageUploadFail;

    /**
     * Hides the dialog before the image is retried through reUploadPhoto.
     */
    private void uploadFail(String imageUri) {
        ycProgressDialog.dismiss();
        reUploadPhoto(imageUri);
    }
    /**
     * The count is shared by all images: the 7th call in the activity's life, from any image,
     * stops retrying and sets nowUploadIsStupid. Earlier calls clear the image's failure count,
     * uploading mark and progress bytes, then uploadPhotos queues it again along with anything
     * else not yet uploaded.
     */
    private void reUploadPhoto(String imageUri) {
        reUploadCount++;
        if (reUploadCount >= 7) {
            ycProgressDialog.dismiss();
            ToastUtil.showShortToast("亲，当前的网络环境可能有点糟糕，请稍后重试");
            nowUploadIsStupid = true;
        }
        else {
            uploadFailureCounts.put(imageUri, 0);
            uploadingUrls.remove(imageUri);
            if (uploadTotalProgressMap.get(imageUri) != null)
                totalProgress -= uploadTotalProgressMap.get(imageUri);
            if (uploadProgressMap.get(imageUri) != null)
                nowProgress -= uploadProgressMap.get(imageUri);
            uploadProgressMap.remove(imageUri);
            uploadTotalProgressMap.remove(imageUri);
            uploadPhotos();
        }
    }

}
