/*
 * Shared base for the find screens. On creation it sets the swipe-back edge. Views passed to
 * clicks() send their clicks to onClick, where back_button ends the screen, and every finish plays
 * a slide-right exit. A subclass that pages a list calls pageOn() and overrides nextPage(); each
 * footer request adds that job to the shared job manager, and the answer reaches the subclass as
 * an event. showRows() fills a lazy adapter from a query off the main thread.
 */
package com.bravatro.ershoujie.module.module_find;

import android.os.Bundle;
import android.view.View;

import com.path.android.jobqueue.Job;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.SimpleBackgroundTask;
import com.bravatro.ershoujie.ui.activity.BaseSwipeActivity;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.ui.view.swipebacklayout.SwipeBackLayout;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ViewUtils;

import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.QueryBuilder;
import de.greenrobot.event.EventBus;
import open.fantasy.views.xlistview.XListView;

/**
 * Base of the find screens: they close with a swipe from the left or their back_button and slide
 * out to the right. A screen that registered on EventBus is unregistered when it is destroyed.
 */
public class FindBaseActivity extends BaseSwipeActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The edge that starts a swipe is a fixed share of the screen width, so it scales with the
        // device; the int cast drops any fraction of a pixel.
        getSwipeBackLayout().setEdgeSize((int) (ViewUtils.getScreenWidth() / Globals.SWIPE_EDGE_SIZE_FACTOR));
        getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
    }

    /** Makes this screen the click listener of the views with these ids. */
    protected void clicks(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Subclasses pass ids they do not handle to super.onClick, so back_button keeps working
        // there.
        if (v.getId() == R.id.back_button) {
            finish();
        }
    }

    /** The screen's list pages on through nextPage() as its footer asks; it has no pull to refresh. */
    protected void pageOn(XListView list) {
        // Pulling from the top neither refreshes nor drags the list; only the footer load is
        // enabled.
        list.setPullRefreshEnable(false);
        list.setTopPullable(false);
        list.setPullLoadEnable(true);
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Each footer request queues a fresh job from nextPage(), so the subclass's page
                // counter decides which page comes next.
                addJob(nextPage());
            }
        });
    }

    /** The job that loads the page after the last one loaded, for a screen whose list pages on. */
    protected Job nextPage() {
        return null;
    }

    /** Reads the query's rows off the main thread into the adapter. */
    protected <T> void showRows(final QueryBuilder<T> query, final LazyListAdapter<T> adapter) {
        new SimpleBackgroundTask<LazyList<T>>(this) {
            @Override
            protected LazyList<T> onRun() {
                // The uncached lazy list reads each row when it is accessed instead of loading
                // them all at once.
                return query.listLazyUncached();
            }

            @Override
            protected void onSuccess(LazyList<T> result) {
                // The adapter takes the new lazy list only after onRun has returned it.
                adapter.replaceLazyList(result);
            }
        }.execute();
    }

    protected void addJob(Job job) {
        JobHelper.getInstance().getJobManager().addJobInBackground(job);
    }

    @Override
    public void finish() {
        super.finish();
        // Must come after super.finish() so it replaces the default exit animation.
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only screens that registered, so subclasses that never register can share
        // this method.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
