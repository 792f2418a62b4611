// Stand-in for Umeng social's com.umeng.socialize.bean.SocializeConfig (SDK not served by any registry):
// no single-sign-on handler is ever registered, so none is found for a request code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
