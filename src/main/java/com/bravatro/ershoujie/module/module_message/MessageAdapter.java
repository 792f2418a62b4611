/*
 * Turns a list of messages into rows of a swipe list. getView inflates or reuses a row, takes its
 * Holder from the row tag, cancels that row's pending image loads, then fills the avatar, image,
 * texts and unread mark according to the message type. Each Holder measures its detail panel once
 * and collapses it to zero height; toggleDetail then animates the panel open or shut and switches
 * the list's editing mode on or off to match. Clicks on the image or the detail panel go to the
 * goods-detail listener, and clicks on the right area go to the right-item listener, each with the
 * row's position.
 */
package com.bravatro.ershoujie.module.module_message;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.volley.toolbox.ImageLoader;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.ui.adapter.LazyListAdapter;

import greendao.Message;

import open.fantasy.views.springlistview.SwipeListView;

public class MessageAdapter extends LazyListAdapter<Message> {

	private LayoutInflater mLayoutInflater;
	/**
	 * The holders switch this list's editing mode as panels open and close.
	 */
	private SwipeListView mListView;

	public MessageAdapter(Context context, SwipeListView list) {
		super();
		mListView = list;
		// The context must be an Activity; otherwise the cast throws ClassCastException.
		mLayoutInflater = ((Activity) context).getLayoutInflater();
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, whatever its position.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The row is inflated without a parent, so this call does not apply the root layout
			// parameters from XML.
			convertView = mLayoutInflater.inflate(
					R.layout.listitem_message_comment, null);
		}
		final Message message = getItem(position);

		// The holder is kept in the row's tag after first use, so a reused row keeps both its
		// holder and its expand state.
		final Holder holder = getHolder(convertView);
		if (holder.image != null) {
			// The expanded state belongs to the message: a row reused for another one starts
			// collapsed, and the next toggle expands it.
			if (holder.expand && !message.getMessage_id().equals(holder.messageId)) {
				holder.expand = false;
				holder.detailContainer.getLayoutParams().height = 0;
				holder.detailContainer.requestLayout();
				mListView.setEditing(false);
			}
			holder.messageId = message.getMessage_id();

			// Cancelling the loads started for the row's previous message stops a late response
			// from putting that image into this row.
			if (holder.imageRequest != null) {
				holder.imageRequest.cancelRequest();
			}

			if (holder.avatarRequest != null) {
				holder.avatarRequest.cancelRequest();
			}

			String goodsImageUrl = "";
			// Show-comment messages use the show image; every other type uses the goods image.
			if(message.getMessage_type() == Message.TYPE_COMMNET_SHOW) {
				goodsImageUrl = YCVolleyApi.getImageSmallUrl(message
						.getMessage_show_image());
			} else {
				goodsImageUrl = YCVolleyApi.getImageSmallUrl(message
						.getMessage_goods_image());
			}
			
			String avatarUrl = YCVolleyApi.getImageSmallUrl(message.getMessage_user_avatar());
			holder.avatarRequest = RequestManager.loadAvatar(holder.avatar, avatarUrl);
			holder.imageRequest = RequestManager.loadImageSmall(holder.image,
					goodsImageUrl);

			// reset first: a recycled row may have shown another type
			holder.otherNameText.setVisibility(View.GONE);
			holder.messagePrefixText.setVisibility(View.GONE);
			// Only comment, collect and reply messages show the other user's name; only
			// goods-delete messages show the prefix.
			if (message.getMessage_type() == Message.TYPE_COMMENT
					|| message.getMessage_type() == Message.TYPE_COLLECT
					|| message.getMessage_type() == Message.TYPE_REPLY_COMMENT) {
				holder.otherNameText.setVisibility(View.VISIBLE);
			} else if (message.getMessage_type() == Message.TYPE_GOODS_DELETE) {
				holder.messagePrefixText.setVisibility(View.VISIBLE);
			}

			String detailText = "";
			String goodsNameText = "";
			// Types with no branch below, such as collect or goods delete, keep the empty detail
			// and goods name and this placeholder name. A collect row therefore shows the
			// placeholder and a quoted empty goods name.
			String otherNameText = "有人";
			if (message.getMessage_type() == Message.TYPE_COMMENT) {
				detailText = message.getMessage_comment();
				goodsNameText = message.getMessage_goods_name();
				otherNameText = message.getMessage_user_nickname();
			} else if (message.getMessage_type() == Message.TYPE_REPLY_COMMENT) {
				detailText = message.getMessage_reply_comment();
				goodsNameText = message.getMessage_goods_name();
				otherNameText = message.getMessage_user_nickname();
			} else if(message.getMessage_type() == Message.TYPE_COMMNET_SHOW) {
				detailText = message.getMessage_show_comment();
				goodsNameText = message.getMessage_show_title();
			}

			holder.otherNameText.setText(otherNameText);
			holder.messageTitleText.setText(message.getActioName());
			// The goods name is wrapped in the same quotation mark on both sides.
			holder.goodsNameText.setText("“" + goodsNameText + "“");
			holder.commentDetailText.setText(detailText);

			// Listeners are replaced on every bind and capture the position of that bind, so a
			// reused row reports its current position.
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onGoodsDetailClick(position);
				}
			});
			
			holder.detailContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mListener.onGoodsDetailClick(position);
				}
			});
			
			// mRightListener starts as null, so setOnRightItemClickListener must have been called
			// before a right-area click.
			holder.itemRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mRightListener.onRightItemClick(position);
				}
			});
			
			// Any nonzero read flag counts as read. INVISIBLE hides the mark but keeps its space,
			// so the row layout does not shift.
			if(message.getMessage_is_read() != 0) {
				holder.unreadMark.setVisibility(View.INVISIBLE);
			} else {
				holder.unreadMark.setVisibility(View.VISIBLE);
			}

		}

		return convertView;
	}

	public void setOnGoodsDetailListener(OnGoodsDetailListener l) {
		mListener = l;
	}
	
	private Holder getHolder(View convertView) {
		Holder holder = (Holder) convertView.getTag();
		if (holder == null) {
			holder = new Holder(convertView);
			convertView.setTag(holder);
		}
		return holder;
	}

	/**
	 * expand and messageId let getView collapse a panel when the row is reused for another
	 * message. detailContainerHeight is the target of both animations.
	 */
	public class Holder {
		private boolean expand;
		private Long messageId;
		private int detailContainerHeight;
		private int detailContainerWidth;
		@InjectView(R.id.avatar)
		ImageView avatar;
		@InjectView(R.id.image)
		ImageView image;
		@InjectView(R.id.message_title)
		TextView messageTitleText;
		@InjectView(R.id.goods_name)
		TextView goodsNameText;
		@InjectView(R.id.comment_detail)
		TextView detailText;
		@InjectView(R.id.comment_detail)
		TextView commentDetailText;
		@InjectView(R.id.detail_container)
		View detailContainer;
		@InjectView(R.id.shadow_container)
		View shadowContainer;
		@InjectView(R.id.other_name)
		TextView otherNameText;
		@InjectView(R.id.message_prefix)
		TextView messagePrefixText;
		@InjectView(R.id.message_shadow_jian)
		ImageView messageShadowJian;
		@InjectView(R.id.unread_mark)
		View unreadMark;
		@InjectView(R.id.item_right)
		RelativeLayout itemRight;
		
		/**
		 * These are handles from the last loads, kept so getView can cancel them when the row is
		 * reused.
		 */
		ImageLoader.ImageContainer imageRequest;
		ImageLoader.ImageContainer avatarRequest;

		Holder(View convertView) {
			ButterKnife.inject(this, convertView);
			// measure the detail container's width once, then collapse it to zero height
			detailContainer.getViewTreeObserver().addOnGlobalLayoutListener(
					new ViewTreeObserver.OnGlobalLayoutListener() {
						@Override
						public void onGlobalLayout() {
							detailContainerHeight = detailContainer
									.getHeight();
							detailContainerWidth = detailContainer.getWidth();
							// The listener removes itself after the first layout, so later layouts
							// at height 0 cannot overwrite the measured size. showDetail measures the
							// height again for the detail text the row shows then.
							detailContainer.getViewTreeObserver()
									.removeGlobalOnLayoutListener(this);
							ViewGroup.LayoutParams layoutParams = detailContainer
									.getLayoutParams();
							// A height of 0 keeps the panel closed until toggleDetail. The pinned
							// width is copied to both shadow views so they line up with the panel.
							layoutParams.height = 0;
							layoutParams.width = detailContainerWidth;
							detailContainer.setLayoutParams(layoutParams);

							ViewGroup.LayoutParams shadowParams = messageShadowJian
									.getLayoutParams();
							shadowParams.width = detailContainerWidth;
							messageShadowJian.setLayoutParams(shadowParams);

							ViewGroup.LayoutParams shadowContainerParams = shadowContainer
									.getLayoutParams();
							shadowContainerParams.width = detailContainerWidth;
							shadowContainer
									.setLayoutParams(shadowContainerParams);
						}
					});
		}

		public void showDetail() {
			detailContainer.setVisibility(View.VISIBLE);
			// measured at the pinned width, so the height fits this message's detail text
			detailContainer.measure(View.MeasureSpec.makeMeasureSpec(detailContainerWidth, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			// This height stays in the holder, so hideDetail later shrinks the panel from the
			// height of the text last opened.
			detailContainerHeight = detailContainer.getMeasuredHeight();
			Animator animator = showViewAnimator(detailContainer);
			animator.start();
		}

		public void hideDetail() {
			Animator animator = hideViewAnimator(detailContainer);
			animator.start();
		}

		/**
		 * expand flips after the animation starts, so it always names the state the panel is
		 * moving toward. Example: from closed, the first call opens the panel and sets editing
		 * true; the second call closes it and sets editing false.
		 */
		public void toggleDetail() {
			if (!expand) {
				showDetail();
				mListView.setEditing(true);
			} else {
				hideDetail();
				mListView.setEditing(false);
			}
			expand = !expand;
		}

		private Animator hideViewAnimator(final View view) {
			final ViewGroup.LayoutParams lp = view.getLayoutParams();
			// Runs from the last measured height down to 0; each frame writes the animated value
			// into the shared layout params.
			ValueAnimator animator = ValueAnimator.ofInt(detailContainerHeight,
					0);
			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animation) {
					// This also runs when the animation is cancelled, so the panel ends fully
					// closed.
					lp.height = 0;
					view.setLayoutParams(lp);
				}
			});

			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator animation) {
					lp.height = (Integer) animation.getAnimatedValue();
					view.setLayoutParams(lp);
				}
			});

			return animator;
		}

		private Animator showViewAnimator(final View view) {
			final ViewGroup.LayoutParams lp = view.getLayoutParams();
			// Mirror of hideViewAnimator: it runs from 0 up to detailContainerHeight, which
			// showDetail has just measured.
			ValueAnimator animator = ValueAnimator.ofInt(0,
					detailContainerHeight);

			animator.addListener(new AnimatorListenerAdapter() {
				@Override
				public void onAnimationEnd(Animator animator) {
					// This also runs after a cancel, so the panel ends fully open at the measured
					// height.
					lp.height = detailContainerHeight;
					view.setLayoutParams(lp);
				}
			});

			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				@Override
				public void onAnimationUpdate(ValueAnimator valueAnimator) {
					lp.height = (Integer) valueAnimator.getAnimatedValue();
					view.setLayoutParams(lp);
				}
			});
			return animator;
		}

	}
	
	/**
	 * Receives image and detail-panel clicks; it must be set before those clicks occur.
	 */
	private OnGoodsDetailListener mListener;

	public interface OnGoodsDetailListener {
		public void onGoodsDetailClick(int position);
	}
	
	private onRightItemClickListener mRightListener = null;
	public interface onRightItemClickListener{
        void onRightItemClick(int position);
    }
	public void setOnRightItemClickListener(onRightItemClickListener listener){
	   this.mRightListener = listener;
	}
}
