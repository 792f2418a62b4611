/*
 * Lists message-center comment rows from a list it shares with the caller. getView fills each row
 * from its message's goods, comment and optional reply. It hides a row's unread badge when the
 * message id appears in the read ids that the constructor parsed from preferences. removeAll and
 * removeItem change that shared list and then refresh the view.
 */
package com.bravatro.ershoujie.module.module_message;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;

import greendao.MessageNew;

import java.util.ArrayList;
import java.util.HashSet;

public class MessageAdapterNew extends BaseAdapter {

	
	private LayoutInflater mLayoutInflater;
	private ArrayList<MessageNew> item;
	HashSet readIds;
	public MessageAdapterNew(Context context, ArrayList<MessageNew> list) {
		super();
		mLayoutInflater = ((Activity) context).getLayoutInflater();
		// The caller's list is kept, not copied, so its changes show up after
		// notifyDataSetChanged.
		item = list;
		// read message ids are stored ':'-separated; the first segment is skipped
		String haveRead = YCPreference.getHaveRead();
		// Example: ":12:34" splits into an empty first segment, 12 and 34, and the loop adds 12
		// and 34. A segment that is not a number makes parseLong throw NumberFormatException, so
		// the constructor fails.
		String[] ids = haveRead.split(":");
		// The read ids are read once here; ids saved to preferences later are not seen by this
		// adapter.
		readIds = new HashSet<Long>();
		for(int i=1;i<ids.length;i++)
		{
			readIds.add(Long.parseLong(ids[i]));
		}
	}
	
	@Override
	public int getCount() {
		return item.size();
	}

	@Override
	public MessageNew getItem(int i) {
		return item.get(i-1);
	}
	
	public ArrayList<MessageNew> getAllItem() {
		// Returns the same list the adapter draws from.
		return item;
	}
	
	public void removeAll() {
		item.clear();
		notifyDataSetChanged();
	}
	
	public void removeItem( ArrayList<MessageNew> messages) {
		// Removes every element that equals, by equals, one in messages.
		item.removeAll(messages);
		notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.listitem_message_center_comment, null);
		}
		final MessageNew message = item.get(position);
		final Holder holder = getHolder(convertView);
		if (holder.image != null) {
			if (holder.imageRequest != null) {
				holder.imageRequest.cancelRequest();
			}

			// The badge is hidden for ids found in the read set and shown otherwise.
			if (readIds.contains(message.getMessage_id())) {
				holder.haveRead.setVisibility(View.GONE);
			} else {
				holder.haveRead.setVisibility(View.VISIBLE);
			}
			
			String goodsImageUrl = YCVolleyApi.getImageSmallUrl(message
						.getGoods().getImage());
			
			holder.imageRequest = RequestManager.loadImageSmall(holder.image,
						goodsImageUrl);

			// The nickname gets a full-width colon appended.
			holder.nameText.setText(message.getComment().getNickname() + "：");
			holder.detailText.setText(message.getComment().getContent());
			holder.goodsName.setText(message.getGoods().getName());
			holder.goodsUserName.setText(message.getGoods().getNickname());
				
			
			// A reply is shown only when it exists and has non-empty content, and its layout and
			// marker are shown or hidden together. Example: nickname A, reply nickname B and
			// content ok give A 回复 B：ok.
			if(message.getReply() != null && !message.getReply().getContent().equals("")) {
				holder.replyLayout.setVisibility(View.VISIBLE);
				holder.replyMarker.setVisibility(View.VISIBLE);
				holder.messageReply.setText(message.getReply().getNickname() +" 回复 " + message.getReply().getReply_nickname() + "：" + message.getReply().getContent());
			} else {
				holder.replyLayout.setVisibility(View.GONE);
				holder.replyMarker.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
	
	private Holder getHolder(View convertView) {
		Holder holder = (Holder) convertView.getTag();
		if (holder == null) {
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	public class Holder {
		@InjectView(R.id.image)
		ImageView image;
		@InjectView(R.id.comment_detail)
		TextView detailText;
		@InjectView(R.id.comment_name)
		TextView nameText;
		@InjectView(R.id.goods_name)
		TextView goodsName;
		@InjectView(R.id.message_reply_layout_01)
		RelativeLayout replyLayout;
		@InjectView(R.id.message_reply_layout_02)
		ImageView replyMarker;
		@InjectView(R.id.message_reply)
		TextView messageReply;
		@InjectView(R.id.goods_user_name)
		TextView goodsUserName;
		@InjectView(R.id.have_read)
		RelativeLayout haveRead;
		
		ImageLoader.ImageContainer imageRequest;

		Holder(View convertView) {
			ButterKnife.inject(this, convertView);
		}
	}
	
}
