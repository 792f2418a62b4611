// Stand-in for Umeng social's com.umeng.socialize.sso.UMSsoHandler (SDK not served by any registry):
// a single-sign-on handler; with no platform sign-in, an authorization result needs no handling.
package com.umeng.socialize.sso;

import android.content.Intent;

public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
