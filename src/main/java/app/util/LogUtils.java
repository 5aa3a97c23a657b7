/*
 * Thin wrappers over android.util.Log: log and d write a debug line under the caller's tag, and i
 * writes an info line under TAG.
 */
package app.util;

import android.util.Log;

/**
 * The app's log calls, all through android.util.Log.
 */
public class LogUtils {
    public static final String TAG = "tcw";

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
