/*
 * Static logging helpers that send everything to android.util.Log under one tag.
 */
package com.bravatro.ershoujie.util;

import android.util.Log;

/**
 * Logging under one tag. d accepts any value (null included) and logs its string form.
 */
public class Loggy {

    private static final String TAG = "ershoujie";

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        // String.valueOf turns a null message into "null" instead of passing null to Log.
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable throwable) {
        // The throwable's string form becomes the message, and its stack trace is logged too.
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void e(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }
}
