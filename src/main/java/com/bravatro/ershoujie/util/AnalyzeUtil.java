/*
 * Thin pass-through to the Umeng analytics agent, keeping that dependency in one place.
 */
package com.bravatro.ershoujie.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Counts a user action under its event id.
 */
public class AnalyzeUtil {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
