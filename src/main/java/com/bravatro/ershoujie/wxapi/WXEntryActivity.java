/*
 * Hands the launching intent to the WeChat SDK, which calls back onReq or onResp on this activity,
 * and then closes itself. Results leave only through a background job or EventBus posts.
 */
package com.bravatro.ershoujie.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.bravatro.ershoujie.util.JobHelper;
import com.bravatro.ershoujie.util.UmengShareUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信回调：WeChat starts this activity with its answer. A sign-in answer's code goes on to
 * WeixinTokenJob (a refused sign-in posts a WeixinTokenEvent without a result); a share answer
 * posts the app or goods share event. No screen of its own.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /** The app id registered with WeChat (WeixinTokenJob sends the same one). */
    public static final String APP_ID = "YOUR_WEIXIN_APP_ID";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new API object is created on every launch with the same APP_ID, and the third argument
        // turns off signature checking.
        WXAPIFactory.createWXAPI(this, APP_ID, false).handleIntent(getIntent(), this);
        // Finishing straight after handling keeps the activity from ever staying on screen.
        finish();
    }

    /**
     * Requests that WeChat starts are ignored; only answers are acted on.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only sign-in answers are SendAuth.Resp, so every other answer is treated as a share
        // result.
        if (resp instanceof SendAuth.Resp) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                JobHelper.getInstance().getJobManager().addJobInBackground(new WeixinTokenJob(((SendAuth.Resp) resp).code));
            } else {
                EventBus.getDefault().post(new WeixinTokenEvent(null));
            }
        } else if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // A failed or cancelled share posts nothing. The event type follows the static
            // APPSHARE flag as it stands when the answer arrives.
            EventBus.getDefault().post(UmengShareUtil.APPSHARE ? new WeixinAppShareEvent() : new WeixinGoodsShareEvent());
        }
    }
}
