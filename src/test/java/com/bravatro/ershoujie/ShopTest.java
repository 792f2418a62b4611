/*
 * Drives the coin features end to end through real activities: daily check-in, the coin detail
 * list, the rule screens and exchanging goods in the mall. Each test signs a user in through the
 * server with login and opens a screen with the inherited launch helper. It then clicks views,
 * takes the activity each click started with follow, and asserts on its texts. Server state is
 * also read back directly through YCRetrofitApi, so a test checks both what the screen shows and
 * what the server kept. The rows helpers look past the header and footer that wrap the lists'
 * adapters.
 */
package com.bravatro.ershoujie;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.bravatro.ershoujie.core.ErshoujieApplication;
import com.bravatro.ershoujie.module.MainActivity;
import com.bravatro.ershoujie.module.module_checkin.CheckinActivity;
import com.bravatro.ershoujie.module.module_checkin.CheckinRuleActivity;
import com.bravatro.ershoujie.module.module_home.BeKingctivity;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.module.module_shop.CheckDetailActivity;
import com.bravatro.ershoujie.module.module_shop.CoinRuleActivity;
import com.bravatro.ershoujie.module.module_shop.ExchangeSuccessActivity;
import com.bravatro.ershoujie.module.module_shop.RewardDetailActivity;
import com.bravatro.ershoujie.module.module_shop.ShopActivity;
import com.bravatro.ershoujie.module.module_shop.ShopDetailActivity;
import com.bravatro.ershoujie.network.ApiResult;
import com.bravatro.ershoujie.network.YCRetrofitApi;
import com.bravatro.ershoujie.network.result.LoginResult;
import com.bravatro.ershoujie.network.result.RewardHistoryResult;
import com.bravatro.ershoujie.util.DBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import greendao.RuleDao;

import static org.junit.Assert.*;

public class ShopTest extends AppDriver {

    /** A signed-in user: registered through the server, stored as LoginJob stores it. */
    static void login(String name) {
        // Each test passes its own name, so every account gets its own address; a nonzero code
        // fails the test here rather than later on some screen.
        ApiResult<LoginResult> r = YCRetrofitApi.register(name + "@test.edu", "secret1", name);
        assertEquals(0, r.getCode());
        // Token and user are stored before any activity launches, so screens opened afterwards
        // find a signed-in user.
        YCPreference.storeToken(r.getData().getToken());
        YCPreference.storeUserInfo(r.getData().getUser());
    }

    /** The list's own rows (XListView adds a header and a footer around them). */
    static ListAdapter rows(Activity a, int id) {
        ListAdapter adapter = ((ListView) a.findViewById(id)).getAdapter();
        // A HeaderViewListAdapter wraps the real adapter once header or footer views exist;
        // unwrapping it keeps counts and positions to data rows, so position 0 is the first item
        // and not the header.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    static void awaitRows(final Activity a, final int id, final int count) {
        // The adapter can be null until the screen sets it, hence the null check before counting;
        // the wait ends only on an exact count, so extra rows keep it waiting.
        await(() -> rows(a, id) != null && rows(a, id).getCount() == count);
    }

    static void clickRow(Activity a, int id, int position) {
        // The row view is built fresh with no convertView and clicked directly, so only a click
        // listener the adapter puts on the row itself fires; the ListView's item-click listener is
        // not reached this way.
        rows(a, id).getView(position, null, (ListView) a.findViewById(id)).performClick();
    }

    @Test public void checkinFromHome() {
        login("ann");
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.checkin_button).performClick();
        final Activity checkin = follow(main);
        assertTrue(checkin instanceof CheckinActivity);
        // Texts are read only once the sign button is enabled, after the check-in status has
        // loaded.
        await(() -> checkin.findViewById(R.id.sign_button).isEnabled());
        assertEquals("今天还没有签到", text(checkin, R.id.today_text));

        checkin.findViewById(R.id.sign_button).performClick();
        awaitToast("签到成功");
        // One sign-in on a fresh account gives a streak of 1 and 5 coins, and the gift text lists
        // the day-3 and day-7 rewards.
        assertEquals("已连续签到 1 天", text(checkin, R.id.continuous_text));
        assertEquals("今日已签到，获得5金币", text(checkin, R.id.today_text));
        assertEquals("第3天：连续签到3天：10金币\n第7天：连续签到7天：30金币", text(checkin, R.id.gift_text));
        assertTrue(YCPreference.getTodaySigned());

        checkin.findViewById(R.id.rule_button).performClick();
        assertTrue(follow(checkin) instanceof CheckinRuleActivity);
    }

    @Test public void signingTwiceIsRefusedAndTold() {
        login("bob");
        // Signing through the API first makes the screen's click the second sign-in of the day.
        assertEquals(0, YCRetrofitApi.sign().getCode());
        final Activity checkin = launch(CheckinActivity.class);
        await(() -> checkin.findViewById(R.id.sign_button).isEnabled());
        assertEquals("今日已签到", text(checkin, R.id.sign_button));
        checkin.findViewById(R.id.sign_button).performClick();
        awaitToast("今天已经签到过了");
        // Exactly one history entry, from the API sign-in: the refused click adds none.
        assertEquals(1, YCRetrofitApi.rewardHistory(1).getData().getHistory_list().size());
    }

    @Test public void checkinAsksToLogInFirst() {
        Activity checkin = launch(CheckinActivity.class);
        // No login ran, so the screen shows a dialog, and its positive button leads to the login
        // screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(follow(checkin) instanceof LoginActivity);
    }

    @Test public void checkDetailFromMine() {
        login("cat");
        YCRetrofitApi.sign();
        Activity main = launch(MainActivity.class);
        main.findViewById(R.id.tab5).performClick();
        // The mine tab's button exists only after the tab's content is created, so the click waits
        // for it.
        await(() -> main.findViewById(R.id.check_detail_button) != null);
        main.findViewById(R.id.check_detail_button).performClick();
        Activity detail = follow(main);
        assertTrue(detail instanceof CheckDetailActivity);
        // One row, for the single sign-in made above.
        awaitRows(detail, R.id.check_detail_list, 1);

        clickRow(detail, R.id.check_detail_list, 0);
        Activity one = follow(detail);
        assertTrue(one instanceof RewardDetailActivity);
        assertEquals("事项：每日签到", text(one, R.id.reason_text));
        assertEquals("金币：5", text(one, R.id.gold_text));
    }

    @Test public void checkDetailFailureIsToldAndKeepsNothing() {
        Activity detail = launch(CheckDetailActivity.class);
        // No user is signed in here, so the load fails with a toast and the list keeps no rows.
        awaitToast("加载明细失败");
        assertEquals(0, rows(detail, R.id.check_detail_list).getCount());
    }

    @Test public void rulesKeepGoldAndLevelApart() {
        login("dan");
        Activity checkin = launch(CheckinActivity.class);
        checkin.findViewById(R.id.be_king_button).performClick();
        Activity king = follow(checkin);
        assertTrue(king instanceof BeKingctivity);
        king.findViewById(R.id.level_rule_button).performClick();
        final Activity rules = follow(king);
        assertTrue(rules instanceof CoinRuleActivity);
        // The rule screen opens on the level rules, which have 5 rows.
        awaitRows(rules, R.id.rule_list, 5);

        rules.findViewById(R.id.gold_tab).performClick();
        awaitRows(rules, R.id.rule_list, 3);
        rules.findViewById(R.id.level_tab).performClick();
        awaitRows(rules, R.id.rule_list, 5);
        // the level job ran last: the gold rules are still there, under their own type
        RuleDao dao = DBHelper.getInstance().getDaoSession().getRuleDao();
        // Both rule sets stay in the database side by side, told apart by type: 3 rows of type 0
        // for gold and 5 of type 2 for level. Loading one type does not replace the other.
        assertEquals(3, dao.queryBuilder().where(RuleDao.Properties.Type.eq(0)).count());
        assertEquals(5, dao.queryBuilder().where(RuleDao.Properties.Type.eq(2)).count());
        assertEquals("等级1", ((greendao.Rule) rows(rules, R.id.rule_list).getItem(0)).getTitle());
    }

    @Test public void exchangeFromTheMall() {
        login("eve");
        YCRetrofitApi.sign();
        Activity checkin = launch(CheckinActivity.class);
        checkin.findViewById(R.id.shop_button).performClick();
        final Activity shop = follow(checkin);
        assertTrue(shop instanceof ShopActivity);
        awaitRows(shop, R.id.shop_list, 4);
        // The balance comes from the single sign-in: 5 coins.
        await(() -> text(shop, R.id.gold_text).equals("我的金币：5"));

        // Row 3, the fourth item, is goods this account can afford with its 5 coins.
        clickRow(shop, R.id.shop_list, 3);
        final Activity detail = follow(shop);
        assertTrue(detail instanceof ShopDetailActivity);
        await(() -> text(detail, R.id.goods_name).equals("校园贴纸"));
        detail.findViewById(R.id.exchange_button).performClick();
        // Without an address and a phone number the exchange is refused with a toast.
        awaitToast("请填写收货地址和手机号");

        ((EditText) detail.findViewById(R.id.address_edit)).setText("东湖大学南区3栋");
        ((EditText) detail.findViewById(R.id.phone_edit)).setText("13800000000");
        detail.findViewById(R.id.exchange_button).performClick();
        Activity done = follow(detail);
        assertTrue(done instanceof ExchangeSuccessActivity);
        assertEquals("已兑换：校园贴纸", text(done, R.id.goods_name));
        RewardHistoryResult history = YCRetrofitApi.rewardHistory(1).getData();
        // The newest history entry is the exchange, spending all 5 coins, so history lists newest
        // first, ahead of the sign-in.
        assertEquals("兑换：校园贴纸", history.getHistory_list().get(0).getReason());
        assertEquals(-5, history.getHistory_list().get(0).getGold().intValue());
    }

    @Test public void exchangeWithTooFewCoinsIsRefusedAndTold() {
        login("fay");
        YCRetrofitApi.sign();
        final Activity detail = launch(ShopDetailActivity.class,
                new Intent(ErshoujieApplication.getContext(), ShopDetailActivity.class).putExtra("goods_id", 1L));
        await(() -> text(detail, R.id.goods_name).equals("帆布袋"));
        ((EditText) detail.findViewById(R.id.address_edit)).setText("东湖大学南区3栋");
        ((EditText) detail.findViewById(R.id.phone_edit)).setText("13800000000");
        detail.findViewById(R.id.exchange_button).performClick();
        awaitToast("兑换失败，金币不足或未达到兑换条件");
        // A refused exchange keeps the detail screen open and adds no history: the only entry is
        // still the sign-in.
        assertFalse(detail.isFinishing());
        assertEquals(1, YCRetrofitApi.rewardHistory(1).getData().getHistory_list().size());
    }
}
