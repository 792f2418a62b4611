// Stand-in for Umeng social's com.umeng.socialize.bean.SHARE_MEDIA (SDK not served by any registry):
// the share platforms (WeChat is the one the app's wxapi flow handles).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
