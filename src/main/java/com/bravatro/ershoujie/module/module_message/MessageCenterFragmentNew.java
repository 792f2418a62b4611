/*
 * Shows the comment messages under a header row that opens NoticeListActivity and shows the unread
 * notice count. The list starts empty. It is filled when the MessageJob queued in onCreate posts a
 * MessageEvent, which carries the comments. Opening a comment records its id in YCPreference,
 * rebuilds the adapter so the row shows as read, and shows its goods when it has one.
 */
package com.bravatro.ershoujie.module.module_message;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.module_goodsdetail.GoodsDetailActivity;
import com.bravatro.ershoujie.module.module_message.job_and_event.MessageEvent;
import com.bravatro.ershoujie.module.module_message.job_and_event.MessageJob;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import greendao.MessageDao;
import greendao.MessageNew;

import java.util.ArrayList;

/**
 * The comment messages through MessageAdapterNew, under a header row that leads to the notices.
 * List positions count that header, as MessageAdapterNew.getItem expects. Opening a message
 * records it as read and shows its goods.
 */
public class MessageCenterFragmentNew extends BaseFragment {

    private ListView listView;
    private TextView noticeEntry;
    private MessageAdapterNew mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        // The job's MessageEvent fills the list and updates the notice count.
        JobHelper.getInstance().getJobManager().addJobInBackground(new MessageJob());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        listView = (ListView) inflater.inflate(R.layout.fragment_message_center_new, container, false);
        // Inflated against the list for its layout parameters but not attached, because
        // addHeaderView attaches it.
        noticeEntry = (TextView) inflater.inflate(R.layout.header_notice_entry, listView, false);
        listView.addHeaderView(noticeEntry);
        // An empty list stands in until the job's comments arrive.
        listView.setAdapter(mAdapter = new MessageAdapterNew(getActivity(), new ArrayList<MessageNew>()));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header. Comment positions start at 1 and are passed to getItem
                // as they are.
                if (position == 0) {
                    startActivity(new Intent(getActivity(), NoticeListActivity.class));
                } else {
                    open(mAdapter.getItem(position));
                }
                // Runs for both branches, including a comment with no goods where no activity is
                // started.
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
            }
        });
        return listView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // notices read in NoticeListActivity change the count
        showNoticeCount();
    }

    private void showNoticeCount() {
        // Counts MessageDao rows with message_is_read 0, which are the notices
        // MessageCenterFragment marks as read. For example, 3 unread gives "通知（3条未读）".
        long unread = DBHelper.getInstance().getDaoSession().getMessageDao().queryBuilder()
                .where(MessageDao.Properties.Message_is_read.eq(0)).count();
        noticeEntry.setText(unread == 0 ? "通知" : "通知（" + unread + "条未读）");
    }

    public void onEventMainThread(MessageEvent event) {
        if (!event.isSuccess()) {
            ToastUtil.showShortToast("获取消息失败，请稍后重试");
        }
        // The adapter is replaced even after a failure, with whatever comments the event carries.
        listView.setAdapter(mAdapter = new MessageAdapterNew(getActivity(), event.getComments()));
        showNoticeCount();
    }

    private void open(MessageNew message) {
        // Read state for comments lives only in YCPreference under the message id; nothing is
        // written to the database.
        YCPreference.storeHaveRead(String.valueOf(message.getMessage_id()));
        // a new adapter reads the stored ids again
        listView.setAdapter(mAdapter = new MessageAdapterNew(getActivity(), mAdapter.getAllItem()));
        // A comment without a goods id only gets marked read; no detail screen opens.
        if (message.getGoods().getGoods_id() != null) {
            Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
            intent.putExtra("goods_id", message.getGoods().getGoods_id().longValue());
            startActivity(intent);
        }
    }
}
