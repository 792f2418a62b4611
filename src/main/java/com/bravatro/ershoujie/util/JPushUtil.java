/*
 * Registers this device's alias and a single tag with JPush, both read from the saved user and
 * school ids.
 */
package com.bravatro.ershoujie.util;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.bravatro.ershoujie.YCPreference;

import java.util.Collections;

/**
 * Addresses pushes to this device: the user id as alias (empty when logged out) and the school as
 * tag.
 */
public class JPushUtil {

    public static void register(Context context) {
        long userId = YCPreference.getUserId();
        // User id 0 means logged out and gives an empty alias; id 42 gives "42", and school 3
        // gives the tag "school_3".
        String alias = userId == 0 ? "" : String.valueOf(userId);
        JPushInterface.setAliasAndTags(context.getApplicationContext(), alias,
                Collections.singleton("school_" + YCPreference.getSchoolId()));
    }
}
