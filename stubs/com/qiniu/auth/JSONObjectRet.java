// Stand-in for Qiniu's old Android SDK com.qiniu.auth.JSONObjectRet (SDK not served by any registry):
// the result callback of an upload, called on the main thread.
package com.qiniu.auth;

import org.json.JSONObject;

public abstract class JSONObjectRet {

    public abstract void onSuccess(JSONObject obj);

    public abstract void onFailure(Exception ex);

    /** Bytes sent so far out of the total. */
    public void onProcess(long current, long total) {
    }
}
