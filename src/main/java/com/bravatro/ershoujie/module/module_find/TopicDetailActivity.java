/*
 * Shows one topic as a non-selectable list header, with its discussion rows read back from the
 * Discuss table, newest id first. TopicDetailJob fetches the topic; its event binds the header
 * through TopicActivity.bindTopic and reloads the rows. A discussion goes out through
 * SendDiscussJob, but only for a logged-in user. The returned Discuss is stored and the list is
 * read again.
 */
package com.bravatro.ershoujie.module.module_find;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.module.module_find.job_and_event.SendDiscussEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.SendDiscussJob;
import com.bravatro.ershoujie.module.module_find.job_and_event.TopicDetailJob;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import greendao.Discuss;
import greendao.DiscussDao;

/**
 * One topic (extra "topic_id") above its discussion, newest first, read back from the Discuss
 * table; what is said here goes to the topic and into the table.
 */
public class TopicDetailActivity extends FindBaseActivity {

    private long topicId;
    private View topicView;
    private EditText discussEdit;
    private DiscussDao discussDao;
    private LazyListAdapter<Discuss> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        EventBus.getDefault().register(this);
        clicks(R.id.back_button, R.id.comment_button);
        // Is 0 when the intent carries no "topic_id".
        topicId = getIntent().getLongExtra("topic_id", 0);
        discussDao = DBHelper.getInstance().getDaoSession().getDiscussDao();
        discussEdit = (EditText) findViewById(R.id.comment_edit);
        // Reuses the list-row layout as the header. Its discussion text is hidden because the
        // discussions appear as rows below.
        topicView = getLayoutInflater().inflate(R.layout.listitem_topic, null);
        topicView.findViewById(R.id.topic_discuss).setVisibility(View.GONE);
        ListView listView = (ListView) findViewById(R.id.discuss_list);
        listView.addHeaderView(topicView, null, false);
        adapter = new LazyListAdapter<Discuss>() {
            @Override
            public long getItemId(int position) {
                return getItem(position).getDiscuss_id();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Discuss d = getItem(position);
                return FindHelper.commentRow(getLayoutInflater(), convertView, d.getDiscuss_avatar(), null, null,
                        d.getDiscuss_content(), getCount() - 1 - position);
            }
        };
        listView.setAdapter(adapter);
        // The header stays blank until TopicDetailEvent arrives.
        addJob(new TopicDetailJob(topicId));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_button) {
            String content = discussEdit.getText().toString().trim();
            if (content.equals("")) {
                ToastUtil.showShortToast("说点什么吧");
            } else if (FindHelper.loggedIn(this, "登录后可参与话题，现在登录？", Globals.LOGIN_TO_OTHER)) {
                // The text is kept in the box until the send succeeds.
                addJob(new SendDiscussJob(topicId, content));
            }
        } else {
            super.onClick(v);
        }
    }

    public void onEventMainThread(TopicDetailEvent event) {
        // Only the topic is bound from the event. The rows come from the table.
        TopicActivity.bindTopic(topicView, event.getTopic());
        refreshData();
    }

    public void onEventMainThread(SendDiscussEvent event) {
        // A null Discuss marks a failed send.
        if (event.getDiscuss() == null) {
            ToastUtil.showShortToast("发送失败，请稍后重试");
        } else {
            // insertOrReplace keys on the discussion id, so a repeated result makes one row.
            discussDao.insertOrReplace(event.getDiscuss());
            discussEdit.setText("");
            refreshData();
        }
    }

    private void refreshData() {
        // There is no condition, so this reads every Discuss row, highest id first.
        showRows(discussDao.queryBuilder().orderDesc(DiscussDao.Properties.Discuss_id), adapter);
    }
}
