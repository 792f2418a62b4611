/*
 * Shows goods for one category, chosen either by class id or by search keyword, as a paged list
 * backed by the local database. loadData queues a ClassGoodsJob for the next page, and the answer
 * comes back as a ClassGoodsEvent. The fragment filters that event by category, records the page
 * or the end of the data, then re-reads the stored rows for that category, ordered by rank, into
 * the lazy adapter. Load-more on the list repeats loadData until the host ClassGoodsActivity
 * reports the end for this category. Create the fragment through newInstance, because onCreate
 * reads its arguments and casts its host to ClassGoodsActivity.
 */
package com.bravatro.ershoujie.module.module_category;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.path.android.jobqueue.JobManager;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.module.module_category.job_and_event.ClassGoodsEvent;
import com.bravatro.ershoujie.module.module_category.job_and_event.ClassGoodsJob;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.event.EventBus;

import greendao.ClassGoods;
import greendao.ClassGoodsDao;

import open.fantasy.views.xlistview.XListView;

public class ClassGoodsFragment extends BaseFragment {
    public static final String CLASS_CATEGORY = "class_category";
    public static final String CLASS_ID = "class_id";
    public static final String CLASS_KEYWORD= "class_keyword";
    public static final String CLASS_NAME = "class_name";

    private ClassGoodsDao classGoodsDao;
    private View emptyView;
    /**
     * Number of the last page received. 0 means nothing has come back yet, and that is also the
     * only case that shows the full progress bar.
     */
    private int mPage = 0;
    private long mClassId;
    private int mCategory;
    private String mKeyword;
    @InjectView(R.id.progressBar) View progressBar;
    @InjectView(R.id.listview) XListView listview;

    private JobManager jobManager;
    private ClassGoodsActivity mActivity;

    private ClassGoodsAdapter mAdapter;
    private BaseLazyAdapter<ClassGoodsAdapter> mCursorAdapter;

    /**
     * Stores only the category and class id; the keyword is left out, so parseArgument reads it as
     * null.
     */
    public static ClassGoodsFragment newInstance(ClassGoods.Category category, long id) {

        ClassGoodsFragment fragment = new ClassGoodsFragment();
        Bundle args = new Bundle();
        args.putInt(CLASS_CATEGORY, category.getValue());
        args.putLong(CLASS_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores only the category and keyword, so parseArgument reads the class id as 0.
     */
    public static ClassGoodsFragment newInstance(ClassGoods.Category category, String keyword) {

        ClassGoodsFragment fragment = new ClassGoodsFragment();
        Bundle args = new Bundle();
        args.putInt(CLASS_CATEGORY, category.getValue());
        args.putString(CLASS_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onCreateView, so progressBar is already injected when loadData shows it, and the
     * DAO exists before any event asks refreshData to query it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        jobManager = JobHelper.getInstance().getJobManager();
        classGoodsDao = DBHelper.getInstance().getDaoSession().getClassGoodsDao();
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArgument();
        // The cast fails with a ClassCastException when the host is any activity other than
        // ClassGoodsActivity.
        mActivity = (ClassGoodsActivity) getActivity();
        // Subscribed for the fragment's whole life: the first page is asked for in
        // onActivityCreated and may answer before onResume.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_class_goods, null);
        ButterKnife.inject(this, contentView);

        mAdapter = new ClassGoodsAdapter(getActivity());
        // The list shows the wrapper, while new data and item lookups by position both go to the
        // inner mAdapter.
        mCursorAdapter = new BaseLazyAdapter<ClassGoodsAdapter>(getActivity(), mAdapter);
        mCursorAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                ClassGoods item = mAdapter.getItem(position);
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goods_id", item.getGoods_id());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
            }
        });
        listview.setAdapter(mCursorAdapter);
        // Pull-down refresh is turned off and onRefresh does nothing, so new data arrives only
        // through load-more at the list's foot.
        listview.setPullRefreshEnable(false);
        listview.setPullLoadEnable(true);
        listview.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {

            }

            @Override
            public void onLoadMore() {

                // The end flag is kept in the activity per category, so each sort order keeps its
                // own end state; once set, further load-more attempts only show the end footer.
                if(!mActivity.isLoadEnd(mCategory)) {
                    loadData();
                } else {
                    listview.setFooterLoadEnd();
                }
            }
        });
        emptyView = contentView.findViewById(R.id.empty_class_goods);
        listview.setEmptyView(emptyView);

        return contentView;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    private void parseArgument() {
        Bundle bundle = getArguments();
        mCategory = bundle.getInt(CLASS_CATEGORY);
        mClassId = bundle.getLong(CLASS_ID);
        mKeyword = bundle.getString(CLASS_KEYWORD);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Unsubscribes from the bus first, then detaches the list's adapter.
        listview.setAdapter(null);
    }

    public void onEventMainThread(ClassGoodsEvent event) {
        // Every living page hears every result; each takes only its own sort order's.
        if (event.getCategory() != mCategory) return;
        progressBar.setVisibility(View.INVISIBLE);
        listview.stopLoadMore();

        // When the job reports the end, mPage stays where it is and the footer switches to its end
        // state. Otherwise mPage takes the page the event carries, so the next loadData asks for
        // the page after it: once page 1 arrives, mPage is 1 and load-more requests page 2.
        if(event.isEnd()) {
            mActivity.setLoadEnd(mCategory);
            listview.setFooterLoadEnd();
        } else {
            mPage = event.getPage();
        }
        // The list is rebuilt from the database in both branches, not from the event's contents.
        refreshData();
    }

    private void refreshData() {
        // Runs the query off the main thread and, on success, hands the lazy result to the
        // adapter, replacing the whole list rather than appending a page.
        new SimpleBackgroundTask<LazyList<ClassGoods>>(getActivity()) {

            @Override
            protected LazyList<ClassGoods> onRun() {

                //判断种类
                return classGoodsDao.queryBuilder()
                        .where(ClassGoodsDao.Properties.Category.eq(mCategory))
                        .orderAsc(ClassGoodsDao.Properties.Rank)
                        .listLazy();
            }

            @Override
            protected void onSuccess(LazyList<ClassGoods> result) {
                mAdapter.replaceLazyList(result);
            }
        }.execute();
    }

    private void loadData() {
        
        // Only the first request shows the progress bar; later pages rely on the list footer's own
        // loading state.
        if(mPage == 0) progressBar.setVisibility(View.VISIBLE);
        // Asks for the page after the last one received: with mPage 0 the job fetches page 1, and
        // with mPage 3 it fetches page 4. Keyword, class id and category are passed on as read
        // from the arguments.
        jobManager.addJobInBackground(new ClassGoodsJob(mKeyword, mPage+1, mClassId, mCategory));
    }
}
