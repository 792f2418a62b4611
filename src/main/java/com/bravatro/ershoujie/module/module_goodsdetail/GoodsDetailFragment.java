package com.bravatro.ershoujie.module.module_goodsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravatro.ershoujie.Globals;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.core.BaseFragment;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.GoodsDetailEvent;
import com.bravatro.ershoujie.module.module_goodsdetail.job_and_event.GoodsDetailJob;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.ui.adapter.GoodsImagePagerAdapter;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;
import com.bravatro.ershoujie.util.ViewUtils;

import de.greenrobot.event.EventBus;

import greendao.GoodsDetail;

/**
 * The goods itself, shown as the header of the comment list: images, name, price, description,
 * seller. The cached GoodsDetail of the "goods_id" argument shows at once; GoodsDetailJob fetches
 * the current one. The getters return null until a detail is there.
 */
public class GoodsDetailFragment extends BaseFragment {

    /**
     * The cast requires that this fragment is hosted by GoodsDetailActivity.
     */
    private GoodsDetailActivity mActivity;
    private long goodsId;
    /**
     * Stays null until the cache load or a matching GoodsDetailEvent fills it. Every getter and
     * click checks it.
     */
    private GoodsDetail mDetail;

    private ViewPager imagePager;
    private TextView nameText, priceText, descriptionText, classText, placeText, timeText, viewText;
    private TextView sellerNameText, sellerCertText;
    private ImageView sellerAvatar, levelMark;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (GoodsDetailActivity) getActivity();
        // getLong gives 0 when the argument is missing.
        goodsId = getArguments().getLong("goods_id");
        // Returns null when this goods has never been stored, which leads to the progress dialog
        // later.
        mDetail = DBHelper.getInstance().getDaoSession().getGoodsDetailDao().load(goodsId);
        // Registered here and unregistered in onDestroy, so events can arrive before the views
        // exist. The nameText check below covers that case.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_detail, container, false);
        imagePager = (ViewPager) view.findViewById(R.id.goods_images);
        // The pager's height is the screen width times the factor. A factor of 0.75 on a
        // 1080-pixel-wide screen gives 810.
        imagePager.getLayoutParams().height = (int) (ViewUtils.getScreenWidth() * Globals.DETAIL_GOODS_IMAGE_HEIGHT_FACTOR);
        nameText = (TextView) view.findViewById(R.id.goods_name);
        priceText = (TextView) view.findViewById(R.id.goods_price);
        descriptionText = (TextView) view.findViewById(R.id.goods_description);
        classText = (TextView) view.findViewById(R.id.goods_class_name);
        placeText = (TextView) view.findViewById(R.id.goods_trade_place);
        timeText = (TextView) view.findViewById(R.id.goods_release_time);
        viewText = (TextView) view.findViewById(R.id.goods_view_times);
        sellerNameText = (TextView) view.findViewById(R.id.seller_name);
        sellerCertText = (TextView) view.findViewById(R.id.seller_department_grade);
        sellerAvatar = (ImageView) view.findViewById(R.id.seller_avatar);
        levelMark = (ImageView) view.findViewById(R.id.seller_level_mark);

        // The full description opens on its own screen.
        descriptionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until a detail is there.
                if (mDetail == null) return;
                Intent intent = new Intent(getActivity(), GoodsDescriptionActivity.class);
                intent.putExtra("description", mDetail.getGoods_detail());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
            }
        });
        view.findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing waits for a detail, because the getters feed it.
                if (mDetail != null) mActivity.share();
            }
        });

        // A cached detail is bound at once. Without one, the activity's dialog covers the screen
        // until the event arrives.
        if (mDetail != null) {
            bind();
        } else {
            mActivity.showProgressDialog();
        }
        // Fetches the current detail even when a cached one was shown.
        JobHelper.getInstance().getJobManager().addJobInBackground(new GoodsDetailJob(goodsId, false));
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * A successful event names its goods, so only this goods' detail is taken.
     */
    public void onEventMainThread(GoodsDetailEvent event) {
        // Failure events are not checked for the goods id. Any cached detail stays on screen.
        if (!event.isSuccess()) {
            mActivity.hideProgressDialog();
            ToastUtil.showShortToast("商品信息加载失败");
            return;
        }
        // Events for another goods are ignored. So is an event that arrives before onCreateView
        // has set the views, because bind() would fail on null views.
        if (event.getGoodsDetail().getGoods_id() != goodsId || nameText == null) return;
        mDetail = event.getGoodsDetail();
        bind();
        mActivity.hideProgressDialog();
    }

    private void bind() {
        // Needs mDetail and all views to be set; both callers ensure this.
        imagePager.setAdapter(new GoodsImagePagerAdapter(mDetail.getGoods_image_list()));
        nameText.setText(mDetail.getGoods_name());
        priceText.setText("￥" + mDetail.getGoods_price());
        descriptionText.setText(mDetail.getGoods_detail());
        classText.setText("分类：" + mDetail.getGoods_class_name());
        placeText.setText("交易地点：" + mDetail.getGoods_trade_place());
        timeText.setText("发布时间：" + mDetail.getGoods_release_time());
        viewText.setText("浏览 " + mDetail.getGoods_view_times() + " 次");
        sellerNameText.setText(mDetail.getGoods_user_nickname());
        sellerCertText.setText(mDetail.getGoods_user_cert_info());
        RequestManager.loadAvatar(sellerAvatar, mDetail.getGoods_user_avatar());
        RequestManager.loadImageSmall(levelMark, mDetail.getGoods_user_level_mark());

        // Pushes the counts to the activity. A favorites value of 1 marks the goods as collected,
        // and the button is then drawn from that state.
        mActivity.setCommentAndCollectNum(mDetail.getGoods_comment_num(), mDetail.getGoods_favorites_num());
        mActivity.setCollected(mDetail.getGoods_in_user_favorites() == 1);
        mActivity.toggleCollectButton(mActivity.isCollected());
    }

    public String getGoodsName() {
        return mDetail == null ? null : mDetail.getGoods_name();
    }

    public String getQQ() {
        return mDetail == null ? null : mDetail.getGoods_user_qq();
    }

    public String getPhoneNumber() {
        return mDetail == null ? null : mDetail.getGoods_user_phone_number();
    }

    public String getGoodsDescription() {
        return mDetail == null ? null : mDetail.getGoods_detail();
    }

    public String getGoodsImage1() {
        // Throws if the image list is empty.
        return mDetail == null ? null : mDetail.getGoods_image_list().get(0);
    }
}
