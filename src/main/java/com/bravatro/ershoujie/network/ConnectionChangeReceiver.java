/*
 * Receiver that checks the Wi-Fi and mobile states on each connectivity broadcast and reacts with
 * toasts. Wi-Fi gets a short notice, a mobile connection also opens SavaFlowDialog, and when
 * neither is connected a disconnected message is shown.
 */
package com.bravatro.ershoujie.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.util.Loggy;

public class ConnectionChangeReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        Loggy.d("");

        // Either network type sets this, so when both are connected both branches run and the
        // dialog still appears.
        boolean success = false;

        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A device without the network type (no mobile radio, no Wi-Fi) has no info for it.
        NetworkInfo wifiInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
        if (NetworkInfo.State.CONNECTED == wifi) {
            success = true;
            Toast.makeText(context, "now wifi", Toast.LENGTH_SHORT).show();
        }
        NetworkInfo gprsInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State gprs = gprsInfo != null ? gprsInfo.getState() : null;
        if (NetworkInfo.State.CONNECTED == gprs) {
            success = true;
            Toast.makeText(context, "", Toast.LENGTH_SHORT).show();
            SavaFlowDialog dialog = new SavaFlowDialog(context);
            dialog.show();
        }

        // Reached only when neither Wi-Fi nor mobile is in the CONNECTED state; connecting and
        // every other state count as disconnected.
        if (!success) {
           Toast.makeText(context, context.getString(R.string.network_disconnected), Toast.LENGTH_SHORT).show();
        }
    }
}
