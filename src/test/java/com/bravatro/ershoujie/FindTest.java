/*
 * Tests of the find tab and the screens it opens. Most tests first sign up with logIn so requests
 * carry a token. Results are then checked three ways: through rows in ListView adapters, through
 * what the server reports via YCRetrofitApi, and through the greenDAO cache. rowAfter and tapRow
 * count data rows only, shifting positions past header rows. openOffline points the server
 * property at an unreachable port to show that lists then fall back to their cached rows.
 */
package com.bravatro.ershoujie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_find.FindContentActivity;
import com.bravatro.ershoujie.module.module_find.GuaguaActivity;
import com.bravatro.ershoujie.module.module_find.NeedCommentActivity;
import com.bravatro.ershoujie.module.module_find.NeedListActivity;
import com.bravatro.ershoujie.module.module_find.NeedReleaseActivity;
import com.bravatro.ershoujie.module.module_find.ShowActivity;
import com.bravatro.ershoujie.module.module_find.ShowDetailActivity;
import com.bravatro.ershoujie.module.module_find.ShowListActivity;
import com.bravatro.ershoujie.module.module_find.TopicActivity;
import com.bravatro.ershoujie.module.module_find.TopicDetailActivity;
import com.bravatro.ershoujie.module.module_find.job_and_event.ShowListEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.TopicEvent;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.type.BaseRequestData;
import com.bravatro.ershoujie.network.result.LoginResult;
import com.bravatro.ershoujie.util.DBHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import de.greenrobot.event.EventBus;
import greendao.Discuss;
import greendao.Need;
import greendao.NeedComment;
import greendao.Show;
import greendao.Topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The find tab and what it opens: needs, shows, topics and the scratch card, against the stand-in
 * server. Native graphics, so the scratch card's cover really clears where it is scratched.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FindTest extends AppDriver {

    /** Signs up on the server and keeps the session, as LoginJob does. */
    static void logIn(String email) {
        // The nickname is the part of the address before '@'; a user registered as need is what
        // the reply check in the need test expects.
        ApiResult<LoginResult> result = YCRetrofitApi.register(email, "secret1", email.substring(0, email.indexOf('@')));
        // The token and user are stored so the app's own requests run as this user.
        YCPreference.storeToken(result.getData().getToken());
        YCPreference.storeUserInfo(result.getData().getUser());
    }

    /** Waits for the list to hold n rows (headers left out) and taps the row at position. */
    static Object rowAfter(ListView list, int n, int position) {
        // Waits for exactly n data rows, so a list that overshoots n never matches and the wait
        // times out. For example, one header, one footer and one need give an adapter count of 3,
        // and 3 - 1 - 1 = 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getHeaderViewsCount()
                - list.getFooterViewsCount() == n);
        // Adapter positions put header rows first, so a data position is shifted by the header
        // count.
        int at = position + list.getHeaderViewsCount();
        return list.getAdapter().getItem(at);
    }

    static void tapRow(ListView list, int position) {
        int at = position + list.getHeaderViewsCount();
        // Builds a fresh row view and clicks it, so this reaches only a click listener the adapter
        // sets on the row view itself, not the list's item-click listener.
        list.getAdapter().getView(at, null, list).performClick();
    }

    static boolean toasted(String text) {
        // No waiting: used right after a validation that is expected to toast on the same pass.
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen with the server out of reach and waits for the answer to its first page. */
    static <T extends Activity> T openOffline(Class<T> screen) {
        PageAnswered answered = new PageAnswered();
        // Registered before the launch so the answer to the first page cannot arrive unseen.
        EventBus.getDefault().register(answered);
        // Port 1 refuses connections on the local host; the property stays changed until the next
        // test's startServer resets it.
        System.setProperty("ershoujie.server", "http://127.0.0.1:1");
        T opened = launch(screen);
        await(() -> answered.done);
        EventBus.getDefault().unregister(answered);
        return opened;
    }

    /**
     * Public, with public methods named onEvent, because that naming is how this EventBus finds a
     * subscriber's handlers.
     */
    public static class PageAnswered {
        /**
         * volatile because the event may be delivered on a background thread while await reads the
         * flag on the test thread.
         */
        volatile boolean done;

        public void onEvent(ShowListEvent event) {
            done = true;
        }

        public void onEvent(TopicEvent event) {
            done = true;
        }
    }

    @Test
    public void findTabShowsTheDayAndOpensSlideContent() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab4);
        // The day's text is filled in after a request, so the tab's view and a non-empty text are
        // both awaited.
        await(() -> main.findViewById(R.id.one_text) != null && text(main, R.id.one_text).length() > 0);
        assertEquals("大一新生最该买的二手物品有哪些？", text(main, R.id.topic_text));
        assertEquals("大一新生最该买的二手物品有哪些？", YCPreference.getTopic());
        // The two slides must also be cached in the database.
        assertEquals(2, DBHelper.getInstance().getDaoSession().getSlideDao().count());

        ViewPager slides = (ViewPager) main.findViewById(R.id.slide_pager);
        // Slide pages are added once the slides arrive, so the pager's children are awaited before
        // the first is tapped.
        await(() -> slides.getChildCount() > 0);
        slides.getChildAt(0).performClick();
        Activity content = follow(main);
        assertTrue(content instanceof FindContentActivity);
        assertEquals("毕业跳蚤市场", text(content, R.id.title_text));
        // The content screen must load the slide's page into its WebView.
        assertEquals("http://www.shop.example/mobile/slide/1.html",
                Shadows.shadowOf((android.webkit.WebView) content.findViewById(R.id.content_web)).getLastLoadedUrl());
    }

    @Test
    public void needReleasedFromTheFindTabIsListedAndCommented() {
        logIn("need@campus.example");
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab4);
        await(() -> main.findViewById(R.id.need_button) != null);
        click(main, R.id.need_button);
        Activity list = follow(main);
        assertTrue(list instanceof NeedListActivity);
        click(list, R.id.release_button);
        Activity release = follow(list);
        assertTrue(release instanceof NeedReleaseActivity);
        type(release, R.id.need_title_edit, "二手台灯");
        type(release, R.id.need_description_edit, "宿舍用，能亮就行");
        type(release, R.id.need_price_edit, "20");
        type(release, R.id.need_place_edit, "三食堂");
        type(release, R.id.need_qq_edit, "12345");
        click(release, R.id.release_button);
        // The release screen finishes only after the server accepts; the main screen, still alive,
        // is then expected to show the new need on the find tab.
        await(release::isFinishing);
        assertEquals("二手台灯", text(main, R.id.need_text));

        ListView needs = (ListView) list.findViewById(R.id.need_list);
        // The list screen reloads once the release closes, so it must now hold exactly this one
        // need.
        Need need = (Need) rowAfter(needs, 1, 0);
        assertEquals("二手台灯", need.getWant_title());
        tapRow(needs, 0);
        Activity detail = follow(list);
        assertTrue(detail instanceof NeedCommentActivity);
        type(detail, R.id.comment_edit, "我有一个九成新的台灯，周末可以当面看货的");
        click(detail, R.id.comment_button);
        ListView comments = (ListView) detail.findViewById(R.id.comment_list);
        rowAfter(comments, 1, 0);
        // Tapping a comment row is expected to make the next comment a reply to that comment's
        // author.
        tapRow(comments, 0);
        type(detail, R.id.comment_edit, "多少钱？周末能在三食堂门口当面交易吗？可以");
        click(detail, R.id.comment_button);
        NeedComment reply = (NeedComment) rowAfter(comments, 2, 1);
        // The reply names the first commenter, whose nickname logIn derived from the address.
        assertEquals("need", reply.getComment_reply_user_nickname());

        // Opened again, the comments come from the server.
        Activity again = launch(NeedCommentActivity.class, detail.getIntent());
        // A new instance reads the list from the server, so both comments must have been stored
        // there in order.
        ListView stored = (ListView) again.findViewById(R.id.comment_list);
        assertEquals("我有一个九成新的台灯，周末可以当面看货的", ((NeedComment) rowAfter(stored, 2, 0)).getComment_content());
        assertEquals("多少钱？周末能在三食堂门口当面交易吗？可以", ((NeedComment) rowAfter(stored, 2, 1)).getComment_content());
    }

    @Test
    public void needFormTellsTheEmptyFieldAndTheServersRefusal() {
        logIn("empty@campus.example");
        NeedReleaseActivity release = launch(NeedReleaseActivity.class);
        type(release, R.id.need_description_edit, "要一个");
        // With the title empty the form is refused at once, before anything is sent.
        click(release, R.id.release_button);
        assertTrue(toasted("请填写标题"));
        type(release, R.id.need_title_edit, "自行车");
        type(release, R.id.need_price_edit, "100");
        type(release, R.id.need_place_edit, "南门");
        click(release, R.id.release_button);
        // Title, price and place are filled but no contact is given, so the form is refused again
        // and stays open.
        assertTrue(toasted("请留下手机或QQ"));
        assertFalse(release.isFinishing());

        // A session the server no longer knows: refused, told, and the form keeps what was typed.
        YCPreference.storeToken("expired");
        type(release, R.id.need_qq_edit, "12345");
        click(release, R.id.release_button);
        // The server refuses the unknown token; the screen must show the failure and keep the form
        // open.
        awaitToast("发布失败，请稍后重试");
        assertFalse(release.isFinishing());
        // The typed title survives the refusal.
        assertEquals("自行车", text(release, R.id.need_title_edit));

        // The server has no need: the list ends empty.
        NeedListActivity list = launch(NeedListActivity.class);
        // The list is awaited until it shows its end-of-list row, so the answer has arrived.
        await(() -> describe(list).contains("没有更多了"));
        // The two non-data rows left in the adapter mean no need came back.
        assertEquals(0, ((ListView) list.findViewById(R.id.need_list)).getAdapter().getCount() - 2);
    }

    @Test
    public void ownerEditsThenDeletesTheNeed() {
        logIn("owner@campus.example");
        final boolean[] posted = {false};
        // Posts the need straight through YCVolleyApi, so the test starts from an existing need
        // rather than the release form. The array lets the anonymous listener set the flag the
        // await reads.
        YCVolleyApi.want("二手台灯", "宿舍用", "20", "三食堂", "", "12345",
                new YCVolleyApi.Listener<ApiResult<BaseRequestData>>() {
                    @Override public void onResponse(ApiResult<BaseRequestData> result) {
                        posted[0] = true;
                    }
                });
        await(() -> posted[0]);
        NeedListActivity list = launch(NeedListActivity.class);
        ListView needs = (ListView) list.findViewById(R.id.need_list);
        rowAfter(needs, 1, 0);
        tapRow(needs, 0);
        Activity detail = follow(list);
        // The signed-in user posted this need, so the manage button must be visible.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.manage_button).getVisibility());

        click(detail, R.id.manage_button);
        // The manage button opens a popup whose edit row starts the edit screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.edit_button).performClick();
        Activity edit = follow(detail);
        // The edit screen starts filled with the need's current values.
        assertEquals("二手台灯", text(edit, R.id.need_title_edit));
        type(edit, R.id.need_title_edit, "白色台灯");
        click(edit, R.id.release_button);
        await(edit::isFinishing);
        // The list reloads in place: the same need, changed.
        await(() -> "白色台灯".equals(((Need) needs.getAdapter().getItem(needs.getHeaderViewsCount())).getWant_title()));
        // Still exactly one row, so the edit replaced the need instead of adding one.
        rowAfter(needs, 1, 0);
        // Hands the edit screen's own result code and intent to the detail screen, which must then
        // show the new title.
        Shadows.shadowOf(detail).receiveResult(Shadows.shadowOf(detail).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(edit).getResultCode(), Shadows.shadowOf(edit).getResultIntent());
        assertTrue(describe(detail).contains("白色台灯"));

        click(detail, R.id.manage_button);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.delete_button).performClick();
        // Deleting finishes the detail screen; its result code then goes to the list, which must
        // end with no need.
        await(detail::isFinishing);
        Shadows.shadowOf(list).receiveResult(Shadows.shadowOf(list).getNextStartedActivityForResult().intent,
                Shadows.shadowOf(detail).getResultCode(), null);
        rowAfter(needs, 0, 0);
    }

    @Test
    public void showPostedWithAPictureIsListedAndCommented() throws Exception {
        logIn("show@campus.example");
        ShowListActivity list = launch(ShowListActivity.class);
        click(list, R.id.post_button);
        Activity post = follow(list);
        assertTrue(post instanceof ShowActivity);
        click(post, R.id.show_image);
        // The first item of the picture dialog starts a picker for a result; the test answers it
        // with a file URI.
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        File photo = File.createTempFile("show", ".png");
        // A 64 by 64 bitmap in one solid colour, written out as real PNG bytes thanks to native
        // graphics.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff2eab62);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        Shadows.shadowOf(post).receiveResult(Shadows.shadowOf(post).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        type(post, R.id.show_title_edit, "我的吉他");
        type(post, R.id.show_content_edit, "陪了我四年");
        click(post, R.id.send_button);
        // The post screen finishes only after the server accepts the post with its picture.
        await(post::isFinishing);

        ListView shows = (ListView) list.findViewById(R.id.show_list);
        Show show = (Show) rowAfter(shows, 1, 0);
        assertEquals("我的吉他", show.getShow_title());
        assertEquals("陪了我四年", show.getShow_supplement());
        tapRow(shows, 0);
        Activity detail = follow(list);
        assertTrue(detail instanceof ShowDetailActivity);
        type(detail, R.id.comment_edit, "这把吉他多少钱入手的？音色听起来真的很不错");
        click(detail, R.id.comment_button);
        rowAfter((ListView) detail.findViewById(R.id.comment_list), 1, 0);
        // Also checked on the server, so the comment was stored and not only added to the list.
        assertEquals("这把吉他多少钱入手的？音色听起来真的很不错", YCRetrofitApi.showDetail(show.getShow_id()).getData().getShow_comment_list().get(0)
                .getShow_comment_content());

        // opened again with the server out of reach, the list keeps the show it had
        ShowListActivity offline = openOffline(ShowListActivity.class);
        // The show from earlier in this test stays in the cache and is listed again without a
        // server.
        assertEquals(1, DBHelper.getInstance().getDaoSession().getShowDao().count());
        rowAfter((ListView) offline.findViewById(R.id.show_list), 1, 0);
    }

    @Test
    public void topicDiscussionGoesToItsTopic() {
        logIn("topic@campus.example");
        TopicActivity topics = launch(TopicActivity.class);
        ListView list = (ListView) topics.findViewById(R.id.topic_list);
        // The server holds two topics; the first data row is expected to be the latest one.
        Topic latest = (Topic) rowAfter(list, 2, 0);
        assertEquals("大一新生最该买的二手物品有哪些？", latest.getTopic_content());
        tapRow(list, 0);
        Activity detail = follow(topics);
        assertTrue(detail instanceof TopicDetailActivity);
        type(detail, R.id.comment_edit, "台灯和插排，还有一个陪我熬夜的小小风扇吧");
        click(detail, R.id.comment_button);
        ListView discuss = (ListView) detail.findViewById(R.id.discuss_list);
        assertEquals("台灯和插排，还有一个陪我熬夜的小小风扇吧", ((Discuss) rowAfter(discuss, 1, 0)).getDiscuss_content());
        assertEquals("台灯和插排，还有一个陪我熬夜的小小风扇吧", YCRetrofitApi.topicDetail(latest.getTopic_id()).getData().getDiscuss_list().get(0)
                .getDiscuss_content());

        // opened again with the server out of reach, the list keeps the topics it had
        TopicActivity offline = openOffline(TopicActivity.class);
        // Both topics stay cached and are listed again without a server.
        assertEquals(2, DBHelper.getInstance().getDaoSession().getTopicDao().count());
        rowAfter((ListView) offline.findViewById(R.id.topic_list), 2, 0);
    }

    @Test
    public void scratchedCardGivesTheServersPrize() {
        logIn("card@campus.example");
        GuaguaActivity card = launch(GuaguaActivity.class);
        View cover = card.findViewById(R.id.scratch_view);
        // Both the prize and the cover's layout are awaited, since the strokes below are placed
        // from the cover's size.
        await(() -> text(card, R.id.prize_text).length() > 0 && cover.getWidth() > 0);
        String prize = text(card, R.id.prize_text);
        // A fresh account starts with two scratches left today, shown in this text.
        assertEquals("今天还可以刮2次", text(card, R.id.left_text));

        // All events share one timestamp; the cover is expected to act on positions only.
        long t = SystemClock.uptimeMillis();
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // A zig-zag down the cover in 10-pixel steps: y = 0 goes to the right edge, y = 10 back to
        // the left, y = 20 to the right again, sweeping the whole cover.
        for (int y = 0; y <= cover.getHeight(); y += 10) {
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (y / 10) % 2 == 0 ? cover.getWidth() : 0, y, 0));
        }
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, cover.getHeight(), 0));
        // The toast names the prize that was shown before scratching.
        awaitToast("刮开了：" + prize);
        // A prize made of a number plus the coin suffix yields that number; any other prize yields
        // 0. The fresh account's gold must then equal exactly this amount.
        int gold = prize.endsWith("金币") ? Integer.parseInt(prize.replace("金币", "")) : 0;
        assertEquals(gold, YCRetrofitApi.profile().getData().getProfile().getUser_gold());
        // Once scratched, the card offers another go.
        assertEquals(View.VISIBLE, card.findViewById(R.id.again_button).getVisibility());
    }

    @Test
    public void scratchCardAsksToLogInAndLoginReturnsToTheFindTab() {
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.tab4);
        await(() -> main.findViewById(R.id.guagua_button) != null);
        click(main, R.id.guagua_button);
        // With no session the scratch card is not opened; a dialog asks to log in first.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录后可刮奖，现在登录？", Shadows.shadowOf(ask).getTitle());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The login screen is started after the dialog closes, so its request is peeked until
        // present before it is taken.
        await(() -> Shadows.shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult login = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());

        // The test moves to another tab before the login answers, to show that the result brings
        // the find tab back.
        click(main, R.id.tab1);
        await(() -> !main.findViewById(R.id.guagua_button).isShown());
        Shadows.shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        await(() -> main.findViewById(R.id.guagua_button).isShown());
    }
}
