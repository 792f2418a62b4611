/*
 * Lists the user's goods from MyGoodsDao and pages more in from the server. MyGoodsJob fetches
 * page mPage + 1 and posts MyGoodsEvent; the handler advances mPage and re-reads the DAO lazily in
 * a SimpleBackgroundTask. A row tap opens the detail screen. The manage dialog queues SoldJob,
 * OffShelfJob or OnShelfJob, or opens PostActivity, and HandleMyGoodsEvent then re-reads the list.
 * The DAO is the shared state: the jobs write it and the list only reads it.
 */
package com.bravatro.ershoujie.module.module_mine;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.module.module_mine.job_and_event.HandleMyGoodsEvent;
import com.bravatro.ershoujie.module.module_mine.job_and_event.MyGoodsEvent;
import com.bravatro.ershoujie.module.module_mine.job_and_event.MyGoodsJob;
import com.bravatro.ershoujie.module.module_mine.job_and_event.OffShelfJob;
import com.bravatro.ershoujie.module.module_mine.job_and_event.OnShelfJob;
import com.bravatro.ershoujie.module.module_mine.job_and_event.SoldJob;
import com.bravatro.ershoujie.module.module_post.PostActivity;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.type.Goods;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.ui.view.YCProgressDialog;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.ViewUtils;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.event.EventBus;

import greendao.MyGoods;
import greendao.MyGoodsDao;

import open.fantasy.views.xlistview.XListView;

/**
 * The user's goods, fetched page by page into MyGoodsDao and read back in rank order. Each row's
 * manage button offers what its status allows: edit, take off the shelf, put back on, mark sold.
 */
public class MyGoodsFragment extends BaseFragment {

    /**
     * The last page loaded; 0 means none yet.
     */
    private int mPage = 0;
    private View progressBar;
    private XListView listview;
    /**
     * Holds the lazy rows. The list view gets it through BaseLazyAdapter, and click handlers read
     * goods from it by position.
     */
    private MyGoodsAdapter mAdapter;
    private MyGoodsDao myGoodsDao;
    private JobManager jobManager;
    private YCProgressDialog ycProgressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myGoodsDao = DBHelper.getInstance().getDaoSession().getMyGoodsDao();
        jobManager = JobHelper.getInstance().getJobManager();
        ycProgressDialog = YCProgressDialog.createDialog(getActivity());
        // Kept until onDestroy: an edit in PostActivity reports back while this screen is paused.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_goods, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        listview = (XListView) view.findViewById(R.id.listview);
        mAdapter = new MyGoodsAdapter(inflater);
        BaseLazyAdapter<MyGoodsAdapter> cursorAdapter = new BaseLazyAdapter<MyGoodsAdapter>(getActivity(), mAdapter);
        cursorAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                // The stored Long id is unboxed so the extra is put as a long.
                intent.putExtra("goods_id", mAdapter.getItem(position).getGoods_id().longValue());
                // on the activity, so MyGoodsActivity gets the result of a change made there
                getActivity().startActivityForResult(intent, Globals.ACTION_OFF_SHELF);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
            }
        });
        listview.setAdapter(cursorAdapter);
        // There is no pull-to-refresh. The footer's load-more fetches the following pages, and the
        // first page comes from onActivityCreated.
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
        // Shown while the adapter has no rows, including before the first refreshData finishes.
        listview.setEmptyView(view.findViewById(R.id.empty_my_goods));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load waits until the view exists, because loadData touches progressBar.
        loadData();
    }

    private void loadData() {
        // The spinner appears only for the first page; later pages rely on the list's load-more
        // footer.
        if (mPage == 0) progressBar.setVisibility(View.VISIBLE);
        // Asks for the page after the last one loaded: with mPage at 2 it requests page 3. mPage
        // moves only when the event reports a page.
        jobManager.addJobInBackground(new MyGoodsJob(mPage + 1));
    }

    private void refreshData() {
        new SimpleBackgroundTask<LazyList<MyGoods>>(getActivity()) {
            @Override
            protected LazyList<MyGoods> onRun() {
                // Rows come back in ascending Rank, whatever order the pages were stored in.
                return myGoodsDao.queryBuilder().orderAsc(MyGoodsDao.Properties.Rank).listLazy();
            }

            @Override
            protected void onSuccess(LazyList<MyGoods> result) {
                mAdapter.replaceLazyList(result);
            }
        }.execute();
    }

    public void onEventMainThread(MyGoodsEvent event) {
        progressBar.setVisibility(View.GONE);
        listview.stopLoadMore();
        // End of data turns off load-more, a non-zero page becomes the new last page, and page 0
        // means failure. The list is re-read in every case, so rows already in the DAO still show.
        if (event.isEnd()) {
            listview.setFooterLoadEnd();
        } else if (event.getPage() != 0) {
            mPage = event.getPage();
        } else {
            ToastUtil.showShortToast("获取商品失败，请稍后重试");
        }
        refreshData();
    }

    /**
     * The jobs and PostActivity have already changed the stored row.
     */
    public void onEventMainThread(HandleMyGoodsEvent event) {
        ycProgressDialog.dismiss();
        if (!event.isSuccess()) {
            ToastUtil.showShortToast("操作失败，请稍后重试");
        }
        // Re-read in either case so the list matches what the DAO holds after the change.
        refreshData();
    }

    /**
     * Takes a goods off the shelf, as sold when sold is true. The jobs update MyGoods and post
     * HandleMyGoodsEvent.
     */
    public void offShelfGoods(int goodsId, boolean sold) {
        handle(sold ? new SoldJob(goodsId) : new OffShelfJob(goodsId));
    }

    private void handle(Job job) {
        // The dialog stays until HandleMyGoodsEvent dismisses it.
        ycProgressDialog.show();
        jobManager.addJobInBackground(job);
    }

    private void manage(final MyGoods goods) {
        // The manage button is hidden for sold goods, so every non-selling status shown here gets
        // "重新上架" in the slot where selling goods have "下架".
        final boolean selling = goods.getGoods_status() == Goods.STATUS_SELLING;
        String[] items = selling ? new String[]{"编辑", "下架", "已售出"} : new String[]{"编辑", "重新上架", "已售出"};
        new AlertDialog.Builder(getActivity())
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        long id = goods.getGoods_id();
                        // Index 0 edits and 2 marks sold; 1 takes the goods off or puts it back on
                        // the shelf, by the status captured when the dialog opened.
                        if (which == 0) {
                            Intent intent = new Intent(getActivity(), PostActivity.class);
                            intent.putExtra("goods_id", id);
                            // A plain start with no result: the edit arrives as
                            // HandleMyGoodsEvent, which the registration kept until onDestroy
                            // still receives.
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
                        } else if (which == 2) {
                            handle(new SoldJob(id));
                        } else {
                            handle(selling ? new OffShelfJob(id) : new OnShelfJob(id));
                        }
                    }
                })
                .create()
                .show();
    }

    /**
     * Binds MyGoods rows from the lazy list, and getItemId returns the goods id instead of the
     * position.
     */
    class MyGoodsAdapter extends LazyListAdapter<MyGoods> {

        private LayoutInflater mLayoutInflater;

        MyGoodsAdapter(LayoutInflater inflater) {
            mLayoutInflater = inflater;
        }

        @Override
        public long getItemId(int position) {
            return getItem(position).getGoods_id();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so every view below is set again on each bind and nothing from
            // the previous goods remains.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.listitem_my_goods, null);
            }
            final MyGoods goods = getItem(position);
            ImageView image = (ImageView) convertView.findViewById(R.id.goods_image);
            // A recycled image view may still be loading the previous goods' picture. Its tag
            // holds that request, so it is cancelled before the new request is stored.
            ImageLoader.ImageContainer request = (ImageLoader.ImageContainer) image.getTag();
            if (request != null) {
                request.cancelRequest();
            }
            image.setTag(RequestManager.loadImageSmall(image, YCVolleyApi.getImageSmallUrl(goods.getGoods_image())));
            ((TextView) convertView.findViewById(R.id.goods_name)).setText(goods.getGoods_name());
            ((TextView) convertView.findViewById(R.id.goods_price)).setText("￥" + goods.getGoods_price());

            //1 正在出售 2 已过期 3 已售出 4 已下架
            TextView status = (TextView) convertView.findViewById(R.id.goods_status);
            int status_code = goods.getGoods_status();
            // Any status that is not selling, dated or sold falls through to the off-shelf label.
            // Only selling is green and shows the days left before it goes off the shelf.
            status.setText(status_code == Goods.STATUS_SELLING ? "正在出售，" + goods.getGoods_days_to_off_shelf() + "天后下架"
                    : status_code == Goods.STATUS_DATED ? "已过期" : status_code == Goods.STATUS_SOLD ? "已售出" : "已下架");
            status.setTextColor(ViewUtils.getColor(status_code == Goods.STATUS_SELLING ? R.color.theme_green : R.color.theme_gray));
            View manage = convertView.findViewById(R.id.manage_button);
            // a sold goods can no longer be changed
            manage.setVisibility(status_code == Goods.STATUS_SOLD ? View.GONE : View.VISIBLE);
            // Rebound on every bind, so the listener always captures this row's goods.
            manage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    manage(goods);
                }
            });
            return convertView;
        }
    }
}
