/*
 * Shows one show as a non-selectable list header, with comment rows below it. The rows are read
 * back from the ShowComment table through LazyListAdapter and showRows. ShowDetailJob fetches the
 * show; its event fills the header and reloads the rows. A comment goes out through
 * SendShowCommentJob, but only after FindHelper.loggedIn agrees. The returned comment is stored
 * with insertOrReplace and the list is read again.
 */
package com.bravatro.ershoujie.module.module_find;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.module.module_find.job_and_event.SendShowCommentEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.SendShowCommentJob;
import com.bravatro.ershoujie.module.module_find.job_and_event.ShowDetailEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.ShowDetailJob;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import greendao.Show;
import greendao.ShowComment;
import greendao.ShowCommentDao;

/**
 * One show (extra "show_id") above its comments, which are read back from the ShowComment table;
 * a comment sent is added to it.
 */
public class ShowDetailActivity extends FindBaseActivity {

    /**
     * Is 0 when the intent carries no "show_id".
     */
    private long showId;
    private View showView;
    private EditText commentEdit;
    private ShowCommentDao showCommentDao;
    private LazyListAdapter<ShowComment> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_detail);
        EventBus.getDefault().register(this);
        clicks(R.id.back_button, R.id.comment_button);
        showId = getIntent().getLongExtra("show_id", 0);
        showCommentDao = DBHelper.getInstance().getDaoSession().getShowCommentDao();
        commentEdit = (EditText) findViewById(R.id.comment_edit);
        showView = getLayoutInflater().inflate(R.layout.header_show, null);
        ListView listView = (ListView) findViewById(R.id.comment_list);
        // The header is passed as not selectable, so tapping it does nothing.
        listView.addHeaderView(showView, null, false);
        adapter = new LazyListAdapter<ShowComment>() {
            @Override
            public long getItemId(int position) {
                // Row ids are the comment ids from the table.
                return getItem(position).getShow_comment_id();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ShowComment c = getItem(position);
                // Passes null for the two middle arguments. Because refreshData sorts by ascending
                // id, the position is 0 for the oldest comment.
                return FindHelper.commentRow(getLayoutInflater(), convertView, c.getShow_comment_avatar(), null, null,
                        c.getShow_comment_content(), position);
            }
        };
        listView.setAdapter(adapter);
        // The header stays empty until ShowDetailEvent arrives.
        addJob(new ShowDetailJob(showId));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_button) {
            String comment = commentEdit.getText().toString().trim();
            if (comment.equals("")) {
                ToastUtil.showShortToast("说点什么吧");
            } else if (FindHelper.loggedIn(this, "登录后可评论，现在登录？", Globals.LOGIN_TO_OTHER)) {
                addJob(new SendShowCommentJob(showId, comment));
            }
        } else {
            super.onClick(v);
        }
    }

    public void onEventMainThread(ShowDetailEvent event) {
        Show show = event.getShow();
        RequestManager.loadImageMid((ImageView) showView.findViewById(R.id.show_image), show.getShow_image());
        ((TextView) showView.findViewById(R.id.show_title)).setText(show.getShow_title());
        ((TextView) showView.findViewById(R.id.show_school)).setText(show.getShow_school_name());
        ((TextView) showView.findViewById(R.id.show_supplement)).setText(show.getShow_supplement());
        refreshData();
    }

    public void onEventMainThread(SendShowCommentEvent event) {
        // A null comment marks a failed send. The text is kept so it can be sent again.
        if (event.getShowComment() == null) {
            ToastUtil.showShortToast("评论失败，请稍后重试");
        } else {
            // insertOrReplace keys on the comment's id, so the same comment arriving twice makes
            // one row.
            showCommentDao.insertOrReplace(event.getShowComment());
            commentEdit.setText("");
            refreshData();
        }
    }

    private void refreshData() {
        // The query has no condition, so the rows are every ShowComment row in the table, oldest
        // id first.
        showRows(showCommentDao.queryBuilder().orderAsc(ShowCommentDao.Properties.Show_comment_id), adapter);
    }
}
