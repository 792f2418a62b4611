/*
 * Lists the notices stored in MessageDao, newest first. Each creation queues a MessageJob, whose
 * MessageEvent makes the list re-read the table. Opening a notice marks it read in the table and
 * in YCPreference, then shows either the reason screen (for a deleted goods or a failed student
 * certification) or the goods itself. Removing a notice deletes its row and records it as read.
 */
package com.bravatro.ershoujie.module.module_message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.module.module_message.job_and_event.MessageEvent;
import com.bravatro.ershoujie.module.module_message.job_and_event.MessageJob;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;

import de.greenrobot.event.EventBus;

import greendao.Message;
import greendao.MessageDao;

import open.fantasy.views.springlistview.SwipeListView;

/**
 * The messages stored in MessageDao (the notices), newest first, through MessageAdapter. Opening
 * one marks it read; a deleted goods or a failed certification shows its reason, others their goods.
 * The right part of a row removes the message for good.
 */
public class MessageCenterFragment extends BaseFragment {

    private SwipeListView listView;
    private MessageAdapter mAdapter;
    private MessageDao messageDao;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messageDao = DBHelper.getInstance().getDaoSession().getMessageDao();
        EventBus.getDefault().register(this);
        // Every creation fetches again; the stored rows show until the job's MessageEvent triggers
        // refresh.
        JobHelper.getInstance().getJobManager().addJobInBackground(new MessageJob());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message_center, container, false);
        listView = (SwipeListView) view.findViewById(R.id.listview);
        listView.setEmptyView(view.findViewById(R.id.empty_message));
        // The adapter gets the list view as well as the context, and reports its goods and
        // right-part clicks through the two listeners set below.
        mAdapter = new MessageAdapter(getActivity(), listView);
        mAdapter.setOnGoodsDetailListener(new MessageAdapter.OnGoodsDetailListener() {
            @Override
            public void onGoodsDetailClick(int position) {
                open(mAdapter.getItem(position));
            }
        });
        mAdapter.setOnRightItemClickListener(new MessageAdapter.onRightItemClickListener() {
            @Override
            public void onRightItemClick(int position) {
                remove(mAdapter.getItem(position));
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                open(mAdapter.getItem(position));
            }
        });
        listView.setAdapter(mAdapter);
        refresh();
        return view;
    }

    public void onEventMainThread(MessageEvent event) {
        refresh();
    }

    private void refresh() {
        // Ordering by descending message_id puts the newest notice first. The lazy list reads rows
        // from the table as they are shown.
        mAdapter.replaceLazyList(messageDao.queryBuilder().orderDesc(MessageDao.Properties.Message_id).listLazy());
    }

    private void open(Message message) {
        // 0 means unread. Only the first opening writes, so reopening a notice does not update the
        // row or the preference again.
        if (message.getMessage_is_read() == 0) {
            message.setMessage_is_read(1);
            messageDao.update(message);
            YCPreference.storeNoticeHaveRead(String.valueOf(message.getMessage_id()));
            // The list is re-read so the row redraws as read before the next screen opens.
            refresh();
        }
        Intent intent;
        switch (message.getMessage_type()) {
            case Message.TYPE_GOODS_DELETE:
                intent = reason(message.getMessage_goods_image(), message.getMessage_goods_name(),
                        message.getMessage_delete_reason());
                break;
            case Message.TYPE_STUCERT_FAIL:
                // A certification failure has no goods name, so an empty name is passed with the
                // student photo and the reason.
                intent = reason(message.getMessage_stu_photo(), "", message.getMessage_fail_reason());
                break;
            default:
                // A notice with no goods and no reason opens nothing, but it is still marked read
                // above.
                if (message.getMessage_goods_id() == null) return;
                intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("goods_id", message.getMessage_goods_id().longValue());
        }
        startActivity(intent);
        getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    /**
     * Both reason cases reuse GoodsDeleteReasonActivity with the same three extra keys.
     */
    private Intent reason(String image, String name, String reason) {
        Intent intent = new Intent(getActivity(), GoodsDeleteReasonActivity.class);
        intent.putExtra("goods_image", image);
        intent.putExtra("goods_name", name);
        intent.putExtra("goods_delete_reason", reason);
        return intent;
    }

    private void remove(Message message) {
        // A read message is already in the list, which keeps MessageJob from storing it again.
        if (message.getMessage_is_read() == 0) {
            YCPreference.storeNoticeHaveRead(String.valueOf(message.getMessage_id()));
        }
        // The row is deleted outright; refresh then re-reads the table so the list drops it.
        messageDao.delete(message);
        refresh();
    }
}
