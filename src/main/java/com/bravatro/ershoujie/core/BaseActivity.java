package com.bravatro.ershoujie.core;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.module.module_splash.SplashActivity;
import com.bravatro.ershoujie.network.SavaFlowDialog;

import me.weilan55.commonlib.Weilan55Activity;

/**
 * Base for every Activity. Each instance registers its own connectivity receiver, reports pause
 * and resume to MobclickAgent, and supplies its own ActivityScopeModule.
 */
public class BaseActivity extends Weilan55Activity {

  private boolean showing = false;

  private ConnectionChangeReceiver mReceiver;

  private IntentFilter intentFilter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    intentFilter = new IntentFilter();
    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
    mReceiver = new ConnectionChangeReceiver();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected Object[] geActivitytModules() {
    return new Object[] { new ActivityScopeModule(this) };
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    // True only between onResume and onPause.
    showing = true;
    // Only the Activity in front listens, so the save-flow dialog never opens in a hidden window.
    // The connectivity broadcast is sticky, so the receiver also runs once with the current state
    // right after registering, and a change missed while in the back runs on coming to the front.
    registerReceiver(mReceiver, intentFilter);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
    showing = false;
    // Pairs with the registration in onResume. The static flags in ErshoujieApplication keep the
    // run on each resume from repeating work.
    unregisterReceiver(mReceiver);
  }

  @Override protected void onStart() {
    super.onStart();
  }

  public boolean isShowing() {
    return showing;
  }

  private class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {
      boolean success = false;
      ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      if(connManager != null){
        //wifi
        NetworkInfo wifiNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A missing Wi-Fi entry yields a null state, which never equals CONNECTED.
        NetworkInfo.State state = wifiNetwork != null ? wifiNetwork.getState() : null;
        if(NetworkInfo.State.CONNECTED == state) {
          success = true;
          // Clearing useGprs lets the next switch to mobile data run the mobile branch again.
          ErshoujieApplication.useGprs = false;
          ErshoujieApplication.saveFlowMode = false;
        }
        // mobile
        NetworkInfo mobileNetwork = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if(mobileNetwork != null){
          state = mobileNetwork.getState();
          // Runs only on the first switch to mobile data while useGprs is false, and never when
          // context is a SplashActivity.
          if (!ErshoujieApplication.useGprs && !(context instanceof SplashActivity) && NetworkInfo.State.CONNECTED == state) {
            success = true;
            ErshoujieApplication.useGprs = true;
            // A null value means no saved choice, so the dialog is shown. "yes" turns save-flow
            // mode on, and any other saved value leaves it off.
            String rememberSelection = YCPreference.getRememberSelection();
            if(rememberSelection != null){
              if(rememberSelection.equals("yes")){
                ErshoujieApplication.saveFlowMode = true;
              }
            }else if(!ErshoujieApplication.saveFlowDialogShowing) {
              // The flag is set before show(), so the receivers of other Activities skip opening a
              // second dialog. Nothing here clears it.
              ErshoujieApplication.saveFlowDialogShowing = true;
              Dialog dialog = new SavaFlowDialog(context);
              // The dialog cannot be cancelled, so the user must choose an option.
              dialog.setCancelable(false);
              dialog.show();
            }
          }
        }
      }
    }
  }

}
