/*
 * Keeps the list of needs in memory. NeedJob(1) loads the first page, and each footer request asks
 * nextPage() for page mPage + 1. Each NeedEvent either appends its page or, when its release flag
 * is set, replaces the whole list with page 1. A NeedReleaseEvent from the release screen, or
 * RESULT_OK from a need's screen, queues that reloading NeedJob. Tapping a need opens
 * NeedCommentActivity with "want_id" and the need as JSON in "need".
 */
package com.bravatro.ershoujie.module.module_find;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.google.gson.Gson;
import com.path.android.jobqueue.Job;
import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.module.module_find.job_and_event.NeedEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.NeedJob;
import com.bravatro.ershoujie.module.module_find.job_and_event.NeedReleaseEvent;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;

import de.greenrobot.event.EventBus;

import greendao.Need;

import java.util.ArrayList;

import open.fantasy.views.xlistview.XListView;

/**
 * The needs, page by page (kept in memory, there is no table). A need released, edited or deleted
 * reloads page 1 in place of the list. A need opens NeedCommentActivity with "want_id" and the
 * need itself as JSON in "need".
 */
public class NeedListActivity extends FindBaseActivity {

    /**
     * Request code for a need's screen; RESULT_OK from it means the need was edited or deleted.
     */
    static final int REQUEST_NEED = 1;

    private final ArrayList<Need> needs = new ArrayList<>();
    private XListView listView;
    private BaseAdapter adapter;
    /** Pages loaded; an empty page ends the list. */
    private int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_list);
        // From onCreate on, so a release finished on the screen above still reloads this list.
        EventBus.getDefault().register(this);
        clicks(R.id.back_button, R.id.release_button);
        listView = (XListView) findViewById(R.id.need_list);
        pageOn(listView);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return needs.size();
            }

            @Override
            public Need getItem(int position) {
                return needs.get(position);
            }

            @Override
            public long getItemId(int position) {
                return needs.get(position).getWant_id();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A view is inflated only when the list has none to recycle; a recycled one is
                // bound again in place.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.listitem_need, null);
                }
                // false hides the contact line in the list; the need's own screen shows it.
                FindHelper.bindNeed(convertView, needs.get(position), false);
                return convertView;
            }
        };
        BaseLazyAdapter<BaseAdapter> lazyAdapter = new BaseLazyAdapter<>(this, adapter);
        lazyAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Need need = needs.get(position);
                // The whole need travels as JSON, so the next screen can show it without a
                // request.
                startActivityForResult(new Intent(NeedListActivity.this, NeedCommentActivity.class)
                        .putExtra("want_id", String.valueOf(need.getWant_id()))
                        .putExtra("need", new Gson().toJson(need)), REQUEST_NEED);
                overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
            }
        });
        listView.setAdapter(lazyAdapter);
        // Page 1 without the reload flag, so it appends to the list, which is still empty.
        addJob(new NeedJob(1));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.release_button) {
            if (FindHelper.loggedIn(this, "登录后可发布求购，现在登录？", Globals.LOGIN_TO_OTHER)) {
                // Started without asking for a result; the reload comes through NeedReleaseEvent
                // instead.
                FindHelper.open(this, new Intent(this, NeedReleaseActivity.class));
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected Job nextPage() {
        // mPage counts the pages loaded, so after 3 pages this asks for page 4.
        return new NeedJob(mPage + 1);
    }

    /** A null list is a server error, which GsonRequest has already told. */
    public void onEventMainThread(NeedEvent event) {
        // Stops the footer spinner on every answer, errors included.
        listView.stopLoadMore();
        if (event.getNeedList() == null) {
            return;
        }
        // A reload clears the list and the page count before its page 1 is added, so it replaces
        // the list instead of appending.
        if (event.getRelease()) {
            needs.clear();
            mPage = 0;
            // Turns the footer back on in case an earlier empty page ended it.
            listView.setPullLoadEnable(true);
            // Jumps back to the top, since the old rows are gone.
            listView.setSelection(0);
        }
        if (event.getNeedList().isEmpty()) {
            // An empty page ends the footer, and mPage stays the same.
            listView.setFooterLoadEnd();
        } else {
            // After a reload mPage goes from 0 to 1.
            mPage++;
            needs.addAll(event.getNeedList());
        }
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(NeedReleaseEvent event) {
        if (event.isSuccess()) {
            // A failed release leaves the list as it is.
            addJob(new NeedJob(1, true));
        }
    }

    /** A need deleted on its own screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_NEED && resultCode == RESULT_OK) {
            // Reloads after the need was edited or deleted on its own screen.
            addJob(new NeedJob(1, true));
        }
    }
}
