/*
 * Lists topics with load-more paging. Rows are read from the local Topic table, sorted by rank,
 * after each TopicJob page. Every row shows the topic through bindTopic, which TopicDetailActivity
 * also uses for its header, plus the topic's discussions one per line. mPage keeps the last
 * confirmed page for nextPage. Tapping a row opens TopicDetailActivity with that topic's id.
 */
package com.bravatro.ershoujie.module.module_find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.path.android.jobqueue.Job;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.module.module_find.job_and_event.TopicEvent;
import com.bravatro.ershoujie.module.module_find.job_and_event.TopicJob;
import com.bravatro.ershoujie.ui.adapter.BaseLazyAdapter;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;
import com.bravatro.ershoujie.util.DBHelper;

import de.greenrobot.event.EventBus;

import greendao.Topic;
import greendao.TopicDao;

import open.fantasy.views.xlistview.XListView;

/**
 * The topics, page by page, read back from the Topic table by rank, each with its latest
 * discussions. A topic opens TopicDetailActivity with "topic_id".
 */
public class TopicActivity extends FindBaseActivity {

    private XListView listView;
    private LazyListAdapter<Topic> adapter;
    private TopicDao topicDao;
    /** Last page loaded; 0 asks for page 1. */
    private int mPage = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        EventBus.getDefault().register(this);
        clicks(R.id.back_button);
        topicDao = DBHelper.getInstance().getDaoSession().getTopicDao();
        listView = (XListView) findViewById(R.id.topic_list);
        pageOn(listView);
        adapter = new LazyListAdapter<Topic>() {
            @Override
            public long getItemId(int position) {
                // Row ids are the topic ids.
                return getItem(position).getTopic_id();
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.listitem_topic, null);
                }
                // bindTopic fills only the content and the count. The discussion text is set just
                // below.
                bindTopic(convertView, getItem(position));
                ((TextView) convertView.findViewById(R.id.topic_discuss))
                        .setText(TextUtils.join("\n", getItem(position).getTopic_discuss_array()));
                return convertView;
            }
        };
        BaseLazyAdapter<LazyListAdapter<Topic>> lazyAdapter = new BaseLazyAdapter<>(this, adapter);
        lazyAdapter.setOnItemClickListener(new BaseLazyAdapter.OnCursorItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                FindHelper.open(TopicActivity.this, new Intent(TopicActivity.this, TopicDetailActivity.class)
                        .putExtra("topic_id", adapter.getItem(position).getTopic_id()));
            }
        });
        listView.setAdapter(lazyAdapter);
        // Shows the stored topics before page 1 is fetched.
        refreshData();
        addJob(new TopicJob(1));
    }

    /** The content and the number of discussions of a topic, in a listitem_topic. */
    static void bindTopic(View view, Topic topic) {
        ((TextView) view.findViewById(R.id.topic_content)).setText(topic.getTopic_content());
        ((TextView) view.findViewById(R.id.topic_discuss_num)).setText(topic.getTopic_discuss_num() + "人参与");
    }

    @Override
    protected Job nextPage() {
        // Asks for the page after the last confirmed one, so 0 becomes 1 and 2 becomes 3.
        return new TopicJob(mPage + 1);
    }

    public void onEventMainThread(TopicEvent event) {
        // The footer stops loading in every case. At the end mPage is left unchanged and the
        // footer shows the end.
        listView.stopLoadMore();
        if (event.isEnd()) {
            listView.setFooterLoadEnd();
        } else {
            mPage = event.getPage();
        }
        refreshData();
    }

    private void refreshData() {
        // Reads the whole Topic table, lowest rank first, after every event.
        showRows(topicDao.queryBuilder().orderAsc(TopicDao.Properties.Rank), adapter);
    }
}
