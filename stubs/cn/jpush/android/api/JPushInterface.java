// Stand-in for JPush's cn.jpush.android.api.JPushInterface (SDK not served by any registry).
// There is no push service: after init, a background thread asks the stand-in server (system
// property "ershoujie.server") for the pushes addressed to the alias that setAliasAndTags set
// (GET {server}/push?alias=ALIAS, a JSON array of {alert, extras}). Each is handed to the app as the
// SDK does: a broadcast ACTION_NOTIFICATION_RECEIVED, and a notification whose tap broadcasts
// ACTION_NOTIFICATION_OPENED, both with EXTRA_EXTRA = the push's extras JSON.
package cn.jpush.android.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class JPushInterface {

    /**
     * ACTION_REGISTRATION_ID and ACTION_MESSAGE_RECEIVED are never broadcast in this stub, and
     * EXTRA_MESSAGE and EXTRA_CONTENT_TYPE are never set. The real SDK sends the first once
     * registered, and the second with those extras for custom messages.
     */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_CONTENT_TYPE = "cn.jpush.android.CONTENT_TYPE";

    private static final long POLL_MS = 300;
    private static final String CHANNEL = "jpush";

    private static volatile Context sContext;
    private static volatile String sAlias = "";
    private static Thread sPoller;
    private static int sNotificationId;

    private JPushInterface() {
    }

    /**
     * Empty in this stub; the real SDK turns its debug logging on or off.
     */
    public static void setDebugMode(boolean debug) {
    }

    /** Binds delivery to this app (a new app starts with no alias) and starts the poller once. */
    public static synchronized void init(Context context) {
        sContext = context.getApplicationContext();
        sAlias = "";
        if (sPoller == null) {
            sPoller = new Thread(new Runnable() {
                @Override
                public void run() {
                    poll();
                }
            }, "jpush-standin");
            sPoller.setDaemon(true);
            sPoller.start();
        }
    }

    /** Addresses this device by alias (tags are not used by the stand-in server); "" stops delivery. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
        sAlias = alias == null ? "" : alias;
    }

    private static void poll() {
        while (true) {
            try {
                Thread.sleep(POLL_MS);
                final Context context = sContext;
                String alias = sAlias;
                if (context == null || alias.isEmpty()) continue;
                URL url = new URL(System.getProperty("ershoujie.server", "http://127.0.0.1:8765") + "/push?alias="
                        + URLEncoder.encode(alias, "UTF-8"));
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(2000);
                conn.setReadTimeout(5000);
                if (conn.getResponseCode() != 200) continue;
                final JSONArray pushes = new JSONArray(new String(read(conn.getInputStream()), "UTF-8"));
                conn.disconnect();
                if (pushes.length() > 0) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            if (context == sContext) deliver(context, pushes);
                        }
                    });
                }
            } catch (InterruptedException e) {
                return;
            } catch (Exception e) {
                // the server is not up (yet, or any more): ask again later
            }
        }
    }

    private static void deliver(Context context, JSONArray pushes) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
        String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        for (int i = 0; i < pushes.length(); i++) {
            JSONObject push = pushes.optJSONObject(i);
            int id = ++sNotificationId;
            Bundle extras = new Bundle();
            extras.putString(EXTRA_TITLE, title);
            extras.putString(EXTRA_EXTRA, push.optString("extras"));
            context.sendBroadcast(intent(context, ACTION_NOTIFICATION_RECEIVED, extras));
            PendingIntent open = PendingIntent.getBroadcast(context, id, intent(context, ACTION_NOTIFICATION_OPENED, extras),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            nm.notify(id, new Notification.Builder(context, CHANNEL)
                    .setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(title)
                    .setContentText(push.optString("alert"))
                    .setContentIntent(open)
                    .setAutoCancel(true)
                    .build());
        }
    }

    private static Intent intent(Context context, String action, Bundle extras) {
        return new Intent(action).addCategory(context.getPackageName()).setPackage(context.getPackageName())
                .putExtras(extras);
    }

    private static byte[] read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
