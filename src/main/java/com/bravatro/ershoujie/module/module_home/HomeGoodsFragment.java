/*
 * Shows one home goods category as a two-column grid that is backed by the local HomeGoods table,
 * not by the network replies. Loads go through HomeGoodsJob, which writes a page into the table
 * and posts a HomeGoodsEvent. The fragment then re-reads the whole category from the table on the
 * main thread's event. mPage holds the last page the server confirmed, and every request asks for
 * mPage + 1. Pull-to-refresh resets mPage to 0 so the next job fetches page 1, and that job clears
 * the category first. The fragment listens on the bus from onCreate to onDestroy.
 */
package com.bravatro.ershoujie.module.module_home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.module.module_home.job_and_event.HomeGoodsEvent;
import com.bravatro.ershoujie.module.module_home.job_and_event.HomeGoodsJob;
import com.bravatro.ershoujie.ui.adapter.GridAdapter;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ViewUtils;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.event.EventBus;

import greendao.HomeGoods;
import greendao.HomeGoodsDao;

import open.fantasy.views.xlistview.XListView;

/**
 * One home goods page (one HomeGoods.Category) as a two-column grid: pull down reloads page 1, the
 * footer loads the next page. Pages are fetched by HomeGoodsJob into the HomeGoods table and read
 * back from it.
 */
public class HomeGoodsFragment extends BaseFragment {
    /**
     * GridAdapter folds mAdapter's items into rows of this many cells, so 2 turns ten goods into
     * five list rows.
     */
    private static final int COLUMN_NUM = 2;

    /**
     * Remembered so that a call made before the view exists still takes effect when onCreateView
     * applies it.
     */
    private boolean showProgressBar = true;
    private View progressBar;
    private XListView listview;
    private HomeGoodsAdapter mAdapter;
    private HomeGoodsDao homeGoodsDao;
    /** HomeGoods.Category value of this page. */
    private int mCategory;
    /** Last page loaded; 0 means the next load asks for page 1. */
    private int mPage = 0;

    /**
     * The category travels as its int value under "category", which onCreate reads back. Create
     * the fragment only through this method, because getArguments() would otherwise be null.
     */
    public static HomeGoodsFragment newInstance(HomeGoods.Category category) {
        HomeGoodsFragment fragment = new HomeGoodsFragment();
        Bundle args = new Bundle();
        args.putInt("category", category.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCategory = getArguments().getInt("category");
        homeGoodsDao = DBHelper.getInstance().getDaoSession().getHomeGoodsDao();
        // Registered for the fragment's whole life, so a page that answers before onResume is not lost.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_goods, container, false);
        progressBar = view.findViewById(R.id.home_goods_progress);
        listview = (XListView) view.findViewById(R.id.listview);

        mAdapter = new HomeGoodsAdapter(getActivity());
        GridAdapter<HomeGoodsAdapter> gridAdapter = new GridAdapter<>(getActivity(), mAdapter);
        gridAdapter.setNumColumns(COLUMN_NUM);
        gridAdapter.setHorizontalSpacing(ViewUtils.getDp2Px(R.dimen.category_grid_spacing));
        gridAdapter.setOnItemClickListener(new GridAdapter.OnGridItemClickListener() {
            @Override
            public void onItemClick(int position, int realPosition) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // realPosition is the index into mAdapter; position is the grid's own row index,
                // which would pick the wrong goods.
                intent.putExtra("goods_id", mAdapter.getItem(realPosition).getGoods_id());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
            }
        });
        listview.setAdapter(gridAdapter);
        listview.setPullRefreshEnable(true);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                reset();
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        // progressBar exists only from this point, so the flag stored by an earlier
        // setShowProgressBar is applied here.
        setShowProgressBar(showProgressBar);
        // What the table already holds shows at once; the first page replaces it.
        refreshData();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the first network load. With mPage still 0, it requests page 1.
        loadData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The view may not exist yet, so only the flag is stored then and onCreateView applies it.
     */
    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
        if (progressBar != null) {
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Starts over from the first page. */
    public void reset() {
        mPage = 0;
        // Without a view only the counter is reset, and onActivityCreated issues the first load
        // later.
        if (listview != null) {
            // Clears an earlier end of the list.
            listview.setPullLoadEnable(true);
            loadData();
        }
    }

    /** Only this page's category counts; on the last page mPage stays and the footer says so. */
    public void onEventMainThread(HomeGoodsEvent event) {
        // Every category's fragment gets every HomeGoodsEvent, so the category filter keeps one
        // page from taking another's page number.
        if (event.getCategory() != mCategory || listview == null) return;
        setShowProgressBar(false);
        listview.stopRefresh();
        listview.stopLoadMore();
        if (event.isEnd()) {
            listview.setFooterLoadEnd();
        } else {
            // For example, mPage 2 and a successful page 3 give mPage 3, so the next footer load
            // asks for 4. On an error or cancel the job posts the requested page minus 1, which
            // leaves mPage unchanged and retries the same page.
            mPage = event.getPage();
        }
        // The table is re-read in every case, including end and error, so the grid always matches
        // what is stored.
        refreshData();
    }

    /**
     * The table is queried off the main thread and the adapter is swapped on success. Ordering by
     * Rank (page * 30 + index) puts the rows of all pages in server order, one after another.
     */
    private void refreshData() {
        new SimpleBackgroundTask<LazyList<HomeGoods>>(getActivity()) {
            @Override
            protected LazyList<HomeGoods> onRun() {
                return homeGoodsDao.queryBuilder()
                        .where(HomeGoodsDao.Properties.Category.eq(mCategory))
                        .orderAsc(HomeGoodsDao.Properties.Rank)
                        .listLazy();
            }

            @Override
            protected void onSuccess(LazyList<HomeGoods> result) {
                mAdapter.replaceLazyList(result);
            }
        }.execute();
    }

    private void loadData() {
        // For example, mPage 0 after reset gives a job for page 1, which deletes this category's
        // rows before inserting.
        JobHelper.getInstance().getJobManager().addJobInBackground(new HomeGoodsJob(mCategory, mPage + 1));
    }
}
