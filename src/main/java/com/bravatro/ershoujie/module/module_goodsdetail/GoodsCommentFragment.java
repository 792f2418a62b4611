/*
 * Shows a goods item's comments beneath its detail view and pages through them. onCreate
 * subscribes to the EventBus and queues a GoodsCommentJob for the next page. Each
 * GoodsCommentEvent updates the paging state, and refreshData then reloads the comments from the
 * database into the adapter in the background. The detail fragment sits in the list header and
 * backs the getters, and addNewComment stores a posted comment and refreshes.
 */
package com.bravatro.ershoujie.module.module_goodsdetail;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.GoodsCommentEvent;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.GoodsCommentJob;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.Loggy;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.event.EventBus;

import greendao.GoodsComment;
import greendao.GoodsCommentDao;

import java.util.concurrent.atomic.AtomicInteger;

import open.fantasy.views.xlistview.XListView;

public class GoodsCommentFragment extends BaseFragment {

    private GoodsCommentList mListView;
    private BaseLazyAdapter<GoodsCommentAdapter> mCursorAdapter;
    private GoodsCommentAdapter mAdapter;

    private GoodsDetailActivity mActivity;

    /**
     * Last page loaded; it is 0 until the first event, and loadData always asks for mPage + 1.
     */
    private int mPage = 0;

    /**
     * Static, so every instance shares it: it counts addNewComment calls since the last refresh
     * and lets only the first one insert until refreshData succeeds and resets it.
     */
    private static final AtomicInteger commentCounter = new AtomicInteger(0);

    private long goodsId;

    private GoodsDetailFragment goodsDetailFragment;

    /**
     * Events arrive from onCreate to onDestroy, on the main thread after the pass that creates the
     * view, so mListView is set.
     */
    public void onEventMainThread(GoodsCommentEvent event) {
        Loggy.d("on comment event");
        mListView.stopLoadMore();
        // At the end mPage stays the same, so the next load-more asks for the same page again.
        if (event.isEnd()) {
            mListView.setFooterLoadEnd();
        } else {
            mPage = event.getPage();
        }

        refreshData();
    }

    private GoodsCommentDao goodsCommentDao;

    private void refreshData() {
        new SimpleBackgroundTask<LazyList<GoodsComment>>(getActivity()) {
            @Override
            protected LazyList<GoodsComment> onRun() {
                // Reads every stored comment in ascending id order as an uncached lazy list, so
                // rows load as the adapter asks for them.
                return goodsCommentDao.queryBuilder()
                        .orderAsc(GoodsCommentDao.Properties.Id)
                        .listLazyUncached();
            }

            @Override
            protected void onSuccess(LazyList<GoodsComment> result) {
                mAdapter.replaceLazyList(result);
                // Resets the counter only after the new list is in the adapter, which lets the
                // next addNewComment insert.
                commentCounter.set(0);
            }
        }.execute();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = (GoodsDetailActivity) getActivity();
        goodsCommentDao = DBHelper.getInstance().getDaoSession().getGoodsCommentDao();

        args = getArguments();

        goodsId = args.getLong("goods_id");

        // Starts loading page 1 before the view exists; subscribed first, so a page that answers at
        // once is not lost.
        EventBus.getDefault().register(this);
        loadData();
    }

    private Bundle args;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_goods_comment, container, false);

        goodsDetailFragment = new GoodsDetailFragment();
        // Gives the detail fragment the same arguments, goods_id included.
        goodsDetailFragment.setArguments(args);

        // Inflated with no parent so it can become the list header; the transaction below puts the
        // detail fragment into its container.
        View detailFragmentContainerLayout = inflater.inflate(R.layout.fragment_goods_detail_container, null);

        mListView = (GoodsCommentList) view.findViewById(R.id.comment_list);
        mListView.setDividerHeight(0);

        mListView.addHeaderView(detailFragmentContainerLayout);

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

        mAdapter = new GoodsCommentAdapter(getActivity());
        mCursorAdapter = new BaseLazyAdapter<>(getActivity(), mAdapter);
        mListView.setAdapter(mCursorAdapter);

        mCursorAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GoodsComment goodsComment = mAdapter.getItem(position);
                mActivity.attempToComment(goodsComment.getComment_id(), goodsComment.getComment_user_nickname());
            }
        });

        FragmentManager fm = getActivity().getSupportFragmentManager();
        // The container id lives inside the header inflated above, so the header must be added
        // before this transaction runs.
        fm.beginTransaction().add(R.id.detail_fragment_container, goodsDetailFragment).commit();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        mListView.setAdapter(null);
    }

    public void addNewComment(int page, GoodsComment goodsComment) {
        // Acts only when the page matches the last loaded page or nothing has loaded yet: with
        // mPage 2, page 2 is stored and page 1 is ignored.
        if (page == mPage || mPage == 0) {
            goodsComment.setGoods_id(goodsId);

            // Only the first call since the last refresh inserts; a second call before refreshData
            // finishes only reloads.
            if (commentCounter.incrementAndGet() == 1) {
                goodsCommentDao.insertOrReplace(goodsComment);
            }

            refreshData();
        }
    }

    private void loadData() {
        JobHelper.getInstance().getJobManager().addJobInBackground(new GoodsCommentJob(goodsId, mPage + 1));
    }

    /**
     * These getters read from the detail fragment, which exists only after onCreateView has run.
     */
    public String getGoodsName() {
        return goodsDetailFragment.getGoodsName();
    }

    public String getQQ() {
        return goodsDetailFragment.getQQ();
    }

    public String getPhoneNumber() {
        return goodsDetailFragment.getPhoneNumber();
    }

    public String getGoodsDescription() {
        return goodsDetailFragment.getGoodsDescription();
    }

    public String getGoodsImage1() {
        return goodsDetailFragment.getGoodsImage1();
    }
}
