// Stand-in for Umeng update's com.umeng.update.UmengDownloadListener (SDK not served by any registry).
package com.umeng.update;

public interface UmengDownloadListener {
    void OnDownloadStart();

    void OnDownloadUpdate(int progress);

    void OnDownloadEnd(int result, String file);
}
