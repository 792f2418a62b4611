// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (SDK not served by any registry):
// a request the app sends to WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
