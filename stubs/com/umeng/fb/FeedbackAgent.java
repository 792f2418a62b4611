// Stand-in for Umeng feedback's com.umeng.fb.FeedbackAgent (SDK not served by any registry):
// there is no feedback service, so opening the feedback screen does nothing.
package com.umeng.fb;

import android.content.Context;

public class FeedbackAgent {

    public FeedbackAgent(Context context) {
    }

    public void startFeedbackActivity() {
    }
}
