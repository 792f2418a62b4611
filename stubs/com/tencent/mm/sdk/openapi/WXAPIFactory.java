// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (SDK not served by any
// registry). The WeChat app is not rebuilt: a sign-in request (SendAuth.Req) is granted at once for
// the WeChat user of this device (an id made once and kept in the app's preferences, as the Renren
// stand-in does), and the answer, an authorization code "<user>.<nonce>", is handed to the app's
// <package>.wxapi.WXEntryActivity as WeChat does. The stand-in server's OAuth step
// (/sns/oauth2/access_token) reads the user from the part of the code before the '.'.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {

    private WXAPIFactory() {
    }

    /**
     * appId and checkSignature are ignored here, unlike the real factory, which uses both.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new Api(context);
    }

    private static class Api implements IWXAPI {
        private static final String CODE = "_wxapi_sendauth_resp_token";
        private static final String ERR = "_wxapi_baseresp_errcode";

        private final Context context;

        Api(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            // Only a null check here; the real call registers the id with the installed WeChat.
            return appId != null;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Other requests, such as shares, are refused here; the real SDK passes them to
            // WeChat.
            if (!(req instanceof SendAuth.Req)) {
                return false;
            }
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("wx_sdk", Context.MODE_PRIVATE);
            if (!prefs.contains("user")) {
                prefs.edit().putString("user", UUID.randomUUID().toString().substring(0, 8)).commit();
            }
            String pkg = context.getPackageName();
            Intent intent = new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                    .putExtra(ERR, BaseResp.ErrCode.ERR_OK)
                    .putExtra(CODE, prefs.getString("user", "") + "." + UUID.randomUUID().toString().replace("-", ""));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(ERR)) {
                return false;
            }
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.errCode = intent.getIntExtra(ERR, BaseResp.ErrCode.ERR_OK);
            resp.code = intent.getStringExtra(CODE);
            handler.onResp(resp);
            return true;
        }
    }
}
