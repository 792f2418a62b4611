// Stand-in for Umeng social's com.umeng.socialize.controller.UMSocialService (SDK not served by any
// registry). No share panel or platform is rebuilt: opening the share reports a WeChat share of the
// set content at once, 200 when there was an activity and some content to share.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.text.TextUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {

    private static final int SUCCESS = 200;
    /** Any code other than 200 is a failure. */
    private static final int ERROR = 40000;

    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void openShare(Activity activity, SocializeListeners.SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        listener.onStart();
        int code = activity != null && !TextUtils.isEmpty(shareContent) ? SUCCESS : ERROR;
        listener.onComplete(SHARE_MEDIA.WEIXIN, code, new SocializeEntity());
    }
}
