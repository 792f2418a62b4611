/*
 * Both share overloads end in one call that gets the Umeng social service, sets its text and opens
 * its share panel for the Activity.
 */
package com.bravatro.ershoujie.util;

import android.app.Activity;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Opens the share service with a goods link.
 */
public class UmengShareUtil {

    /**
     * True while the app itself is being shared, false for goods, so the WeChat callback can tell
     * which share event to post.
     */
    public static boolean APPSHARE = false;

    public static void share(Activity activity, String targetUrl, String content, String title, String imageUrl) {
        // Passes no listener, so the share result is not reported back.
        share(activity, targetUrl, content, title, imageUrl, null);
    }

    /**
     * The service shares text only, so imageUrl is not sent. listener gets the result (200 on
     * success).
     */
    public static void share(Activity activity, String targetUrl, String content, String title, String imageUrl,
                             SocializeListeners.SnsPostListener listener) {
        // Every call looks up the service by the same descriptor and overwrites its share content.
        UMSocialService controller = UMServiceFactory.getUMSocialService("com.umeng.share", RequestType.SOCIAL);
        // Joined with newlines: title "Bike", content "Cheap" and url "u" give "Bike\nCheap\nu"; a
        // null part prints as "null".
        controller.setShareContent(title + "\n" + content + "\n" + targetUrl);
        controller.openShare(activity, listener);
    }
}
