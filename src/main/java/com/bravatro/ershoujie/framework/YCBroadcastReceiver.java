/*
 * A broadcast receiver whose onReceive ignores every intent it gets and does nothing.
 */
package com.bravatro.ershoujie.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class YCBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
