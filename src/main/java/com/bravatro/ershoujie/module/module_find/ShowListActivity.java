/*
 * Lists shows with load-more paging. Rows always come from the local Show table, sorted by rank,
 * and each ShowListJob page or successful ShowEvent triggers a re-read of that table. mPage
 * records the last page confirmed by ShowListEvent, and nextPage asks for the one after it.
 * Tapping a row opens ShowDetailActivity with that show's id. The post button opens ShowActivity
 * once the user is logged in.
 */
package com.bravatro.ershoujie.module.module_find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.path.android.jobqueue.Job;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.module.module_find.job_and_event.ShowEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.ShowListEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.ShowListJob;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Show;
import greendao.ShowDao;

import open.fantasy.views.xlistview.XListView;

/**
 * The shows, page by page, read back from the Show table by rank (shows just posted first). A
 * show opens ShowDetailActivity with "show_id"; the title button posts one.
 */
public class ShowListActivity extends FindBaseActivity {

    private XListView listView;
    private LazyListAdapter<Show> adapter;
    private ShowDao showDao;
    /** Last page loaded; 0 asks for page 1. */
    private int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_list);
        // From onCreate on, so a show posted on the screen above is listed.
        EventBus.getDefault().register(this);
        clicks(R.id.back_button, R.id.post_button);
        showDao = DBHelper.getInstance().getDaoSession().getShowDao();
        listView = (XListView) findViewById(R.id.show_list);
        // Hands the list to the base class's paging. nextPage below supplies the job for each
        // further page.
        pageOn(listView);
        adapter = new LazyListAdapter<Show>() {
            @Override
            public long getItemId(int position) {
                // Row ids are the show ids.
                return getItem(position).getShow_id();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused, so every field must be set again below.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.listitem_show, null);
                }
                Show show = getItem(position);
                RequestManager.loadImageSmall((ImageView) convertView.findViewById(R.id.show_image), show.getShow_image());
                ((TextView) convertView.findViewById(R.id.show_title)).setText(show.getShow_title());
                ((TextView) convertView.findViewById(R.id.show_school)).setText(show.getShow_school_name());
                return convertView;
            }
        };
        // The wrapper carries the row clicks. Its position is used directly with adapter.getItem.
        BaseLazyAdapter<LazyListAdapter<Show>> lazyAdapter = new BaseLazyAdapter<>(this, adapter);
        lazyAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FindHelper.open(ShowListActivity.this, new Intent(ShowListActivity.this, ShowDetailActivity.class)
                        .putExtra("show_id", adapter.getItem(position).getShow_id()));
            }
        });
        listView.setAdapter(lazyAdapter);
        // Reads the rows already stored, so cached shows appear before page 1 is fetched.
        refreshData();
        addJob(new ShowListJob(1));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.post_button) {
            // Shows ShowActivity only to a logged-in user. Otherwise FindHelper.loggedIn decides
            // what happens.
            if (FindHelper.loggedIn(this, "登录后可晒物，现在登录？", Globals.LOGIN_TO_OTHER)) {
                FindHelper.open(this, new Intent(this, ShowActivity.class));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected Job nextPage() {
        // With mPage at 0 this asks for page 1, and after page 3 it asks for page 4. Until the
        // first event arrives, mPage is still 0, so a load-more asks for page 1 again.
        return new ShowListJob(mPage + 1);
    }

    public void onEventMainThread(ShowListEvent event) {
        // The loading footer stops in every case. At the end mPage stays as it was and the footer
        // is marked as finished.
        listView.stopLoadMore();
        if (event.isEnd()) {
            listView.setFooterLoadEnd();
        } else {
            mPage = event.getPage();
        }
        // The table is re-read even when no new page came.
        refreshData();
    }

    public void onEventMainThread(ShowEvent event) {
        // Only a successful post re-reads the table. A failed one leaves the list as it is.
        if (event.isSuccess()) {
            refreshData();
        }
    }

    private void refreshData() {
        // Rank ascending decides the order of the whole table, with no paging in the query itself.
        showRows(showDao.queryBuilder().orderAsc(ShowDao.Properties.Rank), adapter);
    }
}
