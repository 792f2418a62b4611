// Stand-in for Umeng update's com.umeng.update.UpdateStatus (SDK not served by any registry): the
// status an update check reports to the UmengUpdateListener.
package com.umeng.update;

public class UpdateStatus {
    public static final int No = 1;

    private UpdateStatus() {
    }
}
