// Stand-in for the Renren SDK's com.renn.rennsdk.RennClient (SDK not served by any registry).
// The Renren sign-in service is not rebuilt: login() signs this device in at once, under a user id
// made once and kept in the app's preferences (as the SDK keeps its token), and tells the listener.
package com.renn.rennsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Random;

public class RennClient {

    public interface LoginListener {
        void onLoginSuccess();

        void onLoginCanceled();
    }

    private static RennClient instance;

    private final Context context;
    private final SharedPreferences prefs;
    private LoginListener loginListener;

    private RennClient(Context context) {
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences("renn_sdk", Context.MODE_PRIVATE);
    }

    public static synchronized RennClient getInstance(Context context) {
        // made again for a new app (as in each test), so no sign-in outlives the app's preferences
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RennClient(context);
        }
        return instance;
    }

    public void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public void login(Activity activity) {
        if (!prefs.contains("uid")) {
            prefs.edit().putLong("uid", 1 + new Random().nextInt(Integer.MAX_VALUE)).commit();
        }
        prefs.edit().putBoolean("login", true).commit();
        if (loginListener != null) {
            loginListener.onLoginSuccess();
        }
    }

    public boolean isLogin() {
        return prefs.getBoolean("login", false);
    }

    /** The signed-in Renren user's id, or null when not signed in. */
    public Long getUid() {
        return isLogin() ? prefs.getLong("uid", 0) : null;
    }

    public void logout() {
        prefs.edit().putBoolean("login", false).commit();
    }
}
