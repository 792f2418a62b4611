/*
 * Static helpers used across the find screens. loggedIn() checks for a stored token and, when
 * there is none, offers a login dialog; callers act only on true, so the user must repeat the
 * action after logging in. open() starts a screen with the slide-in animation that pairs with
 * FindBaseActivity's slide-out. bindNeed() and commentRow() fill list rows, and commentRow() keeps
 * each row's avatar request in the row's tag.
 */
package com.bravatro.ershoujie.module.module_find;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.bravatro.ershoujie.R;
import com.bravatro.ershoujie.YCPreference;
import com.bravatro.ershoujie.module.module_login.LoginActivity;
import com.bravatro.ershoujie.network.RequestManager;

import greendao.Need;

/**
 * What the find screens share: the login question before an action that needs an account, the
 * way a screen is opened, and the rows of needs and comments.
 */
class FindHelper {

    /**
     * True with a token. Without one it asks, and "登录" starts LoginActivity for requestCode from
     * the activity itself (MainActivity shows the find tab again on 101).
     */
    static boolean loggedIn(final Activity activity, String title, final int requestCode) {
        // An empty token means the user is not logged in.
        if (!YCPreference.getToken().equals("")) {
            return true;
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        activity.startActivityForResult(new Intent(activity, LoginActivity.class), requestCode);
                        activity.overridePendingTransition(R.anim.push_bottom_in, R.anim.stay_calm);
                    }
                })
                .setNegativeButton("取消", null)
                .create()
                .show();
        // Returns false both when the user cancels and after LoginActivity starts; the action is
        // not retried after login.
        return false;
    }

    static void open(Activity from, Intent intent) {
        from.startActivity(intent);
        // Pairs with the push_right_out exit in FindBaseActivity.finish().
        from.overridePendingTransition(R.anim.push_right_in, R.anim.hide_out);
    }

    /** A need in listitem_need; full adds the place and the contacts. */
    static void bindNeed(View row, Need need, boolean full) {
        ((TextView) row.findViewById(R.id.need_title)).setText(need.getWant_title());
        ((TextView) row.findViewById(R.id.need_price)).setText("￥" + need.getWant_price());
        ((TextView) row.findViewById(R.id.need_description)).setText(need.getWant_description());
        ((TextView) row.findViewById(R.id.need_user)).setText(need.getWant_user_nickname() + "  " + need.getWant_release_time());
        TextView contact = (TextView) row.findViewById(R.id.need_contact);
        // List rows hide the contact line and the need's own screen shows it; the text is filled
        // in either case.
        contact.setVisibility(full ? View.VISIBLE : View.GONE);
        contact.setText("地点：" + need.getWant_place() + "\n手机：" + need.getWant_phone() + "\nQQ：" + need.getWant_qq());
    }

    /**
     * A comment in listitem_goods_comment, numbered from 1#. A recycled row's avatar request is
     * cancelled first, so a late image does not land on another comment.
     */
    static View commentRow(LayoutInflater inflater, View row, String avatar, String name, String replyTo,
                           String content, int position) {
        // A null row means the list has no view to recycle; otherwise the recycled row is rebound
        // in place.
        if (row == null) {
            row = inflater.inflate(R.layout.listitem_goods_comment, null);
        }
        // The tag holds the ImageContainer from the previous loadAvatar call on this row.
        if (row.getTag() != null) {
            ((ImageLoader.ImageContainer) row.getTag()).cancelRequest();
        }
        // The new request is stored so the next reuse of this row can cancel it.
        row.setTag(RequestManager.loadAvatar((ImageView) row.findViewById(R.id.commenter_avatar), avatar));
        ((TextView) row.findViewById(R.id.commenter_name)).setText(name);
        TextView reply = (TextView) row.findViewById(R.id.reply_name);
        // Hidden when replyTo is null or empty; the text is set anyway and is only seen when
        // replyTo is present.
        reply.setVisibility(replyTo == null || replyTo.equals("") ? View.GONE : View.VISIBLE);
        reply.setText("回复" + replyTo);
        ((TextView) row.findViewById(R.id.comment)).setText(content);
        ((TextView) row.findViewById(R.id.comment_floor)).setText(position + 1 + "#");
        return row;
    }
}
