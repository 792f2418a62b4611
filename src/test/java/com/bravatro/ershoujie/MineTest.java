/*
 * Drives the mine tab, profile editing, school and Renren certification, the my-goods list and the
 * message and notice screens through Robolectric, then checks each outcome on the screen and again
 * on the server through YCRetrofitApi. The session lives in YCPreference, so signUp stores one
 * directly, and as() swaps the token so a single test can also act as other users. seller() signs
 * up and posts one goods with a freshly uploaded image, which most tests start from. Order matters
 * throughout: the session is stored before any screen launches, and openMine waits for the tab's
 * own profile load before a test acts. Results of started activities are fed back through the
 * shadows.
 */
package com.bravatro.ershoujie;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.module.module_message.MessageAdapter;
import com.bravatro.ershoujie.module.module_message.MessageCenterActivity;
import com.bravatro.ershoujie.module.module_message.NoticeListActivity;
import com.bravatro.ershoujie.module.module_mine.EditEducationActivity;
import com.bravatro.ershoujie.module.module_mine.MyGoodsActivity;
import com.bravatro.ershoujie.module.module_mine.SchoolCertDialog;
import com.bravatro.ershoujie.module.module_mine.job_and_event.ProfileEvent;
import com.bravatro.ershoujie.module.module_post.PostActivity;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.LoginResult;
import com.bravatro.ershoujie.type.Profile;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.DBHelper;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import de.greenrobot.event.EventBus;
import greendao.Message;
import greendao.MessageDao;
import greendao.MyGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab and the message screens: each job from its screen to its result on the stand-in server.
 */
public class MineTest extends AppDriver {

    // ---------------------------------------------------------------- helpers

    /** Registers and keeps the session, as LoginJob does. */
    static void signUp(String email, String nickname) {
        // Registration returns both the token and the user; storing the two is what the screens
        // below read as a signed-in session.
        LoginResult login = YCRetrofitApi.register(email, "secret1", nickname).getData();
        YCPreference.storeToken(login.getToken());
        YCPreference.storeUserInfo(login.getUser());
    }

    /** Another user's token, the session left as it was. */
    static String otherUser(String email) {
        // Registers without storing anything, so the signed-in session is unchanged and the token
        // is only used through as().
        return YCRetrofitApi.register(email, "secret1", "小李").getData().getToken();
    }

    /** Runs calls with another user's token. */
    static void as(String token, Runnable calls) {
        // Every YCRetrofitApi call made inside calls goes out with the given token; the saved
        // token is put back afterwards, so later calls act as the signed-in user again.
        String mine = YCPreference.getToken();
        YCPreference.storeToken(token);
        calls.run();
        YCPreference.storeToken(mine);
    }

    /**
     * Sends three bytes under a fresh key, authorised by the upload token the API hands out, and
     * fails the test unless the server answers 200. The key embeds System.nanoTime, so two uploads
     * in one test never share a key.
     */
    String upload() throws Exception {
        String key = "t" + System.nanoTime() + ".jpg";
        String token = YCRetrofitApi.uploadToken().getData().getUpload_token();
        HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + "/upload?token=" + token + "&key=" + key).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        OutputStream out = conn.getOutputStream();
        out.write(new byte[]{1, 2, 3});
        out.close();
        assertEquals(200, conn.getResponseCode());
        return key;
    }

    /** Signs up and posts one goods; its id. */
    long seller() throws Exception {
        signUp("seller@example.com", "老王");
        Map<String, Object> form = new HashMap<>();
        form.put("goods_name", "旧台灯");
        form.put("goods_price", "30");
        form.put("goods_class_id", 1);
        form.put("goods_trade_place", "东门");
        form.put("goods_image", new JSONArray().put(upload()));
        return YCRetrofitApi.postGoods(form, false, 0).getData().getGoodsDetail().getGoods_id();
    }

    /** Opens the mine tab and waits for its profile load, which would otherwise overwrite what a test's action stores. */
    static Activity openMine() {
        // The listener is registered before the launch so the ProfileEvent cannot be missed, and
        // unregistered afterwards so the bus does not keep it past this call.
        ProfileLoaded loaded = new ProfileLoaded();
        EventBus.getDefault().register(loaded);
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.tab5).performClick();
        await(() -> loaded.done);
        EventBus.getDefault().unregister(loaded);
        return main;
    }

    /**
     * One-shot listener for openMine; done is volatile because it is set in the event callback and
     * read by the polling condition.
     */
    public static class ProfileLoaded {
        volatile boolean done;

        /**
         * EventBus picks this method by its onEventMainThread name and event type, so it runs on
         * the main thread for every ProfileEvent posted while registered.
         */
        public void onEventMainThread(ProfileEvent event) {
            done = true;
        }
    }

    /** Takes a photo and crops it, answering the requests that SimpleUploader's dialog starts. */
    static void takePhoto(Activity host) {
        // Picks item 1 of the source dialog, then answers the two activities started for a result
        // in the order they were started: the first with no data, the crop with a 40x40 bitmap
        // under "data". Answering them out of order would hand the bitmap to the wrong request.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity shadow = shadowOf(host);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
    }

    /**
     * Returns the last matching dialog in the shown list, because later matches overwrite earlier
     * ones; null if none of that type was shown.
     */
    static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d)) found = type.cast(d);
        return found;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the root
     * has no such view.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Counts stored messages whose read flag is 0; it reads the local table, not the server.
     */
    static long unreadNotices() {
        return DBHelper.getInstance().getDaoSession().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.Message_is_read.eq(0)).count();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void mineTabShowsTheProfileBehindTheLoginGate() throws Exception {
        // With no session, the mine tab does not open but starts LoginActivity.
        Activity guest = launch(MainActivity.class);
        guest.findViewById(R.id.tab5).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // One goods was posted, so the goods count settles at "1" once the tab has loaded it.
        seller();
        Activity main = openMine();
        await(() -> text(main, R.id.mygoods_num).equals("1"));
        // The points text is compared with whatever the server reports now, not with a fixed
        // number.
        Profile profile = YCRetrofitApi.profile().getData().getProfile();
        assertEquals("老王", text(main, R.id.nickname_text));
        assertEquals(String.valueOf(profile.getUser_point().getCurrent()), text(main, R.id.jifen_num_text));
        // A fresh account is not certified, so the certification button starts enabled; the
        // certification test later expects it disabled.
        assertTrue(main.findViewById(R.id.school_cert_button).isEnabled());
    }

    @Test
    public void editInfoSavesNicknameContactsAndAvatar() {
        signUp("wang@example.com", "老王");
        Activity main = openMine();
        // The edit screen opens prefilled with the stored nickname.
        main.findViewById(R.id.edit_info_button).performClick();
        Activity edit = follow(main);
        assertEquals("老王", text(edit, R.id.nickname_edit));

        edit.findViewById(R.id.avatar_button).performClick();
        takePhoto(edit);
        // The helper takes a View, so the activity's decor view is passed as the root.
        type(edit.getWindow().getDecorView(), R.id.nickname_edit, "小王");
        type(edit.getWindow().getDecorView(), R.id.qq_edit, "12345");
        edit.findViewById(R.id.save_button).performClick();
        // The screen finishes only after saving, so waiting for it makes the toast and the server
        // profile final before they are checked.
        await(edit::isFinishing);

        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        Profile profile = YCRetrofitApi.profile().getData().getProfile();
        assertEquals("小王", profile.getUser_nickname());
        assertEquals("12345", profile.getUser_qq());
        // Only the suffix of the avatar name is fixed; the rest varies per upload.
        assertTrue(profile.getUser_avatar().endsWith("_avatar.jpg"));
    }

    @Test
    public void editEducationPicksDepartmentAndGrade() {
        // Stored before anything launches, so every screen in this test starts with school 1
        // selected.
        YCPreference.storeSchoolId(1);
        signUp("wang@example.com", "老王");
        Activity info = launch(com.bravatro.ershoujie.module.module_mine.EditInfoActivity.class);
        info.findViewById(R.id.education_button).performClick();
        Activity edit = follow(info);
        assertTrue(edit instanceof EditEducationActivity);

        // Saving with nothing picked only shows a toast; the screen stays open.
        edit.findViewById(R.id.save_button).performClick();
        assertEquals("请选择院系和年级", ShadowToast.getTextOfLatestToast());
        // The department table must hold its four rows before the department dialog is opened, or
        // the dialog could list nothing to pick.
        await(() -> DBHelper.getInstance().getDaoSession().getDepartmentDao().count() == 4);
        edit.findViewById(R.id.department_button).performClick();
        // Department item 1 is expected to be 外国语学院 and grade item 0 the current year.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        edit.findViewById(R.id.grade_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        edit.findViewById(R.id.save_button).performClick();
        await(edit::isFinishing);

        // Built from the calendar so the check holds in any year: in year Y item 0 is "Y级".
        String grade = Calendar.getInstance().get(Calendar.YEAR) + "级";
        assertEquals("外国语学院", YCPreference.getDepartment());
        assertEquals(grade, YCPreference.getGrade());
        Profile profile = YCRetrofitApi.profile().getData().getProfile();
        assertEquals("外国语学院", profile.getUser_department().getDepartment_name());
        assertEquals(grade, profile.getUser_grade());
    }

    @Test
    public void schoolCertificationSendsPhotoNumberAndName() {
        signUp("wang@example.com", "老王");
        Activity main = openMine();
        main.findViewById(R.id.school_cert_button).performClick();
        // The certification form is a dialog over the main activity, found among the shown dialogs
        // by its type.
        SchoolCertDialog dialog = shown(SchoolCertDialog.class);
        dialog.findViewById(R.id.upload_cert_photo_button).performClick();
        // The photo requests are started for a result on the hosting activity, so their answers
        // are delivered to main, not to the dialog.
        takePhoto(main);
        type(dialog.getWindow().getDecorView(), R.id.param1, "20150101");
        type(dialog.getWindow().getDecorView(), R.id.param2, "王小明");
        dialog.findViewById(R.id.verify_button).performClick();
        await(() -> !dialog.isShowing());
        assertFalse(EventBus.getDefault().isRegistered(dialog)); // a closed dialog leaves the bus

        assertEquals("王小明", YCPreference.getNameOfSchool());
        // After a successful certification the name is stored locally, the button is disabled and
        // the server marks the profile certified.
        assertFalse(main.findViewById(R.id.school_cert_button).isEnabled());
        assertEquals(1, YCRetrofitApi.profile().getData().getProfile().getUser_school_cert());
    }

    @Test
    public void schoolCertificationWithoutPhotoDoesNotHang() {
        signUp("wang@example.com", "老王");
        Activity main = openMine();
        main.findViewById(R.id.school_cert_button).performClick();
        SchoolCertDialog dialog = shown(SchoolCertDialog.class);
        type(dialog.getWindow().getDecorView(), R.id.param1, "20150101");
        type(dialog.getWindow().getDecorView(), R.id.param2, "王小明");
        dialog.findViewById(R.id.verify_button).performClick();
        await(() -> true);

        // Without a photo the request is not sent: the progress dialog is not left showing, the
        // form stays open and a toast asks for the photo.
        assertFalse(shown(YCProgressDialog.class).isShowing());
        assertTrue(dialog.isShowing());
        assertEquals("请上传学生证照片", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void renrenCertificationBindsTheAccount() {
        signUp("wang@example.com", "老王");
        Activity main = openMine();
        main.findViewById(R.id.renren_cert_button).performClick();
        // The bound name view only becomes visible once binding has completed.
        await(() -> main.findViewById(R.id.renren_cert_name).getVisibility() == View.VISIBLE);

        assertTrue(YCPreference.getRenrenCert());
        assertTrue(text(main, R.id.renren_cert_name).startsWith("人人用户"));
        assertEquals(1, YCRetrofitApi.profile().getData().getProfile().getUser_renren_cert());
    }

    @Test
    public void myGoodsOffShelfOnShelfEditAndSold() throws Exception {
        long id = seller();
        Activity main = openMine();
        main.findViewById(R.id.mygoods_button).performClick();
        Activity mine = follow(main);
        assertTrue(mine instanceof MyGoodsActivity);
        ListView list = (ListView) mine.findViewById(R.id.listview);
        // The list is ready once its adapter holds three rows.
        await(() -> list.getAdapter().getCount() == 3); // header, the goods, footer

        // Manage choice 1 moves the goods from status 1 to 4 and, chosen again, back to 1;
        // awaitStatus checks both the local row and the server.
        manage(list, 1);
        awaitStatus(id, 4);
        manage(list, 1);
        awaitStatus(id, 1);

        // Manage choice 0 opens the post form for editing, with the goods id as a long extra.
        manage(list, 0);
        Intent post = shadowOf(mine).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(id, post.getLongExtra("goods_id", 0));

        // the goods detail, opened for a result, reports it sold
        list.getAdapter().getView(1, null, list).performClick();
        // The detail screen is started for a result; answering it with goods_id and sold true sets
        // status 3 locally and on the server, and the row then hides its manage button.
        ShadowActivity.IntentForResult detail = shadowOf(mine).getNextStartedActivityForResult();
        assertEquals(GoodsDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        shadowOf(mine).receiveResult(detail.intent, Activity.RESULT_OK,
                new Intent().putExtra("goods_id", (int) id).putExtra("sold", true));
        awaitStatus(id, 3);
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.manage_button).getVisibility());
    }

    @Test
    public void soldGoodsCannotBeTakenOffTheShelf() throws Exception {
        long id = seller();
        // Opened directly, without the mine tab, since this test needs only the list.
        Activity mine = launch(MyGoodsActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 3);
        // The server now has status 3 while the list loaded earlier still holds status 1.
        YCRetrofitApi.sold(id); // elsewhere, after the list was loaded

        // The change is refused: the failure toast shows, the local row keeps status 1 and the
        // server keeps 3.
        manage(list, 1);
        awaitToast("操作失败，请稍后重试");
        assertEquals(1, DBHelper.getInstance().getDaoSession().getMyGoodsDao().load(id).getGoods_status().intValue());
        assertEquals(3, YCRetrofitApi.goodsDetail(id, true).getData().getGoodsDetail().getGoods_status().intValue());
    }

    @Test
    public void soldIsReportedWhenTheGoodsIsNoLongerStoredHere() throws Exception {
        long id = seller();
        Activity mine = launch(MyGoodsActivity.class);
        ListView list = (ListView) mine.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 3);
        // The list on screen still shows the row even though nothing is stored for it now.
        DBHelper.getInstance().getDaoSession().getMyGoodsDao().deleteAll(); // the stored list is gone meanwhile

        // Manage choice 2 still reaches the server: the progress dialog closes without the failure
        // toast and the server records status 3.
        manage(list, 2);
        await(() -> !shown(YCProgressDialog.class).isShowing());
        assertFalse("操作失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, YCRetrofitApi.goodsDetail(id, true).getData().getGoodsDetail().getGoods_status().intValue());
    }

    /**
     * Row 1 is the goods because row 0 is the header; a fresh row view is built for it, its manage
     * button clicked, then the given item of the menu that appears is picked.
     */
    void manage(ListView list, int item) {
        list.getAdapter().getView(1, null, list).findViewById(R.id.manage_button).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    /**
     * Waits until the local row has the status, then confirms the server agrees; the local row
     * must already exist or load returns null.
     */
    static void awaitStatus(long id, int status) {
        await(() -> {
            MyGoods goods = DBHelper.getInstance().getDaoSession().getMyGoodsDao().load(id);
            return goods.getGoods_status() == status;
        });
        assertEquals(status, YCRetrofitApi.goodsDetail(id, true).getData().getGoodsDetail().getGoods_status().intValue());
    }

    @Test
    public void messageCentreShowsCommentsAndLeadsToNotices() throws Exception {
        long id = seller();
        // The second user's comment and collect produce one comment and one notice for the seller.
        as(otherUser("li@example.com"), () -> {
            YCRetrofitApi.comment(id, 0, "还在吗");
            YCRetrofitApi.collect(id);
        });
        Activity main = openMine();
        main.findViewById(R.id.message_button).performClick();
        Activity centre = follow(main);
        assertTrue(centre instanceof MessageCenterActivity);
        ListView list = (ListView) centre.findViewById(R.id.listview);
        // Row 0 is the notice entry and row 1 the one comment.
        await(() -> list.getAdapter().getCount() == 2); // notice entry, one comment
        // The entry shows the count of unread notices, one here.
        assertEquals("通知（1条未读）", text(list.getAdapter().getView(0, null, list), R.id.notice_entry));
        View comment = list.getAdapter().getView(1, null, list);
        assertEquals("还在吗", text(comment, R.id.comment_detail));

        // opening the comment marks it read and shows the goods
        list.performItemClick(comment, 1, 0);
        // Clicking the comment starts goods detail for that goods and hides the comment's unread
        // mark.
        Intent detail = shadowOf(centre).getNextStartedActivity();
        assertEquals(id, detail.getLongExtra("goods_id", 0));
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.have_read).getVisibility());

        // the unread notice shows on the mine tab until it is opened
        main.findViewById(R.id.tab1).performClick();
        main.findViewById(R.id.tab5).performClick();
        await(() -> main.findViewById(R.id.hasmsg_mark).getVisibility() == View.VISIBLE);
        // Clicking the notice entry opens the notice list.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity notices = follow(centre);
        assertTrue(notices instanceof NoticeListActivity);
        ListView noticeList = (ListView) notices.findViewById(R.id.listview);
        await(() -> noticeList.getAdapter().getCount() == 1);
        assertEquals("收藏了你的商品", text(noticeList.getAdapter().getView(0, null, noticeList), R.id.message_title));
        // Opening the notice starts goods detail for that goods and marks it read, so after
        // another tab switch the mark goes away.
        noticeList.performItemClick(null, 0, 0);
        assertEquals(id, shadowOf(notices).getNextStartedActivity().getLongExtra("goods_id", 0));
        main.findViewById(R.id.tab1).performClick();
        main.findViewById(R.id.tab5).performClick();
        await(() -> main.findViewById(R.id.hasmsg_mark).getVisibility() == View.GONE);
    }

    @Test
    public void readAndRemovedNoticesStayThatWayWhenFetchedAgain() throws Exception {
        long id = seller();
        String li = otherUser("li@example.com"), zhao = otherUser("zhao@example.com");
        // Two users collect, giving two notices.
        as(li, () -> YCRetrofitApi.collect(id));
        as(zhao, () -> YCRetrofitApi.collect(id));
        Activity first = launch(NoticeListActivity.class);
        ListView list = (ListView) first.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 2);
        // Clicking row 0 marks it read; the right-hand button on row 1 removes that notice and the
        // list drops to one row.
        list.performItemClick(null, 0, 0);
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_right).performClick();
        assertEquals(1, list.getAdapter().getCount());

        // Uncollecting and collecting again gives one new notice.
        as(li, () -> {
            YCRetrofitApi.collect(id); // uncollect
            YCRetrofitApi.collect(id); // a new notice
        });
        // A fresh screen fetches again: two rows remain, the new notice unread at row 0 and the
        // earlier read one at row 1, while the removed notice does not return.
        Activity again = launch(NoticeListActivity.class);
        ListView list2 = (ListView) again.findViewById(R.id.listview);
        await(() -> list2.getAdapter().getCount() == 2);
        assertEquals(1, unreadNotices());
        assertEquals(View.VISIBLE, list2.getAdapter().getView(0, null, list2).findViewById(R.id.unread_mark).getVisibility());
        assertEquals(View.INVISIBLE, list2.getAdapter().getView(1, null, list2).findViewById(R.id.unread_mark).getVisibility());
    }

    @Test
    public void reusedNoticeRowsShowTheirOwnNotice() throws Exception {
        long id = seller();
        as(otherUser("li@example.com"), () -> YCRetrofitApi.collect(id));
        // stored by earlier fetches: the admin removed a goods, someone replied to a need and commented on a show
        MessageDao dao = DBHelper.getInstance().getDaoSession().getMessageDao();
        // Three notices are stored straight into the table with fixed ids 100 to 102; the show
        // comment carries three lines of detail.
        dao.insert(new Message(100L, Message.TYPE_GOODS_DELETE, "旧台灯", null, 0, null, null, null, null,
                "图片与描述不符", null, id, null, null, null, null, null, null));
        dao.insert(new Message(101L, Message.TYPE_WANT_REPLY, null, null, 0, "小李", null, null, null,
                null, null, null, null, null, null, null, null, null));
        dao.insert(new Message(102L, Message.TYPE_COMMNET_SHOW, null, null, 0, "小李", null, null, null, null, null,
                null, null, null, "我的吉他", null, "多少钱入手的？\n音色真不错\n在哪里买的？", null));
        Activity notices = launch(NoticeListActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.listview);
        // Waits on laid-out children rather than the adapter count, since the checks below read
        // the rows on screen.
        await(() -> list.getChildCount() == 4); // the show comment, the need reply, the deletion, the collect
        // Row 3 is the collect; clicking it marks it read.
        list.performItemClick(null, 3, 0);
        await(() -> list.getChildAt(3).findViewById(R.id.unread_mark).getVisibility() == View.INVISIBLE);

        // a row reused for other notices shows each one's own name, prefix, action and unread mark
        View row = list.getAdapter().getView(3, null, list);
        // Built for the collect, the row shows the other user's name; it is then rebound in place
        // to other notices.
        assertEquals(View.VISIBLE, row.findViewById(R.id.other_name).getVisibility());
        list.getAdapter().getView(2, row, list);
        // Rebound to the deletion at position 2, the row drops the name, shows the prefix and
        // shows the unread mark, even though the collect it showed before was read.
        assertEquals(View.GONE, row.findViewById(R.id.other_name).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.message_prefix).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.unread_mark).getVisibility());
        list.getAdapter().getView(1, row, list);
        // Rebound to the need reply at position 1, the prefix is hidden and the title is the
        // reply's.
        assertEquals(View.GONE, row.findViewById(R.id.message_prefix).getVisibility());
        assertEquals("回复了你的求购", text(row, R.id.message_title));

        // the collect's row, laid out with no detail, reused for the show comment: expanded, it shows all of it
        View shown = list.getChildAt(3);
        // The on-screen row of the collect, which had no detail, is rebound to the three-line show
        // comment at position 0 and expanded.
        list.getAdapter().getView(0, shown, list);
        ((MessageAdapter.Holder) shown.getTag()).toggleDetail();
        // A simulated second of the main looper lets the expanding run to its end; the detail's
        // height then equals its full text layout, so no line is cut.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView detail = (TextView) shown.findViewById(R.id.comment_detail);
        assertEquals(detail.getLayout().getHeight(), detail.getHeight());
        // reused once more, it starts collapsed and the next toggle expands it
        list.getAdapter().getView(1, shown, list);
        // Rebinding resets the detail container to height 0, so a reused row never starts
        // expanded.
        assertEquals(0, shown.findViewById(R.id.detail_container).getLayoutParams().height);
        ((MessageAdapter.Holder) shown.getTag()).toggleDetail();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Expanding after the reset gives the container a height again.
        assertTrue(shown.findViewById(R.id.detail_container).getHeight() > 0);
    }

    @Test
    public void failedCertificationNoticeShowsTheReason() throws Exception {
        signUp("wang@example.com", "老王");
        // The student number "12ab" is refused by the server, which leaves a notice carrying the
        // reason.
        YCRetrofitApi.schoolCert("12ab", "王小明", upload());
        Activity notices = launch(NoticeListActivity.class);
        ListView list = (ListView) notices.findViewById(R.id.listview);
        await(() -> list.getAdapter().getCount() == 1);
        // Clicking the notice opens a screen with the failure title and the reason sent by the
        // server.
        list.performItemClick(null, 0, 0);

        Activity reason = follow(notices);
        assertEquals("您的学号认证未通过", text(reason, R.id.title_text));
        assertEquals("学号应为6到12位数字", text(reason, R.id.delete_reason_text));
    }

    @Test
    public void pushOpensTheMessageCentreOrTheNotices() throws Exception {
        launch(MainActivity.class); // a guest: no pushes come to this device
        long id = seller();
        // Logging in addresses the pushes to this user, without a restart.
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.email, "seller@example.com");
        type(login, R.id.password, "secret1");
        click(login, R.id.login_button);
        await(login::isFinishing);
        String li = otherUser("li@example.com");
        // Counts notifications posted on the device.
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

        // A comment posts the first notification, which opens the message centre.
        as(li, () -> YCRetrofitApi.comment(id, 0, "还在吗"));
        await(() -> notifications.size() == 1);
        assertEquals(MessageCenterActivity.class.getName(), openNotification(notifications, 0));

        // A collect posts the second, which opens the notice list.
        as(li, () -> YCRetrofitApi.collect(id));
        await(() -> notifications.size() == 2);
        assertEquals(NoticeListActivity.class.getName(), openNotification(notifications, 1));
    }

    /**
     * Fires the notification's PendingIntent, then waits until the application reports a started
     * activity and returns its class name; the one-element array carries the intent out of the
     * lambda.
     */
    static String openNotification(ShadowNotificationManager notifications, int index) throws Exception {
        notifications.getAllNotifications().get(index).contentIntent.send();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0].getComponent().getClassName();
    }
}
