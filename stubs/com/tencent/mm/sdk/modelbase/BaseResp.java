// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseResp (SDK not served by any
// registry): WeChat's answer, handed to the app's wxapi.WXEntryActivity.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
    }

    public int errCode;
}
