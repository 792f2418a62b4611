/*
 * Receives JPush broadcasts, logs the extras of each intent, and when a notification is opened
 * reads message_type from the JSON extra to open either the message center or the notice list. The
 * JSON extra is parsed before the action is checked, and every action branch runs only when that
 * extra is present. Custom messages are only logged, through processCustomMessage.
 */
package com.bravatro.ershoujie.core.push;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.bravatro.ershoujie.module.module_message.MessageCenterActivity;
import com.bravatro.ershoujie.module.module_message.NoticeListActivity;
import com.bravatro.ershoujie.util.Loggy;

import org.json.JSONException;
import org.json.JSONObject;

public class ErshouReceiver extends BroadcastReceiver {

    /**
     * Notification service handle, fetched lazily on the first broadcast and kept for later
     * broadcasts to this receiver instance.
     */
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (nm == null) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        Loggy.d("onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

        final String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        Loggy.d(extra);
        // Without the JSON extra no branch below runs, so registration and all other actions are
        // skipped unless the extras carry EXTRA_EXTRA.
        if (extra != null) {
            // Stays 0 when the JSON is malformed or lacks message_type, and 0 matches no case in
            // the switch below, so opening such a notification launches nothing.
            int typeTag = 0;
            try {
                JSONObject json = new JSONObject(extra);
                typeTag = json.getInt("message_type");
            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                Loggy.d("JPush用户注册成功");
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                Loggy.d("接受到推送下来的自定义消息");
                processCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                Loggy.d("接受到推送下来的通知");
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                Loggy.d("用户点击打开了通知");
                // Types 1, 3, 8 and 9 open the message center, types 2 and 4 through 7 open the
                // notice list, and any other value opens nothing. FLAG_ACTIVITY_NEW_TASK is
                // required because a receiver's Context is not an Activity.
                switch (typeTag) {
                    case 1:
                    case 3:
                    case 8:
                    case 9:
                        context.startActivity(new Intent(context, MessageCenterActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case 2:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        context.startActivity(new Intent(context, NoticeListActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                }
            }
        }
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        bundle.getString(JPushInterface.EXTRA_TITLE);
        bundle.getString(JPushInterface.EXTRA_MESSAGE);
        // Only logs the custom message's content, type, extras and title; nothing is shown to the
        // user.
        Loggy.d("[processCustomMessage]msg_content: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
        Loggy.d("[processCustomMessage]content_type: " + bundle.getString(JPushInterface.EXTRA_CONTENT_TYPE));
        Loggy.d("[processCustomMessage]extras: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        Loggy.d("[processCustomMessage]title: " + bundle.getString(JPushInterface.EXTRA_TITLE));
    }

    // 打印所有的 intent extra 数据
    public static String printBundle(Bundle bundle) {
        // Each key/value pair is written on its own line, each starting with a newline, so an
        // empty bundle yields an empty string.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            sb.append("\nkey:" + key + ", value:" + bundle.get(key));
        }
        return sb.toString();
    }
}
