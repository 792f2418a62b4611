/*
 * Turns stored goods comments into list rows, drawing its items from the lazy list held by the
 * LazyListAdapter base. getView reuses a recycled row when it gets one and keeps a Holder in the
 * view's tag, so each row's views are looked up only once. It then fills the avatar, text, floor
 * number and reply label from the comment at that position.
 */
package com.bravatro.ershoujie.module.module_goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;

import greendao.GoodsComment;

public class GoodsCommentAdapter extends LazyListAdapter<GoodsComment> {

    private LayoutInflater mLayoutInflater;

    public GoodsCommentAdapter(Context context) {
        mLayoutInflater = ((Activity)context).getLayoutInflater();
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.listitem_goods_comment, null);
        }

        Holder holder = getHolder(convertView);
        if (holder.commenterAvatar != null) {
            // A recycled row may still be loading the avatar of its previous comment; cancelling
            // stops that image from landing on the new one.
            if (holder.avatarRequest != null) {
                holder.avatarRequest.cancelRequest();
            }

            GoodsComment goodsComment = getItem(position);

            holder.avatarRequest = RequestManager
                    .loadAvatar(holder.commenterAvatar, goodsComment.getComment_user_avatar());
            holder.comment.setText(goodsComment.getComment_content());
            // Evaluated left to right, so position is added to 1 before joining: position 0 shows
            // 1#.
            holder.commentFloor.setText(position + 1 + "#");
            holder.commenterName.setText(goodsComment.getComment_user_nickname());

            // A null or 0 reply id hides the label; any other id shows it with the replied user's
            // nickname after the prefix.
            if (goodsComment.getComment_reply_comment_id() == null || goodsComment
                    .getComment_reply_comment_id() == 0) {
                holder.replyName.setVisibility(View.GONE);
            } else {
                holder.replyName.setVisibility(View.VISIBLE);
                holder.replyName.setText("回复" + goodsComment.getComment_reply_user_nickname());
            }
        }

        return convertView;
    }

    private Holder getHolder(View v) {
        Holder holder = (Holder) v.getTag();

        if (holder == null) {
            holder = new Holder(v);
            v.setTag(holder);
        }

        return holder;
    }

    class Holder {
        @InjectView(R.id.commenter_name)
        TextView commenterName;
        @InjectView(R.id.comment)
        TextView comment;
        @InjectView(R.id.comment_floor)
        TextView commentFloor;
        @InjectView(R.id.reply_name)
        TextView replyName;
        @InjectView(R.id.commenter_avatar)
        ImageView commenterAvatar;

        ImageLoader.ImageContainer avatarRequest;

        Holder(View view) {
            ButterKnife.inject(this, view);
        }
    }

}
