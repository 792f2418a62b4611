/*
 * Data flows one way. FavoritesJob and FavoritesCancelJob write the Favorites table and post
 * events. Each event, like every resume, triggers refreshData, which reads the whole table lazily
 * off the main thread into the adapter. Paging state lives in mPage, which only FavoritesEvent
 * advances, and edit state lives in editing and checked, which setEditing resets together.
 */
package com.bravatro.ershoujie.module.module_favorites;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.module.module_favorites.job_and_event.FavoritesCancelJob;
import com.bravatro.ershoujie.module.module_favorites.job_and_event.FavoritesEvent;
import com.bravatro.ershoujie.module.module_favorites.job_and_event.FavoritesJob;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.event.EventBus;

import greendao.Favorites;
import greendao.FavoritesDao;

import java.util.ArrayList;
import java.util.HashSet;

import open.fantasy.views.xlistview.XListView;

/**
 * The user's favourites, newest first, paged by FavoritesJob into the Favorites table. A row's
 * right button cancels that favourite; in edit mode rows are checked (or all at once) and cancelled
 * together. A tap outside edit mode opens the goods.
 */
public class FavoritesFragment extends BaseFragment {

    private FavoritesDao favoritesDao;
    private XListView listview;
    private TextView editButton;
    private View editBar;
    private FavoritesAdapter mAdapter;
    private YCProgressDialog progressDialog;
    private boolean editing;
    /** Positions checked in edit mode, as the adapter marks them. */
    private final HashSet<Integer> checked = new HashSet<>();
    /** Last page loaded; 0 means the next load asks for page 1. */
    private int mPage = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoritesDao = DBHelper.getInstance().getDaoSession().getFavoritesDao();
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);
        progressDialog = YCProgressDialog.createDialog(getActivity());
        listview = (XListView) view.findViewById(R.id.listview);
        editButton = (TextView) view.findViewById(R.id.edit_button);
        editBar = view.findViewById(R.id.edit_bar);

        view.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((FavoritesActivity) getActivity()).exit();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditing(!editing);
            }
        });
        view.findViewById(R.id.select_all_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked.clear();
                // checked is cleared first and refilled with every position from 0 to getCount()-1
                // only when selectAll returns true, so it matches the adapter's marks either way.
                if (mAdapter.selectAll()) {
                    for (int i = 0; i < mAdapter.getCount(); i++) checked.add(i);
                }
                mAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<Long> goodsIds = new ArrayList<>();
                // Positions map to goods ids through the adapter's current list. An empty
                // selection is rejected by cancel with a toast.
                for (int position : checked) goodsIds.add(mAdapter.getItem(position).getGoods_id());
                cancel(goodsIds);
            }
        });

        mAdapter = new FavoritesAdapter(getActivity());
        mAdapter.setOnRightItemClickListener(new FavoritesAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(int position) {
                ArrayList<Long> goodsIds = new ArrayList<>();
                goodsIds.add(mAdapter.getItem(position).getGoods_id());
                // A single-row cancel goes through the same job and progress dialog as a batch.
                cancel(goodsIds);
            }
        });
        BaseLazyAdapter<FavoritesAdapter> lazyAdapter = new BaseLazyAdapter<>(getActivity(), mAdapter);
        lazyAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (editing) {
                    // setChecked returns the row's new state, which checked mirrors.
                    if (mAdapter.setChecked(view, position)) {
                        checked.add(position);
                    } else {
                        checked.remove(position);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("goods_id", mAdapter.getItem(position).getGoods_id());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
                }
            }
        });
        listview.setAdapter(lazyAdapter);
        // Pull-to-refresh is off, so onRefresh stays empty. New pages come only from load-more,
        // each asking for mPage + 1.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadData();
            }
        });
        listview.setEmptyView(view.findViewById(R.id.empty_favorites));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load: mPage is 0, so page 1 is requested, and FavoritesJob clears the table before
        // writing it.
        loadData();
    }

    /** Re-read on every return, as a goods opened from here may have been un-collected there. */
    @Override
    public void onResume() {
        super.onResume();
        // On first show this also displays rows already in the table before page 1 returns.
        refreshData();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(FavoritesEvent event) {
        // Every FavoritesEvent ends the load-more spinner, whether the load succeeded or not.
        listview.stopLoadMore();
        if (event.isEnd()) {
            listview.setFooterLoadEnd();
        } else {
            // On error the event carries the requested page minus 1, which equals mPage, so the
            // next load-more retries it. Example: with mPage 2 the load asks for 3, and an error
            // returns 2.
            mPage = event.getPage();
        }
        refreshData();
    }

    public void onEventMainThread(FavoritesCancelledEvent event) {
        progressDialog.dismiss();
        // Leaves edit mode whatever the job achieved, dropping all checks, then re-reads the
        // table, where only the rows the server accepted are gone.
        setEditing(false);
        refreshData();
    }

    /** Entering or leaving edit mode clears every check. */
    private void setEditing(boolean editing) {
        this.editing = editing;
        checked.clear();
        // The adapter's own marks are reset along with checked, so the two cannot disagree after a
        // mode change.
        mAdapter.reset();
        mAdapter.setEditing(editing);
        mAdapter.notifyDataSetChanged();
        editButton.setText(editing ? "完成" : "编辑");
        editBar.setVisibility(editing ? View.VISIBLE : View.GONE);
    }

    private void cancel(ArrayList<Long> goodsIds) {
        if (goodsIds.isEmpty()) {
            ToastUtil.showShortToast("请选择要取消收藏的商品");
            return;
        }
        // Stays up until FavoritesCancelledEvent, which the job posts when it finishes or is
        // cancelled.
        progressDialog.show();
        JobHelper.getInstance().getJobManager().addJobInBackground(new FavoritesCancelJob(goodsIds));
    }

    private void refreshData() {
        new SimpleBackgroundTask<LazyList<Favorites>>(getActivity()) {
            @Override
            protected LazyList<Favorites> onRun() {
                // Reads the whole table by Rank descending, so newly collected goods with positive
                // ranks lead and server pages follow in order. listLazy loads rows only as the
                // adapter asks for them.
                return favoritesDao.queryBuilder().orderDesc(FavoritesDao.Properties.Rank).listLazy();
            }

            @Override
            protected void onSuccess(LazyList<Favorites> result) {
                // Reached only while the Activity is alive and not finishing, through
                // SimpleBackgroundTask.
                mAdapter.replaceLazyList(result);
            }
        }.execute();
    }

    private void loadData() {
        // Queued even if an earlier load is still pending; each job carries its own page number.
        JobHelper.getInstance().getJobManager().addJobInBackground(new FavoritesJob(mPage + 1));
    }
}
