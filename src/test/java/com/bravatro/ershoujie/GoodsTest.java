/*
 * Drives the goods screens end to end under Robolectric. Each test first seeds users, goods,
 * favourites and comments through direct YCRetrofitApi calls, then launches a screen with the
 * AppDriver helpers, acts on its views, and waits until lists, texts, toasts or the greenDAO cache
 * show the server's answer. The helpers flatten list adapters into ordered goods names, find a
 * pager's page by its category argument, and read the paging footer. Shared state lives in the
 * preference store, the default EventBus and ShadowLog. signIn replaces the stored session, so
 * whoever signed in last is the one who posts, comments and collects.
 */
package com.bravatro.ershoujie;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_category.CategoryFragment;
import com.bravatro.ershoujie.module.module_category.ClassGoodsActivity;
import com.bravatro.ershoujie.module.module_category.ClassGoodsFragment;
import com.bravatro.ershoujie.module.module_checkin.CheckinActivity;
import com.bravatro.ershoujie.module.module_favorites.FavoritesActivity;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDescriptionActivity;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.module.module_home.HomeFragment;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.module.module_splash.SplashActivity;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.LoginResult;
import com.bravatro.ershoujie.type.HotCategory;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.wxapi.WeixinGoodsShareEvent;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

import greendao.ClassGoods;
import greendao.GoodsComment;
import greendao.GoodsDetail;
import greendao.HomeGoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods: home lists, categories, search, the goods detail with its comments, collecting, contacting
 * the seller and sharing, and the favourites, each from its screen to its result on the stand-in server.
 */
public class GoodsTest extends AppDriver {

    /**
     * Default description for the short post overload; the description screen's text is compared
     * with this same constant.
     */
    static final String DETAIL = "九成新，自用闲置，功能完好，配件齐全，可小刀，当面交易，图书馆门口见";

    /** A school chosen. */
    @Before
    public void freshStart() throws Exception {
        // Runs before every test, so every screen that reads the school finds both an id and a
        // name.
        YCPreference.storeSchoolId(1);
        YCPreference.storeSchool("东湖大学");
    }

    // ---------------------------------------------------------------- helpers

    static Intent intent(Class<?> screen) {
        // Uses the Robolectric application as the context, so intents can be built before any
        // activity exists.
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * Returns only once goods_name has text, which means the detail has loaded and been bound. A
     * goods that never loads would make this wait forever, so that case launches the screen
     * directly.
     */
    GoodsDetailActivity detail(long goodsId) {
        GoodsDetailActivity screen = launch(GoodsDetailActivity.class, intent(GoodsDetailActivity.class).putExtra("goods_id", goodsId));
        await(() -> ((TextView) screen.findViewById(R.id.goods_name)).length() > 0);
        return screen;
    }

    /** Registers a user through the server and keeps the session, as LoginJob does. */
    static void signIn(String email, String nickname) {
        // A second call with another email replaces the stored token and user. This lets a test
        // post as the seller and then act as the buyer.
        LoginResult login = YCRetrofitApi.register(email, "secret1", nickname).getData();
        YCPreference.storeToken(login.getToken());
        YCPreference.storeUserInfo(login.getUser());
    }

    /** Posts a goods with two seed images as the signed-in user; its id. */
    static long post(String name, int price, long classId, String detail, boolean contact) {
        // The price, class id and contacts go into the form as strings; only the image list is a
        // JSONArray.
        Map<String, Object> form = new HashMap<>();
        form.put("goods_name", name);
        form.put("goods_price", String.valueOf(price));
        form.put("goods_detail", detail);
        form.put("goods_class_id", String.valueOf(classId));
        form.put("goods_trade_place", "图书馆");
        // With contact false both contact values are null, which is what makes the
        // seller-without-contact case.
        form.put("user_qq", contact ? "10001" : null);
        form.put("user_phone_number", contact ? "13800000000" : null);
        // The two image names give the detail pager its two pages.
        form.put("goods_image", new JSONArray(Arrays.asList("class_1.png", "class_2.png")));
        // The new id comes from the goods detail in the server's answer.
        return YCRetrofitApi.postGoods(form, false, 0).getData().getGoodsDetail().getGoods_id();
    }

    /**
     * Uses DETAIL and includes the contacts; the contact test expects the QQ and phone values from
     * the full form.
     */
    static long post(String name, int price, long classId) {
        return post(name, price, classId, DETAIL, true);
    }

    /** Answers the latest dialog with its positive button (the click arrives as a message). */
    static void confirm() {
        // Needs a dialog to have been shown already, or the latest dialog is null.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // An always-true condition makes the wait end at its first check; it is here so the click,
        // which arrives as a message, is handled before the caller looks for a started activity.
        await(() -> true);
    }

    /** Opens the category tab and waits for its search board. */
    static void categoryTab(MainActivity main) {
        // The search hot list exists only once the category tab's view is made, so its presence
        // marks the tab as ready.
        click(main, R.id.tab2);
        await(() -> main.findViewById(R.id.search_hot_list) != null);
    }

    /** The adapter a list shows, without its headers and footers. */
    static ListAdapter rows(ListView list) {
        // The cast holds only while the list has a header or footer; that is when a ListView wraps
        // its adapter in HeaderViewListAdapter. The paging footer ensures this for the goods
        // lists.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The goods names a list shows, in order (a grid row gives one per filled cell); none for no list. */
    static List<String> names(ListView list) {
        // Each row is built fresh with a null convert view, so rows that are off screen count too
        // and the list's own children are never read.
        List<String> names = new ArrayList<>();
        // A page not yet made gives an empty list, so an await on its size simply keeps waiting
        // instead of failing.
        if (list == null) return names;
        for (int i = 0; i < rows(list).getCount(); i++) collect(rows(list).getView(i, null, list), names);
        return names;
    }

    /**
     * Walks depth-first in child order, so names come out left to right within a grid row. A
     * hidden view drops its whole subtree, so an empty cell in a last grid row adds nothing.
     */
    private static void collect(View view, List<String> names) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view.getId() == R.id.goods_name) names.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), names);
        }
    }

    /** The list's footer: "查看更多" loads the next page, "没有更多了" after the last. */
    static TextView footer(ListView list) {
        // The last position of the full adapter, footers included, is taken as the footer row; its
        // first child must be the TextView.
        return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    /** Drags the list down from its top and lets go. */
    static void pullDown(ListView list) {
        // Builds one gesture that shares its down time: press at y 10, move to y 400, release
        // there, a 390-pixel drag straight down at x 10.
        long t = SystemClock.uptimeMillis();
        // The events go straight to onTouchEvent, bypassing view dispatch and interception.
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 400, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 400, 0));
    }

    /**
     * Looks through the home fragment's child pages for the one whose "category" argument equals
     * the category's value. Null entries in the fragment list are skipped; null is returned until
     * the page exists.
     */
    static ListView homeList(MainActivity main, HomeGoods.Category category) {
        for (Fragment home : main.getSupportFragmentManager().getFragments()) {
            if (!(home instanceof HomeFragment)) continue;
            for (Fragment page : home.getChildFragmentManager().getFragments()) {
                if (page != null && page.getArguments().getInt("category") == category.getValue()) {
                    return (ListView) page.getView().findViewById(R.id.listview);
                }
            }
        }
        return null;
    }

    /** The list of a sort order's page, null until the pager has made it. */
    static ListView classList(ClassGoodsActivity screen, ClassGoods.Category category) {
        // Only a resumed page that has a view is returned. A page made but not yet resumed, or one
        // paused along with the screen, reads as null, so capture a list while it is resumed if it
        // is needed later.
        for (Fragment page : screen.getSupportFragmentManager().getFragments()) {
            if (page instanceof ClassGoodsFragment && page.isResumed() && page.getView() != null
                    && page.getArguments().getInt(ClassGoodsFragment.CLASS_CATEGORY) == category.getValue()) {
                return (ListView) page.getView().findViewById(R.id.listview);
            }
        }
        return null;
    }

    /** Share reports the server has answered, as the screen logs them. */
    static long reports() {
        // Counts every matching entry logged so far, not just new ones, so tests compare against
        // running totals such as 1, 2, 3.
        return ShadowLog.getLogsForTag("ershoujie").stream().filter(log -> log.msg.equals("上报成功")).count();
    }

    /**
     * Reads the gold of whoever is signed in now; in sharesGoods that is the buyer.
     */
    static long gold() {
        return YCRetrofitApi.profile().getData().getProfile().getUser_gold();
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void homeListsRecentAndRecommendedGoods() throws Exception {
        // Eleven goods are posted in class 11 with prices 11 to 21, so the first page of ten
        // leaves one for the footer to load.
        signIn("seller@campus.example", "卖家");
        for (int i = 1; i <= 11; i++) post("商品" + i, 10 + i, 11);
        // Ids run from 1 in posting order here, as the later check that the row's goods carries id
        // 11 confirms. Collecting id 3 therefore gives 商品3 the only favourite, which puts it first
        // in the recommended list.
        YCRetrofitApi.collect(3);
        MainActivity main = launch(MainActivity.class);

        // Recent: newest first, ten a page, the footer loads the next.
        await(() -> names(homeList(main, HomeGoods.Category.RECENT)).size() == 10);
        // The list is captured once its page exists; later awaits read the same view as it
        // refreshes.
        ListView recent = homeList(main, HomeGoods.Category.RECENT);
        assertEquals("商品11", names(recent).get(0));
        // One click fetches the second page, which holds only the eleventh goods, so the total
        // becomes 11.
        footer(recent).performClick();
        await(() -> names(recent).size() == 11);
        // Recommended: the most wanted first.
        await(() -> names(homeList(main, HomeGoods.Category.RECOMMEND)).size() == 10);
        assertEquals("商品3", names(homeList(main, HomeGoods.Category.RECOMMEND)).get(0));

        // Pulling down starts over from the first page.
        post("商品12", 22, 11);
        // After a twelfth post the drag reloads from the first page: ten names again, now headed
        // by 商品12, not 11 plus 1.
        pullDown(recent);
        await(() -> names(recent).size() == 10 && names(recent).get(0).equals("商品12"));

        // The check-in start is popped from the started-activity queue here, so it does not stand
        // in the way of the goods row's start.
        click(main, R.id.checkin_button);
        assertEquals(CheckinActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        ((ViewGroup) rows(recent).getView(0, null, recent)).getChildAt(1).performClick();
        // After the refresh the first row's cells are 商品12 then 商品11, so its child at index 1
        // opens goods 11.
        assertEquals(11L, follow(main).getIntent().getLongExtra("goods_id", 0));
        // The volume keys are left to the system.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void browsesCategories() throws Exception {
        YCPreference.storeAppFirstUse(false);
        // Since first use is marked done, the splash screen goes straight to the main screen,
        // which follow returns.
        MainActivity main = (MainActivity) follow(launch(SplashActivity.class));
        categoryTab(main);
        // The hot categories come from the server, so the first label is awaited before the fourth
        // is checked.
        await(() -> text(main, R.id.hot_classify_text1).equals("数码"));
        assertEquals("出行", text(main, R.id.hot_classify_text4));
        // Five top categories, two a row.
        ListView grid = (ListView) main.findViewById(R.id.classify_gridview);
        // Five categories at two per row make three rows: 2, 2 and 1.
        await(() -> rows(grid).getCount() == 3);

        ((ViewGroup) rows(grid).getView(0, null, grid)).getChildAt(1).performClick();
        // The second cell of the first row is category 2. The class screen gets its id as an extra
        // and shows its name in the search box.
        Activity books = follow(main);
        assertEquals(2L, books.getIntent().getLongExtra("class_id", 0));
        assertEquals("书籍", text(books, R.id.search_edit));
        // The main screen is still driven after follow; the fourth hot image starts a class screen
        // for id 4.
        click(main, R.id.hot_classify_image4);
        assertEquals(4L, shadowOf(main).getNextStartedActivity().getLongExtra("class_id", 0));
    }

    /** Of five hot categories the tab shows and opens the first four; a closed main screen's tab hears no more. */
    @Test
    public void fiveHotCategories() {
        // With five hot categories stored, the tab fills only four label slots; the fourth, 出行, is
        // the last one shown.
        YCPreference.storeHotCategory(new ArrayList<>(Arrays.asList(new HotCategory(1, "数码", "class_1.png"),
                new HotCategory(2, "书籍", "class_2.png"), new HotCategory(3, "生活", "class_3.png"),
                new HotCategory(4, "出行", "class_4.png"), new HotCategory(5, "其他", "class_5.png"))));
        // A controller is kept so the screen can later be taken through pause, stop and destroy.
        ActivityController<MainActivity> shown = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shown.get();
        categoryTab(main);
        assertEquals("出行", text(main, R.id.hot_classify_text4));
        click(main, R.id.hot_classify_image4);
        assertEquals(4L, shadowOf(main).getNextStartedActivity().getLongExtra("class_id", 0));

        // The loop keeps the last CategoryFragment found among the main screen's fragments.
        Fragment tab = null;
        for (Fragment each : main.getSupportFragmentManager().getFragments()) {
            if (each instanceof CategoryFragment) tab = each;
        }
        shown.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void listsAClassSortedAndFiltered() {
        // The class 1 screen lists goods of classes 11 and 12 but not 21, as the expected lists
        // show. Newest first gives D, B, A.
        signIn("seller@campus.example", "卖家");
        post("手机A", 30, 11);
        post("电脑B", 10, 12);
        post("教材C", 20, 21);
        post("手机D", 50, 11);
        ClassGoodsActivity screen = launch(ClassGoodsActivity.class,
                intent(ClassGoodsActivity.class).putExtra("class_id", 1L).putExtra("class_name", "数码"));
        await(() -> names(classList(screen, ClassGoods.Category.TIME)).equals(Arrays.asList("手机D", "电脑B", "手机A")));

        // The first tap sorts ascending by price: B at 10, A at 30, D at 50.
        click(screen, R.id.price_sort_button);
        await(() -> names(classList(screen, ClassGoods.Category.PRICE_UP)).equals(Arrays.asList("电脑B", "手机A", "手机D")));
        // A second tap turns the arrow and the order down.
        click(screen, R.id.price_sort_button);
        // The wait also covers the button being enabled again, so the next taps are not lost while
        // the button is off.
        await(() -> names(classList(screen, ClassGoods.Category.PRICE_DOWN)).equals(Arrays.asList("手机D", "手机A", "电脑B"))
                && screen.findViewById(R.id.price_sort_button).isEnabled());

        // A custom price from 20 rebuilds the pages with it, from the first page; the price page
        // still sorts as its arrow shows.
        click(screen, R.id.filter_button);
        // With the filter board open the custom-price input is chosen; the second filter tap then
        // applies it and closes the board.
        click(screen, R.id.filter_price_button);
        ((EditText) screen.findViewById(R.id.min_price_edit)).setText("20");
        click(screen, R.id.filter_button);
        // The minimum is stored in preferences, so it outlives this screen.
        assertEquals(20, YCPreference.getMinPrice());
        // Only prices of 20 or more remain: D at 50 and A at 30. B at 10 is gone, and the time
        // order still runs newest first.
        await(() -> names(classList(screen, ClassGoods.Category.TIME)).equals(Arrays.asList("手机D", "手机A")));
        click(screen, R.id.price_sort_button);
        // This tap keeps the downward arrow it had before the rebuild, so the page is PRICE_DOWN,
        // not PRICE_UP.
        await(() -> names(classList(screen, ClassGoods.Category.PRICE_DOWN)).equals(Arrays.asList("手机D", "手机A")));
    }

    /**
     * Each sort page keeps its own paging, though all neighbouring pages hear every result; a page that answers
     * while the screen is left for a moment is shown.
     */
    @Test
    public void sortPagesPageOnTheirOwn() {
        // Twelve goods priced 1 to 12 give every sort page a second page of two.
        signIn("seller@campus.example", "卖家");
        for (int i = 1; i <= 12; i++) post("商品" + i, i, 11);
        ActivityController<ClassGoodsActivity> shown = Robolectric.buildActivity(ClassGoodsActivity.class,
                intent(ClassGoodsActivity.class).putExtra("class_id", 1L)).setup();
        ClassGoodsActivity screen = shown.get();
        // The time and trust pages are both made and resumed at once, which lets both lists be
        // captured here.
        await(() -> names(classList(screen, ClassGoods.Category.TIME)).size() == 10
                && names(classList(screen, ClassGoods.Category.TRUST)).size() == 10);
        ListView time = classList(screen, ClassGoods.Category.TIME);
        ListView trust = classList(screen, ClassGoods.Category.TRUST);
        // Paging the time list to 12 leaves the trust list at ten; trust still needs its own
        // footer click.
        footer(time).performClick();
        await(() -> names(time).size() == 12);
        footer(trust).performClick();
        // The trust list was captured while it was resumed; after pause, classList would return
        // null for it, but the captured view still reports what it shows.
        shown.pause();
        await(() -> names(trust).size() == 12);
        // Resumed again so the screen ends in its normal state.
        shown.resume();
    }

    @Test
    public void searchesByKeywordAndByHotKeyword() throws Exception {
        signIn("seller@campus.example", "卖家");
        // The two goods are in different classes with keywords that do not overlap, so each search
        // finds exactly one of them.
        post("护眼台灯", 35, 31);
        post("山地自行车", 300, 41);
        MainActivity main = launch(MainActivity.class);
        categoryTab(main);
        ListView hot = (ListView) main.findViewById(R.id.search_hot_list);
        // The main screen's hot keyword list is awaited until it holds four entries.
        await(() -> hot.getAdapter() != null && hot.getAdapter().getCount() == 4);

        // Focusing the box is what opens the search board.
        main.findViewById(R.id.search_edit).requestFocus();
        assertEquals(View.VISIBLE, main.findViewById(R.id.search_board_container).getVisibility());
        ((EditText) main.findViewById(R.id.search_edit)).setText("台灯");
        // With text in the box this button starts the search; empty, it only closes the board.
        click(main, R.id.cancel_button);
        ClassGoodsActivity found = (ClassGoodsActivity) follow(main);
        assertEquals("台灯", found.getIntent().getStringExtra("class_keyword"));
        // The keyword is stored in the search history.
        assertTrue(YCPreference.getSearchHistory().contains("台灯"));
        await(() -> names(classList(found, ClassGoods.Category.TIME)).equals(Arrays.asList("护眼台灯")));

        // The most searched keyword searches again on the same screen.
        ListView foundHot = (ListView) found.findViewById(R.id.search_hot_list);
        // The result screen has its own hot keyword list, filled by the server.
        await(() -> foundHot.getAdapter() != null && foundHot.getAdapter().getCount() > 0);
        // Position 0 is the most searched keyword; the click passes a null view and id 0, and the
        // search stays on the same screen.
        foundHot.performItemClick(null, 0, 0);
        await(() -> names(classList(found, ClassGoods.Category.TIME)).equals(Arrays.asList("山地自行车")));
    }

    /** An empty search box only closes the board; a keyword that finds nothing says so. */
    @Test
    public void emptySearch() throws Exception {
        // No goods are posted, and no user signs in in this test.
        MainActivity main = launch(MainActivity.class);
        categoryTab(main);
        main.findViewById(R.id.search_edit).requestFocus();
        assertEquals("取消", text(main, R.id.cancel_button));
        // Focus widens the search_text_back view from zero.
        assertTrue(main.findViewById(R.id.search_text_back).getLayoutParams().width > 0);
        click(main, R.id.cancel_button);
        // Nothing was started, because the box was empty.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(View.GONE, main.findViewById(R.id.search_board_container).getVisibility());
        assertTrue(YCPreference.getSearchHistory() == null || YCPreference.getSearchHistory().isEmpty());

        // A keyword that matches nothing still starts the result screen.
        main.findViewById(R.id.search_edit).requestFocus();
        ((EditText) main.findViewById(R.id.search_edit)).setText("钢琴");
        click(main, R.id.cancel_button);
        ClassGoodsActivity found = (ClassGoodsActivity) follow(main);
        await(() -> classList(found, ClassGoods.Category.TIME) != null);
        ListView list = classList(found, ClassGoods.Category.TIME);
        // The footer's final label appears once the empty first page arrives, and only then are
        // the rows and the empty view checked.
        await(() -> footer(list).getText().toString().equals("没有更多了"));
        assertEquals(0, rows(list).getCount());
        assertEquals(View.VISIBLE, ((View) list.getParent()).findViewById(R.id.empty_class_goods).getVisibility());
    }

    @Test
    public void opensGoodsDetailAndItsFullDescription() throws Exception {
        // The seller posts and the buyer views, and that single view makes the count 1.
        signIn("seller@campus.example", "卖家");
        long id = post("单反相机", 2500, 11);
        signIn("buyer@campus.example", "买家");

        GoodsDetailActivity screen = detail(id);
        assertEquals("单反相机", text(screen, R.id.goods_name));
        // The price is shown with a ￥ prefix and no decimals.
        assertEquals("￥2500", text(screen, R.id.goods_price));
        assertEquals("卖家", text(screen, R.id.seller_name));
        assertEquals("浏览 1 次", text(screen, R.id.goods_view_times));
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.goods_images)).getAdapter().getCount());
        // The loaded detail is also cached in greenDAO under the goods id.
        assertEquals("单反相机", DBHelper.getInstance().getDaoSession().getGoodsDetailDao().load(id).getGoods_name());

        click(screen, R.id.goods_description);
        Activity description = follow(screen);
        assertTrue(description instanceof GoodsDescriptionActivity);
        assertEquals(DETAIL, text(description, R.id.text));
    }

    @Test
    public void commentsAndRepliesToTheNewComment() {
        signIn("seller@campus.example", "卖家");
        long id = post("自行车", 200, 41);
        signIn("buyer@campus.example", "买家");
        // Reply id 0 makes this a top-level comment posted before the screen opens, so the list
        // starts with one row.
        YCRetrofitApi.comment(id, 0, "还在吗");
        GoodsDetailActivity screen = detail(id);
        ListView list = (ListView) screen.findViewById(R.id.comment_list);
        await(() -> rows(list).getCount() == 1);
        assertEquals("1", text(screen, R.id.comment_num_text));

        // The comment button only opens the input box; it sends nothing.
        click(screen, R.id.button_detail_comment);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.comment_box).getVisibility());
        // An empty comment is refused by the server: the failure is told, the list and count stay.
        click(screen, R.id.comment_button);
        awaitToast("评论失败，请稍后重试");
        assertEquals("1", text(screen, R.id.comment_num_text));
        assertEquals(1, rows(list).getCount());
        ((EditText) screen.findViewById(R.id.comment_edit)).setText("周末可以当面看货吗？我住在东区三号宿舍楼");
        // New comments are appended, so this one lands at index 1 after the earlier one.
        click(screen, R.id.comment_button);
        await(() -> rows(list).getCount() == 2);
        assertEquals("2", text(screen, R.id.comment_num_text));
        assertEquals("周末可以当面看货吗？我住在东区三号宿舍楼", ((GoodsComment) rows(list).getItem(1)).getComment_content());

        // Tapping the new comment replies to it.
        rows(list).getView(1, null, list).performClick();
        // Tapping a comment sets the hint to 回复 followed by that commenter's nickname.
        assertEquals("回复买家", ((EditText) screen.findViewById(R.id.comment_edit)).getHint().toString());
        ((EditText) screen.findViewById(R.id.comment_edit)).setText("最低一百八十元，周六下午可以送到你宿舍楼下");
        click(screen, R.id.comment_button);
        await(() -> rows(list).getCount() == 3);
        // The server's first page is read back; index 2 is the reply and index 1 the comment it
        // answers.
        List<GoodsComment> stored = YCRetrofitApi.goodsComment(id, 1).getData().getComment_list();
        assertEquals(stored.get(1).getComment_id(), stored.get(2).getComment_reply_comment_id());
        assertEquals("最低一百八十元，周六下午可以送到你宿舍楼下", stored.get(2).getComment_content());
    }

    @Test
    public void collectsAndUncollects() {
        signIn("seller@campus.example", "卖家");
        long id = post("自行车", 200, 41);
        signIn("buyer@campus.example", "买家");
        GoodsDetailActivity screen = detail(id);
        // The buyer starts with no favourite on this goods.
        assertEquals("0", text(screen, R.id.collect_num_text));

        click(screen, R.id.button_detail_collect);
        await(() -> text(screen, R.id.collect_num_text).equals("1"));
        // One collect updates both the cached detail (the user's flag and the count) and a
        // Favorites row keyed by the goods id.
        GoodsDetail cached = DBHelper.getInstance().getDaoSession().getGoodsDetailDao().load(id);
        assertEquals(1, cached.getGoods_in_user_favorites().intValue());
        assertEquals(1, cached.getGoods_favorites_num().intValue());
        assertEquals("自行车", DBHelper.getInstance().getDaoSession().getFavoritesDao().load(id).getGoods_name());

        // A second tap undoes the first, in the server data, the cache and the favourites table
        // alike.
        click(screen, R.id.button_detail_collect);
        await(() -> text(screen, R.id.collect_num_text).equals("0"));
        cached = DBHelper.getInstance().getDaoSession().getGoodsDetailDao().load(id);
        assertEquals(0, cached.getGoods_in_user_favorites().intValue());
        assertEquals(0, cached.getGoods_favorites_num().intValue());
        assertNull(DBHelper.getInstance().getDaoSession().getFavoritesDao().load(id));
        assertTrue(YCRetrofitApi.favorites(1).getData().getFavorites_goods_list().isEmpty());
    }

    /** A detail screen closed by a swipe (a finish without exit()) no longer takes another screen's results. */
    @Test
    public void aClosedDetailScreenHearsNoMore() {
        signIn("seller@campus.example", "卖家");
        long lamp = post("台灯", 30, 31);
        long bike = post("自行车", 200, 41);
        signIn("buyer@campus.example", "买家");
        ActivityController<GoodsDetailActivity> first = Robolectric.buildActivity(GoodsDetailActivity.class,
                intent(GoodsDetailActivity.class).putExtra("goods_id", lamp)).setup();
        // This load is what caches the lamp's detail, so load(lamp) finds a row later.
        await(() -> text(first.get(), R.id.goods_name).length() > 0);
        // finish is called directly, without exit(), before the controller tears the screen down.
        first.get().finish();
        first.pause().stop().destroy();

        GoodsDetailActivity second = detail(bike);
        click(second, R.id.button_detail_collect);
        await(() -> text(second, R.id.collect_num_text).equals("1"));
        GoodsDetail closed = DBHelper.getInstance().getDaoSession().getGoodsDetailDao().load(lamp);
        // The lamp's cached counts stay at zero even though the bike's collect answer was posted
        // afterwards.
        assertEquals(0, closed.getGoods_favorites_num().intValue());
        assertEquals(0, closed.getGoods_in_user_favorites().intValue());
    }

    @Test
    public void aMissingGoodsIsSaid() {
        // Id 99 was never posted, so the name never fills; detail() would wait forever, and the
        // screen is launched directly.
        launch(GoodsDetailActivity.class, intent(GoodsDetailActivity.class).putExtra("goods_id", 99L));
        awaitToast("商品信息加载失败");
    }

    @Test
    public void contactsTheSeller() {
        signIn("seller@campus.example", "卖家");
        long id = post("自行车", 200, 41);
        signIn("buyer@campus.example", "买家");
        GoodsDetailActivity screen = detail(id);

        click(screen, R.id.button_detail_contact_seller);
        // The popup comes from the application shadow, since Robolectric tracks popup windows
        // there.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.qq_button).performClick();
        assertFalse(popup.isShowing());
        assertEquals("qq:10001\n已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The QQ value is copied to the clipboard as plain text.
        assertEquals("10001", clipboard.getText().toString());

        click(screen, R.id.button_detail_contact_seller);
        // The popup captured earlier is reused, which holds only while the screen shows the same
        // PopupWindow instance each time.
        popup.getContentView().findViewById(R.id.phone_button).performClick();
        // Calling asks for confirmation first; only the positive answer starts the ACTION_CALL
        // intent.
        confirm();
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000000", dial.getDataString());

        click(screen, R.id.button_detail_contact_seller);
        popup.getContentView().findViewById(R.id.message_button).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        // The SMS goes to the phone number, and its body names the goods.
        assertEquals("sms:13800000000", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").contains("自行车"));
    }

    @Test
    public void aSellerWithoutContactIsSaid() {
        signIn("seller@campus.example", "卖家");
        // Contact false leaves both QQ and phone null.
        long id = post("自行车", 200, 41, DETAIL, false);
        signIn("buyer@campus.example", "买家");
        GoodsDetailActivity screen = detail(id);
        click(screen, R.id.button_detail_contact_seller);
        assertEquals("卖家没有留下联系方式", ShadowToast.getTextOfLatestToast());
    }

    /** Collecting, commenting and contacting ask a guest to log in first. */
    @Test
    public void guestsAreAskedToLogIn() {
        signIn("seller@campus.example", "卖家");
        long id = post("自行车", 200, 41);
        // An empty token makes the screen treat the user as a guest.
        YCPreference.storeToken("");
        GoodsDetailActivity screen = detail(id);
        for (int button : new int[]{R.id.button_detail_collect, R.id.button_detail_comment, R.id.button_detail_contact_seller}) {
            click(screen, button);
            confirm();
            // Each call pops one result start, so every pass of the loop sees only the start its
            // own button caused.
            ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
            assertEquals(104, login.requestCode);
        }
        // The comment button's login prompt does not open the comment box.
        assertEquals(View.GONE, screen.findViewById(R.id.comment_box).getVisibility());
    }

    /**
     * A short description is shared whole; the share and a WeChat share each report to the server, and so does
     * a share from the screen made again after a turn.
     */
    @Test
    public void sharesGoods() {
        signIn("seller@campus.example", "卖家");
        // The description is kept short here, unlike DETAIL.
        long id = post("自行车", 200, 41, "八成新，送车锁", true);
        signIn("buyer@campus.example", "买家");
        ActivityController<GoodsDetailActivity> shown = Robolectric.buildActivity(GoodsDetailActivity.class,
                intent(GoodsDetailActivity.class).putExtra("goods_id", id)).setup();
        GoodsDetailActivity screen = shown.get();
        await(() -> text(screen, R.id.goods_name).length() > 0);

        click(screen, R.id.share_button);
        // Each reported share adds 2 gold to the buyer, so the totals run 2 then 4.
        await(() -> reports() == 1 && gold() == 2);
        // An event posted on the default bus counts as a second, separate share.
        EventBus.getDefault().post(new WeixinGoodsShareEvent());
        await(() -> reports() == 2 && gold() == 4);

        // Turned, the screen is made again and shares as before.
        shown.recreate();
        // recreate makes a new activity; shown.get() returns that new instance, and the old screen
        // reference is no longer used.
        await(() -> text(shown.get(), R.id.goods_name).length() > 0);
        click(shown.get(), R.id.share_button);
        // The log count is cumulative, so the share from the new instance makes it 3.
        await(() -> reports() == 3);
    }

    @Test
    public void listsAndCancelsFavorites() throws Exception {
        // Collects run in the order lamp, bike, book, and the list shows the latest collected
        // first.
        signIn("seller@campus.example", "卖家");
        long lamp = post("台灯", 30, 31);
        long bike = post("自行车", 200, 41);
        long book = post("考研书", 20, 22);
        signIn("buyer@campus.example", "买家");
        YCRetrofitApi.collect(lamp);
        YCRetrofitApi.collect(bike);
        YCRetrofitApi.collect(book);
        FavoritesActivity screen = launch(FavoritesActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.listview);
        await(() -> names(list).equals(Arrays.asList("考研书", "自行车", "台灯")));

        rows(list).getView(1, null, list).performClick();
        // Row 1 is the bike, the middle one of the three.
        assertEquals(bike, follow(screen).getIntent().getLongExtra("goods_id", 0));

        // One by its own button, then the rest selected all at once.
        rows(list).getView(0, null, list).findViewById(R.id.back).performClick();
        // The back button in row 0 removes that single favourite, the book.
        await(() -> names(list).equals(Arrays.asList("自行车", "台灯")));
        click(screen, R.id.edit_button);
        click(screen, R.id.select_all_button);
        click(screen, R.id.delete_button);
        await(() -> rows(list).getCount() == 0);
        // After the bulk delete the edit button's label is back to 编辑.
        assertEquals("编辑", text(screen, R.id.edit_button));
        assertTrue(YCRetrofitApi.favorites(1).getData().getFavorites_goods_list().isEmpty());
    }
}
