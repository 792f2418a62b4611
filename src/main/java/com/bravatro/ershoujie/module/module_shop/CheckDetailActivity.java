/*
 * Shows the gold and points ledger as a list that grows only through load-more at the bottom. Each
 * load queues a CheckDetailJob for the page after mPage. The job's CheckDetailEvent then decides
 * whether to advance mPage or mark the end. After that the whole list is re-read from the local
 * CheckDetail table on a background task, so the table, not the event, is what gets displayed.
 * Tapping a row opens RewardDetailActivity with that row's local id.
 */
package com.bravatro.ershoujie.module.module_shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.module.module_shop.job_and_event.CheckDetailEvent;
import com.bravatro.ershoujie.module.module_shop.job_and_event.CheckDetailJob;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.event.EventBus;

import greendao.CheckDetail;
import greendao.CheckDetailDao;

import open.fantasy.views.xlistview.XListView;

/**
 * 收支明细：金币和积分的每一笔进出，分页加载，点一条看详情。
 */
public class CheckDetailActivity extends BaseActivity {

    private XListView mListView;
    private CheckDetailAdapter mAdapter;
    private CheckDetailDao dao;

    /** 已加载的最后一页，0 表示下次加载第 1 页 */
    private int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_detail);
        dao = DBHelper.getInstance().getDaoSession().getCheckDetailDao();
        findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
            }
        });

        mListView = (XListView) findViewById(R.id.check_detail_list);
        // Only the bottom load-more gesture is active; pulling from the top is disabled, which is
        // why onRefresh does nothing.
        mListView.setPullRefreshEnable(false);
        mListView.setTopPullable(false);
        mListView.setPullLoadEnable(true);
        mListView.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        mAdapter = new CheckDetailAdapter();
        BaseLazyAdapter<CheckDetailAdapter> lazyAdapter = new BaseLazyAdapter<>(this, mAdapter);
        lazyAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(CheckDetailActivity.this, RewardDetailActivity.class);
                // Passes the local row id because RewardDetailActivity loads the record from this
                // same table.
                intent.putExtra("id", mAdapter.getItem(position).getId().longValue());
                startActivity(intent);
                overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
            }
        });
        mListView.setAdapter(lazyAdapter);

        // Registering before the first loadData ensures that page 1's reply cannot be posted
        // before a subscriber exists.
        EventBus.getDefault().register(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void loadData() {
        // With mPage 0 this requests page 1; after page 3 was stored as a non-final page, it
        // requests page 4.
        JobHelper.getInstance().getJobManager().addJobInBackground(new CheckDetailJob(mPage + 1));
    }

    /**
     * 失败时 page 为 0：不记页，下次仍加载同一页。
     */
    public void onEventMainThread(CheckDetailEvent event) {
        // Stopped first so that the footer spinner also clears on failure.
        mListView.stopLoadMore();
        if (event.getPage() == 0) {
            ToastUtil.showShortToast("加载明细失败");
            return;
        }
        // On the last page mPage is left unchanged and the footer is switched to its end state.
        if (event.isEnd()) {
            mListView.setFooterLoadEnd();
        } else {
            mPage = event.getPage();
        }
        // The whole table is re-queried after every successful page, so rows from all pages stored
        // so far appear, sorted ascending by id.
        new SimpleBackgroundTask<LazyList<CheckDetail>>(this) {
            @Override
            protected LazyList<CheckDetail> onRun() {
                return dao.queryBuilder().orderAsc(CheckDetailDao.Properties.Id).listLazyUncached();
            }

            @Override
            protected void onSuccess(LazyList<CheckDetail> result) {
                mAdapter.replaceLazyList(result);
            }
        }.execute();
    }

    /** 例：+5金币 +5积分 */
    static String amount(CheckDetail detail) {
        // Null or zero amounts are left out; positives get a plus sign and negatives keep their
        // minus. For example, gold -3 with point 2 gives "-3金币 +2积分", and both null gives the
        // empty string.
        String text = "";
        if (detail.getGold() != null && detail.getGold() != 0) {
            text += (detail.getGold() > 0 ? "+" : "") + detail.getGold() + "金币 ";
        }
        if (detail.getPoint() != null && detail.getPoint() != 0) {
            text += (detail.getPoint() > 0 ? "+" : "") + detail.getPoint() + "积分";
        }
        // Drops the trailing space left when only gold is present, e.g. "+5金币 " becomes "+5金币".
        return text.trim();
    }

    class CheckDetailAdapter extends LazyListAdapter<CheckDetail> {
        @Override
        public long getItemId(int position) {
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is reused as is; every text field is overwritten below, so no old
            // values remain.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.listitem_check_detail, null);
            }
            CheckDetail detail = getItem(position);
            ((TextView) view.findViewById(R.id.reason_text)).setText(detail.getReason());
            ((TextView) view.findViewById(R.id.time_text)).setText(detail.getTime());
            ((TextView) view.findViewById(R.id.amount_text)).setText(amount(detail));
            return view;
        }
    }
}
