/*
 * Shows one gift and sends an exchange request for it. The screen binds from the local
 * RewardGoodsDetail row for goods_id, once at creation and again when ShopDetailJob posts a
 * ShopDetailEvent. exchange checks the login and, for physical gifts, the address and phone. It
 * then disables the button and queues ExchangeJob. The ExchangeEvent re-enables the button and
 * either opens the success screen or shows a failure toast.
 */
package com.bravatro.ershoujie.module.module_shop;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.core.BaseActivity;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.module.module_shop.job_and_event.ExchangeEvent;
import com.bravatro.ershoujie.module.module_shop.job_and_event.ExchangeJob;
import com.bravatro.ershoujie.module.module_shop.job_and_event.ShopDetailEvent;
import com.bravatro.ershoujie.module.module_shop.job_and_event.ShopDetailJob;
import com.bravatro.ershoujie.network.RequestManager;
import com.bravatro.ershoujie.network.YCVolleyApi;
import com.bravatro.ershoujie.util.DBHelper;
import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.ToastUtil;

import de.greenrobot.event.EventBus;

import greendao.RewardGoodsDetail;

/**
 * 奖品详情（extra "goods_id"）和兑换。实物礼品（goods_type 1）要填收货地址和手机号。
 */
public class ShopDetailActivity extends BaseActivity {
    @InjectView(R.id.goods_image) ImageView goodsImage;
    @InjectView(R.id.goods_name) TextView goodsName;
    @InjectView(R.id.goods_price) TextView goodsPrice;
    @InjectView(R.id.goods_need_day) TextView goodsNeedDay;
    @InjectView(R.id.goods_detail) TextView goodsDetail;
    @InjectView(R.id.address_layout) View addressLayout;
    @InjectView(R.id.address_edit) EditText addressEdit;
    @InjectView(R.id.phone_edit) EditText phoneEdit;
    @InjectView(R.id.exchange_button) View exchangeButton;

    private long goodsId;
    /**
     * Null until a detail row exists locally; exchange does nothing while it is null.
     */
    private RewardGoodsDetail goods;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        ButterKnife.inject(this);
        goodsId = getIntent().getLongExtra("goods_id", 0);
        // Registered before ShopDetailJob is queued so that its event cannot be missed.
        EventBus.getDefault().register(this);
        // Binding before the job runs shows any detail already stored.
        bind();
        JobHelper.getInstance().getJobManager().addJobInBackground(new ShopDetailJob(goodsId));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ShopDetailEvent event) {
        bind();
    }

    private void bind() {
        // Reloaded on every call, so it reflects what ShopDetailJob has just stored.
        goods = DBHelper.getInstance().getDaoSession().getRewardGoodsDetailDao().load(goodsId);
        if (goods == null) {
            return;
        }
        goodsName.setText(goods.getGoods_name());
        goodsPrice.setText(goods.getGoods_price() + "金币");
        goodsNeedDay.setText(ShopActivity.needDay(goods.getGoods_exchange_need_day()));
        goodsDetail.setText(goods.getGoods_detail());
        // The address and phone fields are shown only for physical gifts.
        addressLayout.setVisibility(isReal() ? View.VISIBLE : View.GONE);
        RequestManager.loadImageMid(goodsImage, YCVolleyApi.getImageMidUrl(goods.getGoods_image()));
    }

    /** 实物礼品，要寄送 */
    private boolean isReal() {
        // A null goods_type counts as not physical; type 1 is physical and any other value is not.
        return goods.getGoods_type() != null && goods.getGoods_type() == 1;
    }

    @OnClick(R.id.exchange_button) void exchange() {
        if (goods == null) {
            return;
        }
        // An empty token means nobody is logged in. The dialog offers the login screen, and no
        // exchange is sent.
        if (YCPreference.getToken().equals("")) {
            new AlertDialog.Builder(this)
                    .setTitle("登录后可兑换，现在登录？")
                    .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            startActivity(new Intent(ShopDetailActivity.this, LoginActivity.class));
                            overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create().show();
            return;
        }
        // For gifts that are not physical these fields are hidden, but their text is still passed
        // to ExchangeJob.
        String address = addressEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        // Input of only spaces counts as empty because of the trim.
        if (isReal() && (address.length() == 0 || phone.length() == 0)) {
            ToastUtil.showShortToast("请填写收货地址和手机号");
            return;
        }
        // Disabling the button keeps a second tap from queueing another exchange while one is
        // pending.
        exchangeButton.setEnabled(false);
        JobHelper.getInstance().getJobManager().addJobInBackground(new ExchangeJob(goodsId, address, phone));
    }

    public void onEventMainThread(ExchangeEvent event) {
        // Re-enabled on both outcomes, so a failed exchange can be tried again.
        exchangeButton.setEnabled(true);
        if (event.isSuccess()) {
            // Finishing here means going back from the success screen skips this detail screen.
            startActivity(new Intent(this, ExchangeSuccessActivity.class).putExtra("goods_name", goods.getGoods_name()));
            finish();
        } else {
            // Every failure shows the same message: not enough gold or conditions not met.
            ToastUtil.showShortToast("兑换失败，金币不足或未达到兑换条件");
        }
    }

    @OnClick(R.id.back_button) void back() {
        finish();
        overridePendingTransition(R.anim.hide_in, R.anim.push_right_out);
    }
}
