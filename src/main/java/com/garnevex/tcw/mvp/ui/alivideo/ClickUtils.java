/*
 * Debounces taps by comparing the time of each call with the time of the previous call, which is
 * kept in shared static fields.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

public class ClickUtils {

    public static final int DEBOUNCE_INTERVAL = 500;
    public static long lastClickTime;
    public static long lastCheckTime;

    public ClickUtils() {
    }

    // True when called again within 500 ms of the previous call.
    public static boolean isFastClick() {
        boolean flag = false;
        long curTime = System.currentTimeMillis();
        if((curTime - lastClickTime) < DEBOUNCE_INTERVAL) {
            flag = true;
        }
        // The stored time moves on even when a call counts as fast, so taps 400 ms apart keep
        // returning true.
        lastClickTime = curTime;
        lastCheckTime = curTime;
        return flag;
    }

    public static boolean isIgnoring() {
        return false;
    }
}
