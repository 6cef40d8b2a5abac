/*
 * Thin static wrappers that forward debug and error messages to android.util.Log.
 */
package com.ht.adsdk.core.utils;

import android.util.Log;

/**
 * Logging over android.util.Log; the forms without a tag use TAG.
 */
public class HTLog {
    private static final String TAG = "HT_AD";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    /**
     * Logs at error level with the throwable's stack trace under TAG.
     */
    public static void e(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
