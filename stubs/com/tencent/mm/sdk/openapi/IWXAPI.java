// Stand-in for the WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI (SDK not served by any registry).
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    /** false when WeChat cannot take the request. */
    boolean sendReq(BaseReq req);

    /** Hands WeChat's answer carried by the intent to the handler; false when the intent carries none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
