/*
 * Shows the user's gold and the list of gifts that can be exchanged. The list always comes from
 * the local RewardGoods table: it is read once at creation and again whenever ShopJob posts a
 * ShopEvent. onResume queues ShopJob again, and ProfileJob too when the user is logged in, so
 * returning after an exchange refreshes both. The gold line is set from the stored value and
 * updated when a ProfileEvent arrives. Tapping a gift opens ShopDetailActivity with its goods_id.
 */
package com.bravatro.ershoujie.module.module_shop;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.module.module_mine.job_and_event.ProfileEvent;
import com.bravatro.ershoujie.module.module_mine.job_and_event.ProfileJob;
import com.bravatro.ershoujie.module.module_shop.job_and_event.ShopEvent;
import com.bravatro.ershoujie.module.module_shop.job_and_event.ShopJob;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.event.EventBus;

import greendao.RewardGoods;
import greendao.RewardGoodsDao;

/**
 * 积分商城：我的金币和可兑换的礼品，点礼品进入详情。每次回到这里都重新拉取列表和金币（兑换后会变）。
 */
public class ShopActivity extends BaseActivity {
    @InjectView(R.id.gold_text) TextView goldText;
    @InjectView(R.id.shop_list) ListView listView;

    private RewardGoodsAdapter mAdapter;
    private RewardGoodsDao dao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Must come after setContentView so that the injected views exist.
        ButterKnife.inject(this);
        dao = DBHelper.getInstance().getDaoSession().getRewardGoodsDao();
        mAdapter = new RewardGoodsAdapter(this);
        BaseLazyAdapter<RewardGoodsAdapter> lazyAdapter = new BaseLazyAdapter<>(this, mAdapter);
        lazyAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(ShopActivity.this, ShopDetailActivity.class);
                // ShopDetailActivity loads its RewardGoodsDetail row by this goods_id.
                intent.putExtra("goods_id", mAdapter.getItem(position).getGoods_id().longValue());
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
            }
        });
        listView.setAdapter(lazyAdapter);
        // Registered before refreshData, and before onResume queues ShopJob, so that no ShopEvent
        // is missed.
        EventBus.getDefault().register(this);
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the stored amount at once; a ProfileEvent may update it shortly after.
        goldText.setText("我的金币：" + YCPreference.getUserCoinNum());
        JobHelper.getInstance().getJobManager().addJobInBackground(new ShopJob());
        // An empty token means nobody is logged in, and in that case the profile (and with it the
        // gold) is not fetched.
        if (!YCPreference.getToken().equals("")) {
            JobHelper.getInstance().getJobManager().addJobInBackground(new ProfileJob());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ShopEvent event) {
        refreshData();
    }

    public void onEventMainThread(ProfileEvent event) {
        // Reads the amount back from YCPreference rather than from the event.
        goldText.setText("我的金币：" + YCPreference.getUserCoinNum());
    }

    private void refreshData() {
        new SimpleBackgroundTask<LazyList<RewardGoods>>(this) {
            @Override
            protected LazyList<RewardGoods> onRun() {
                // Sorted by goods_id so the row order is the same on every refresh.
                return dao.queryBuilder().orderAsc(RewardGoodsDao.Properties.Goods_id).listLazyUncached();
            }

            @Override
            protected void onSuccess(LazyList<RewardGoods> result) {
                mAdapter.replaceLazyList(result);
            }
        }.execute();
    }

    @OnClick(R.id.rule_button) void rule() {
        startActivity(new Intent(this, CoinRuleActivity.class));
        overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    @OnClick(R.id.back_button) void back() {
        finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }

    /**
     * Static with an explicit Activity, so it holds no hidden reference to the outer instance; the
     * activity is needed only to inflate rows.
     */
    static class RewardGoodsAdapter extends LazyListAdapter<RewardGoods> {
        private final Activity activity;

        RewardGoodsAdapter(Activity activity) {
            this.activity = activity;
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getGoods_id();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = activity.getLayoutInflater().inflate(R.layout.listitem_reward_goods, null);
            }
            RewardGoods goods = getItem(position);
            ((TextView) view.findViewById(R.id.goods_name)).setText(goods.getGoods_name());
            ((TextView) view.findViewById(R.id.goods_price)).setText(goods.getGoods_price() + "金币");
            ((TextView) view.findViewById(R.id.goods_need_day)).setText(needDay(goods.getGoods_exchange_need_day()));
            // The stored image value is turned into the small-size URL before loading.
            RequestManager.loadImageSmall((ImageView) view.findViewById(R.id.goods_image),
                    YCVolleyApi.getImageSmallUrl(goods.getGoods_image()));
            return view;
        }
    }

    /** 兑换要求的签到天数，0 天时不写 */
    static String needDay(Integer days) {
        // Null is treated like 0; 7 gives "签到满7天可兑换" (exchangeable after 7 days of check-in).
        // ShopDetailActivity uses this too, so both screens word it the same.
        return days == null || days == 0 ? "" : "签到满" + days + "天可兑换";
    }
}
