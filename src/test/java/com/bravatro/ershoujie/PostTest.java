/*
 * Drives posting goods through PostActivity: the two-step form and its checks, picking photos from
 * gallery buckets and the camera, uploading them, setting the cover, deleting, and editing an
 * existing goods. Media is a content provider registered under MediaStore.AUTHORITY that answers
 * gallery queries newest first, so grid positions follow the reverse of the order in which photo()
 * added files. DeviceBitmap and DeviceCamera shadows make Robolectric refuse what a device
 * refuses, so code that compresses a recycled bitmap or reopens a held camera fails. PostActivity
 * keeps its images and upload progress in static fields, so @Before clears them for each test.
 * Uploads are checked by fetching /image/key from the server.
 */
package com.bravatro.ershoujie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatro.ershoujie.dao.PhotoThumbnailDataHelper;
import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_camera.CameraActivity;
import com.bravatro.ershoujie.module.module_camera.CameraFragment;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.module.module_mine.job_and_event.HandleMyGoodsEvent;
import com.bravatro.ershoujie.module.module_mine.job_and_event.MyGoodsJob;
import com.bravatro.ershoujie.module.module_post.PostActivity;
import com.bravatro.ershoujie.module.module_post.PostSuccessActivity;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.type.UploadImage;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.data.PhotoThumb;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLegacyBitmap;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import open.fantasy.views.spinnerwheel.AbstractWheel;

import de.greenrobot.event.EventBus;
import greendao.GoodsDetail;
import greendao.HomeGoods;
import greendao.MyGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting goods: the two-step form, photos from the gallery and the camera, the upload, editing. */
public class PostTest extends AppDriver {

    /** The device's media store: rows of (bucket, path), newest last. */
    public static class Media extends ContentProvider {
        /**
         * Shared by every query; cleared before each test and appended to by photo().
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are the caller's projection, and each row has two values, so a
            // query must ask for exactly two columns. Walking from the end returns the newest rows
            // first, and only rows whose bucket is among the selection arguments are kept.
            MatrixCursor c = new MatrixCursor(projection);
            for (int i = rows.size() - 1; i >= 0; i--) {
                if (Arrays.asList(args).contains(rows.get(i)[0])) c.addRow(rows.get(i));
            }
            return c;
        }

        /**
         * Reads only: nothing can be written to this provider.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The device's Bitmap: a recycled one can't be compressed (Robolectric's legacy shadow lets it). */
    @Implements(Bitmap.class)
    public static class DeviceBitmap extends ShadowLegacyBitmap {
        /**
         * Apart from the recycled check, compressing behaves as the legacy shadow does.
         */
        @Implementation
        protected boolean compress(Bitmap.CompressFormat format, int quality, OutputStream stream) {
            if (isRecycled()) throw new IllegalStateException("Can't compress a recycled bitmap");
            return super.compress(format, quality, stream);
        }
    }

    /** The device's camera: it can't be opened again while held (Robolectric's opens any number of times). */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        /**
         * Every camera handed out in the test, released or not; static, so each camera test clears
         * it first.
         */
        static final List<Camera> opened = new ArrayList<>();

        @Implementation
        protected static Camera open(int cameraId) {
            // Any earlier camera not yet released makes the new open throw; otherwise the open is
            // delegated and its camera recorded.
            for (Camera camera : opened) {
                if (!shadowOf(camera).isReleased()) throw new RuntimeException("Fail to connect to camera service");
            }
            Camera camera = ShadowCamera.open(cameraId);
            opened.add(camera);
            return camera;
        }
    }

    /** Stands for my goods list, which waits for the edit's outcome. */
    public static class MyGoodsScreen {
        /**
         * Holds the outcome of the last HandleMyGoodsEvent delivered while registered.
         */
        boolean handled;

        public void onEventMainThread(HandleMyGoodsEvent event) {
            handled = event.isSuccess();
        }
    }

    @Before
    public void signedInWithCategories() {
        // What PostActivity.onDestroy resets: the screens of earlier tests are never destroyed.
        PostActivity.mImageList.clear();
        // One chained assignment sets all five counters to 0.
        PostActivity.coverPos = PostActivity.successCount = PostActivity.networkImageNum = PostActivity.totalProgress = 0;
        PostActivity.uploadedUrls.clear();
        PostActivity.uploadingUrls.clear();
        PostActivity.uploadProgressMap.clear();
        PostActivity.uploadTotalProgressMap.clear();
        PostActivity.photoSavedSet.clear();
        Media.rows.clear();
        // Media queries for photos are answered by the provider above.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        YCPreference.storeSchoolId(1);
        GoodsTest.signIn("seller@example.com", "卖家");
        // The category dialog lists what is stored here, so the server's categories are stored
        // before any form opens.
        DBHelper.getInstance().getDaoSession().getGoodsCategoryDao()
                .insertOrReplaceInTx(YCRetrofitApi.vipData().getData().getAll_class_list());
    }

    /** A JPEG file in a gallery bucket. */
    static String photo(String bucket, String name) throws Exception {
        // Writes an 80x60 JPEG under DCIM/bucket and records it in the media rows; the returned
        // path is what UploadImage.getUri is later compared with.
        File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + bucket + "/" + name);
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB), "jpg", file);
        Media.rows.add(new String[]{bucket, file.getPath()});
        return file.getPath();
    }

    /** Hands the result the opened screen set back to the screen that opened it. */
    static void back(Activity from, Activity opened) {
        // The opened screen's own intent is passed as the request so the shadow matches it to the
        // pending request; the code and data are whatever that screen set.
        shadowOf(from).receiveResult(opened.getIntent(), shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
    }

    /** Picks the gallery or the camera in the photo source dialog and opens that screen. */
    static Activity source(PostActivity post, int which) {
        // The form offers the first-photo button while no photo is chosen and the add button after
        // that; which 0 is the gallery and 1 the camera.
        post.findViewById(PostActivity.mImageList.isEmpty() ? R.id.getFirstPhoto : R.id.add_photo).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
        return follow(post);
    }

    /** Taps the photos at these grid positions in the gallery's current bucket. */
    static void tap(Activity gallery, int... positions) {
        // Each tap builds a fresh view for the position from the adapter and clicks its image.
        GridView grid = grid(gallery);
        for (int p : positions) {
            grid.getAdapter().getView(p, null, grid).findViewById(R.id.image).performClick();
        }
    }

    static GridView grid(final Activity gallery) {
        // The grid lives in a fragment, so this waits until one is found with an adapter; the
        // array carries it out of the lambda.
        final GridView[] grid = new GridView[1];
        await(() -> {
            grid[0] = find(gallery.findViewById(R.id.fragment_container), GridView.class);
            return grid[0] != null && grid[0].getAdapter() != null;
        });
        return grid[0];
    }

    /**
     * Depth-first, returning the first match and the view itself if it matches; null when none is
     * found.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Opens the gallery from the post form, taps these photos of the first bucket shown and completes. */
    static void pick(PostActivity post, int... positions) {
        // Opens the gallery, taps, completes and hands the gallery's result back to the form.
        Activity gallery = source(post, 0);
        tap(gallery, positions);
        gallery.findViewById(R.id.complete_button).performClick();
        back(post, gallery);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static View thumb(PostActivity post, int i) {
        return ((ViewGroup) post.findViewById(R.id.selected_image_layout)).getChildAt(i);
    }

    static boolean isCover(PostActivity post, int i) {
        return thumb(post, i).findViewById(R.id.cover).getVisibility() == View.VISIBLE;
    }

    /** True once the stand-in server serves the upload key. */
    static boolean uploaded(String server, String key) throws Exception {
        // Fetching a key the server does not hold throws FileNotFoundException, which counts as
        // not uploaded yet.
        try {
            return get(server + "/image/" + key).length > 0;
        } catch (FileNotFoundException e) {
            return false;
        }
    }

    static byte[] get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void postsNewGoodsWithAGalleryPhoto() throws Exception {
        photo("Camera", "lamp.jpg");
        Activity main = launch(MainActivity.class);
        // The third tab opens the post form.
        main.findViewById(R.id.tab3).performClick();
        PostActivity post = (PostActivity) follow(main);
        pick(post, 0);

        type(post, R.id.text_goods_name, "九成新台灯");
        type(post, R.id.text_goods_price, "35");
        type(post, R.id.text_goods_detail, "宿舍用了一学期，灯光柔和，附带原装充电线");
        // The next button moves to the second step, whose place field appears once it is shown.
        post.findViewById(R.id.post_next_button).performClick();
        await(() -> post.findViewById(R.id.place_edit) != null);
        type(post, R.id.place_edit, "图书馆门口");
        type(post, R.id.text_phone, "13800000000");
        // A tap low on the subcategory wheel turns it to 数码's second child; opened again and
        // confirmed as it stands, the dialog keeps that child.
        post.findViewById(R.id.post_select_class_button).performClick();
        AbstractWheel wheel = (AbstractWheel) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.second_category);
        await(() -> wheel.getHeight() > 0);
        // Down and up at x 10 on the wheel's bottom pixel row, both at time 0, make a tap.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, wheel.getHeight() - 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, wheel.getHeight() - 1, 0));
        await(() -> wheel.getCurrentItem() == 1);
        GoodsTest.confirm();
        assertEquals("数码/电脑", text(post, R.id.post_select_class_button));
        post.findViewById(R.id.post_select_class_button).performClick();
        GoodsTest.confirm();
        post.findViewById(R.id.post_complete_button).performClick();

        // The success screen carries the new goods id.
        Activity success = follow(post);
        assertTrue(success instanceof PostSuccessActivity);
        long id = success.getIntent().getLongExtra("goods_id", 0);
        // The class id stored on the server is checked as well, not only the button text.
        assertEquals(12, (int) YCRetrofitApi.goodsDetail(id, true).getData().getGoodsDetail().getGoods_class_id());
        // The new goods is first in this home list; its image address serves bytes, and my goods
        // lists the same image.
        HomeGoods home = YCRetrofitApi.homeGoods(2, 1).getData().getGoods_list().get(0);
        assertEquals(id, (long) home.getGoods_id());
        assertEquals("九成新台灯", home.getGoods_name());
        assertTrue(get(home.getGoods_image()).length > 0);
        MyGoods mine = YCRetrofitApi.mygoods(1).getData().getUser_goods_list().get(0);
        assertEquals(id, (long) mine.getGoods_id());
        assertEquals(home.getGoods_image(), mine.getGoods_image());

        // Continue opens the detail of the goods just posted.
        success.findViewById(R.id.continue_button).performClick();
        Intent detail = shadowOf(success).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(id, detail.getLongExtra("goods_id", 0));
    }

    @Test
    public void tellsTheMissingFieldAndPostsNothing() throws Exception {
        photo("Camera", "a.jpg");
        PostActivity post = launch(PostActivity.class);
        // A description under 15 characters is refused on the first step.
        type(post, R.id.text_goods_detail, "太短了");
        post.findViewById(R.id.post_next_button).performClick();
        assertEquals("商品描述不能少于15个字", toast());

        type(post, R.id.text_goods_detail, "宿舍用了一学期，灯光柔和，附带原装充电线");
        post.findViewById(R.id.post_next_button).performClick();
        await(() -> post.findViewById(R.id.place_edit) != null);
        View complete = post.findViewById(R.id.post_complete_button);
        // The checks on completion run in a fixed order and each stops at its first failure: info,
        // images, price, contact, place, category.
        complete.performClick();
        assertEquals(post.getString(R.string.toast_goods_info_empty), toast());
        type(post, R.id.text_goods_name, "台灯");
        // The price 100001 is not refused until a photo is chosen, so the image check runs before
        // the price check.
        type(post, R.id.text_goods_price, "100001");
        complete.performClick();
        assertEquals("至少选择一张图片", toast());
        pick(post, 0);
        complete.performClick();
        assertEquals("价格太高", toast());
        type(post, R.id.text_goods_price, "35");
        // With the phone cleared and no QQ, the contact check fails; typing a QQ passes it.
        type(post, R.id.text_phone, "");
        complete.performClick();
        assertEquals("qq, 手机不能全为空", toast());
        type(post, R.id.text_qq, "12345");
        type(post, R.id.place_edit, "");
        complete.performClick();
        assertEquals("请填写交易地点", toast());
        type(post, R.id.place_edit, "图书馆门口");
        complete.performClick();
        assertEquals("请选择分类", toast());
        // Nothing reached the server after all the refused attempts.
        assertTrue(YCRetrofitApi.mygoods(1).getData().getUser_goods_list().isEmpty());

        // Back asks first, and the form stays until the user confirms.
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back raises a confirm dialog instead of closing the form.
        post.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(post.isFinishing());
        GoodsTest.confirm();
        assertTrue(post.isFinishing());
    }

    @Test
    public void picksPhotosFromTheGalleryBuckets() throws Exception {
        photo("ershoujie", "e1.jpg");
        photo("ershoujie", "e2.jpg");
        String c1 = photo("Camera", "c1.jpg");
        photo("Camera", "c2.jpg");
        photo("Camera", "c3.jpg");
        // The server knew no folders yet: the gallery keeps its own order.
        YCPreference.storeBucketList(new ArrayList<>());
        PostActivity post = launch(PostActivity.class);
        Activity gallery = source(post, 0);
        // Opening a bucket is reported to the server; its answer lands before the next open, so the last one stored
        // is the answer to the last open (requests run side by side and may answer in either order).
        await(() -> String.valueOf(YCPreference.getBucketList()).contains("bucket_name='Camera', bucket_weight=1001"));
        // Newest first, the Camera bucket shows c3, c2 and c1 at positions 0 to 2, so all three
        // are chosen.
        tap(gallery, 0, 1, 2);
        assertEquals("Camera", ((TextView) gallery.findViewById(R.id.current_gallery)).getText().toString());

        gallery.findViewById(R.id.current_gallery_button).performClick();
        ListView buckets = (ListView) gallery.findViewById(R.id.gallery_list);
        // One list row per bucket.
        assertEquals(2, buckets.getCount());
        buckets.performItemClick(null, 0, 0);
        await(() -> ((TextView) gallery.findViewById(R.id.current_gallery)).getText().toString().equals("ershoujie")
                && grid(gallery).getCount() == 2);
        // One more photo makes four; the second tap would be a fifth and is refused with a toast,
        // leaving the count at (4/4).
        tap(gallery, 0, 1);
        assertEquals(post.getString(R.string.max_4_photo), toast());
        assertEquals("(4/4)", ((TextView) gallery.findViewById(R.id.select_image_num)).getText().toString());
        gallery.findViewById(R.id.complete_button).performClick();
        back(post, gallery);
        // All four chosen photos reach the form.
        assertEquals(4, ((ViewGroup) post.findViewById(R.id.selected_image_layout)).getChildCount());

        // The server counted the opened bucket and its weights are kept for the next gallery.
        await(() -> String.valueOf(YCPreference.getBucketList()).contains("bucket_name='ershoujie', bucket_weight=2"));
        assertTrue(YCPreference.getBucketList().toString().contains("bucket_name='ershoujie', bucket_weight=2"));

        // Unticking a photo that was added takes it out of the post.
        Activity again = source(post, 0);
        await(() -> ((TextView) again.findViewById(R.id.current_gallery)).getText().toString().equals("Camera"));
        tap(again, 2);
        again.findViewById(R.id.complete_button).performClick();
        back(post, again);
        assertEquals(3, PostActivity.mImageList.size());
        for (UploadImage image : PostActivity.mImageList) assertTrue(!image.getUri().equals(c1));
    }

    @Test
    @Config(shadows = DeviceBitmap.class)
    public void uploadsAPhotoChosenBeforeTheUploadTokenCame() throws Exception {
        photo("Camera", "a.jpg");
        // The network is reported as down while the form opens and a photo is chosen.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        PostActivity post = launch(PostActivity.class);
        pick(post, 0);
        // Two simulated seconds pass on the main looper with no network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        shadowOf(cm).setActiveNetworkInfo(online);
        // The connectivity broadcast announces the network is back; the photo chosen earlier must
        // still upload under its key, and DeviceBitmap makes it fail if its bitmap was recycled
        // meanwhile.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        String key = PostActivity.mImageList.get(0).getKey();
        await(() -> uploaded(server.url(), key));
    }

    @Test
    public void dropsTheProgressOfAPhotoDeletedWhileUploading() throws Exception {
        photo("Camera", "a.jpg");
        PostActivity post = launch(PostActivity.class);
        // Waits for the upload token first, so the upload starts as soon as the photo is picked.
        await(() -> Globals.uploadToken != null);
        pick(post, 0);
        String uri = PostActivity.mImageList.get(0).getUri();
        // One step of the screen at a time, until the upload has sent all its bytes but is not yet stored.
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs the main looper one task at a time, sleeping 5 ms whenever it is idle so background
        // uploads can post, until a photo's sent bytes equal its total.
        while (!PostActivity.uploadProgressMap.containsValue(PostActivity.uploadTotalProgressMap.get(uri))) {
            if (main.isIdle()) Thread.sleep(5);
            else main.runOneTask();
        }
        // Removing the photo must also drop its bytes: with the only photo removed, the remaining
        // progress sums to 0 and totalProgress must be 0 too.
        PostActivity.remove(uri, false);
        long sent = 0;
        for (long bytes : PostActivity.uploadProgressMap.values()) sent += bytes;
        assertEquals(PostActivity.totalProgress, sent);
    }

    @Test
    @Config(shadows = DeviceCamera.class)
    public void takesPhotosWithTheCamera() throws Exception {
        // The list is static, so cameras from an earlier test would block this one's open.
        DeviceCamera.opened.clear();
        PostActivity post = launch(PostActivity.class);
        post.findViewById(R.id.getFirstPhoto).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent[] next = new Intent[1];
        // The camera screen is started without a result; the test then builds it through a
        // controller so it can drive its lifecycle.
        await(() -> (next[0] = shadowOf(post).getNextStartedActivity()) != null);
        ActivityController<CameraActivity> screen = Robolectric.buildActivity(CameraActivity.class, next[0]).setup();
        Activity camera = screen.get();
        camera.findViewById(R.id.button_take_picture).performClick();
        // Paused with its preview kept (a dialog over it), then back: the camera goes on.
        screen.pause().resume();
        assertFalse(camera.isFinishing());
        camera.findViewById(R.id.button_take_picture).performClick();
        ViewGroup strip = (ViewGroup) camera.findViewById(R.id.selected_image_layout);
        // Each shot adds a thumbnail to the strip.
        assertEquals(2, strip.getChildCount());
        PhotoThumbnailDataHelper thumbs = new PhotoThumbnailDataHelper(camera);
        // Both shots are recorded as thumbnails.
        await(() -> thumbs.queryAll().size() == 2);
        // The strip still shows the first shot once the camera has written it and let its bitmap go.
        ImageView first = (ImageView) strip.getChildAt(0).findViewById(R.id.image);
        assertFalse(((BitmapDrawable) first.getDrawable()).getBitmap().isRecycled());

        camera.findViewById(R.id.button_done).performClick();
        // Done sets the result that is handed back to the form.
        back(post, camera);
        // Gone, the camera screen leaves none of its threads behind.
        screen.pause().stop().destroy();
        // Scans every live thread for any frame in CameraFragment or its inner classes, which
        // share its name as a prefix.
        await(() -> {
            for (StackTraceElement[] trace : Thread.getAllStackTraces().values()) {
                for (StackTraceElement frame : trace) {
                    if (frame.getClassName().startsWith(CameraFragment.class.getName())) return false;
                }
            }
            return true;
        });
        // Both shots were added to the form; each file is non-empty, has a thumbnail stored under
        // its hash and is uploaded.
        assertEquals(2, PostActivity.mImageList.size());
        for (UploadImage image : PostActivity.mImageList) {
            assertTrue(new File(image.getUri()).length() > 0);
            assertTrue(new File(thumbs.queryAll().get(PhotoThumb.getHash(image.getUri()))).exists());
            await(() -> uploaded(server.url(), image.getKey()));
        }
    }

    @Test
    public void setsTheCoverAndDeletesAPhoto() throws Exception {
        photo("Camera", "a.jpg");
        photo("Camera", "b.jpg");
        photo("Camera", "c.jpg");
        PostActivity post = launch(PostActivity.class);
        // Newest first, positions 0 to 2 are c, b and a, and the image list follows tap order, so
        // it holds c, b, a.
        pick(post, 0, 1, 2);
        String first = PostActivity.mImageList.get(0).getUri();
        String firstKey = PostActivity.mImageList.get(0).getKey();
        String third = PostActivity.mImageList.get(2).getUri();
        // Waits until the first photo is stored on the server before it is deleted.
        await(() -> uploaded(server.url(), firstKey));

        // Tapping a thumbnail opens the photo pager for it; the cover button makes that photo the
        // cover.
        thumb(post, 2).findViewById(R.id.image).performClick();
        Activity pager = follow(post);
        pager.findViewById(R.id.cover_button).performClick();
        back(post, pager);
        assertTrue(isCover(post, 2));

        thumb(post, 0).findViewById(R.id.image).performClick();
        pager = follow(post);
        // Deleting index 0 shifts the others down: the cover photo moves to index 1 and stays the
        // cover.
        pager.findViewById(R.id.delete_button).performClick();
        back(post, pager);
        assertEquals(2, PostActivity.mImageList.size());
        assertEquals(third, PostActivity.mImageList.get(1).getUri());
        assertTrue(isCover(post, 1));
        assertFalse(isCover(post, 0));

        // Chosen again, the deleted photo is uploaded anew under the key it now has.
        pick(post, 0);
        // Position 0 is c again; chosen anew it is appended at index 2 and gets a new key, which
        // must be uploaded.
        assertEquals(first, PostActivity.mImageList.get(2).getUri());
        String again = PostActivity.mImageList.get(2).getKey();
        assertNotEquals(firstKey, again);
        await(() -> uploaded(server.url(), again));
    }

    @Test
    public void editsOwnGoods() throws Throwable {
        // The goods is posted with price 35 and class 12 through GoodsTest, and its image field is
        // kept to compare after the edit.
        long id = GoodsTest.post("旧台灯", 35, 12);
        String images = YCRetrofitApi.goodsDetail(id, true).getData().getGoodsDetail().getGoods_image();
        // Run directly so the goods is stored locally before the edit, which the last check reads
        // back.
        new MyGoodsJob(1).onRun();
        MyGoodsScreen mine = new MyGoodsScreen();
        // Registered before the edit so its outcome event is not missed.
        EventBus.getDefault().register(mine);

        Intent edit = new Intent(RuntimeEnvironment.getApplication(), PostActivity.class).putExtra("goods_id", id);
        PostActivity post = launch(PostActivity.class, edit);
        // The form fills from the server in the background; the typing waits until the name is
        // loaded.
        await(() -> "旧台灯".equals(((EditText) post.findViewById(R.id.text_goods_name)).getText().toString()));
        type(post, R.id.text_goods_name, "新台灯");
        type(post, R.id.text_goods_price, "28");
        post.findViewById(R.id.post_next_button).performClick();
        await(() -> post.findViewById(R.id.place_edit) != null);
        type(post, R.id.text_phone, "13800000000");
        // A look at the categories, cancelled, keeps the goods' own.
        post.findViewById(R.id.post_select_class_button).performClick();
        // Cancelling the category dialog keeps the goods' own class.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        await(() -> true);
        post.findViewById(R.id.post_complete_button).performClick();
        // The edit reports success through HandleMyGoodsEvent; the listener is then unregistered.
        await(() -> mine.handled);
        EventBus.getDefault().unregister(mine);

        // On success the form closes, and the server has the new name and price but the same
        // images and class, while the local copy has the new name.
        assertTrue(post.isFinishing());
        GoodsDetail detail = YCRetrofitApi.goodsDetail(id, true).getData().getGoodsDetail();
        assertEquals("新台灯", detail.getGoods_name());
        assertEquals("28", detail.getGoods_price());
        assertEquals(images, detail.getGoods_image());
        assertEquals(12, (int) detail.getGoods_class_id());
        assertEquals("新台灯", DBHelper.getInstance().getDaoSession().getMyGoodsDao().load(id).getGoods_name());
    }
}
