// Stand-in for Umeng update's com.umeng.update.UmengUpdateAgent (SDK not served by any registry).
// There is no update service: a check answers "no update" through the listener, nothing is ever
// downloaded, and an ignored version is remembered by its md5 in the app's preferences.
package com.umeng.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class UmengUpdateAgent {

    /** Umeng's UpdateStatus.DOWNLOAD_COMPLETE_FAIL. */
    private static final int DOWNLOAD_FAIL = 0;
    private static final String PREFS = "umeng_update";

    private static UmengUpdateListener updateListener;
    private static UmengDownloadListener downloadListener;

    private UmengUpdateAgent() {
    }

    /**
     * Empty here; the real agent limits update checks to Wi-Fi when this is true.
     */
    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    /**
     * Empty here; the real agent uses this to decide whether it shows its own update dialog.
     */
    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
        downloadListener = listener;
    }

    public static void update(Context context) {
        if (updateListener != null) {
            updateListener.onUpdateReturned(UpdateStatus.No, new UpdateResponse());
        }
    }

    /** A check the user asked for (no ignored versions, no interval): the same answer. */
    public static void forceUpdate(Context context) {
        update(context);
    }

    public static boolean isIgnore(Context context, UpdateResponse response) {
        return response.new_md5 != null && response.new_md5.equals(
                context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("ignore", null));
    }

    public static void ignoreUpdate(Context context, UpdateResponse response) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("ignore", response.new_md5).commit();
    }

    /** No package is ever downloaded. */
    public static File downloadedFile(Context context, UpdateResponse response) {
        return null;
    }

    public static void startDownload(Context context, UpdateResponse response) {
        if (downloadListener != null) {
            downloadListener.OnDownloadStart();
            downloadListener.OnDownloadEnd(DOWNLOAD_FAIL, null);
        }
    }

    public static void startInstall(Context context, File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
