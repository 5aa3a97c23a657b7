/*
 * Lets Refresher.refresh run at most once per 600 seconds of device uptime. The last run time is
 * kept in a static field shared by every caller in the process, and failures are passed to
 * Reporter.
 */
package app.throttle;

import android.content.Context;
import android.os.SystemClock;

import core.ContextManager;

import refresh.Refresher;

import report.Reporter;

/**
 * 刷新节流：两次刷新的间隔不少于10分钟。
 */
public class RefreshThrottle {
    public static long lastRunSeconds = 0;

    public static void setCallback(MessageCallback cb) {
        Reporter.setCallback(cb);
    }

    public static boolean tryRefresh(Context context) {
        try {
            ContextManager.getInstance().attach(context);
            // elapsedRealtime counts from boot, so wall-clock changes don't affect the interval.
            // Because lastRunSeconds starts at 0, any call in the first 600 seconds after boot
            // returns false.
            long now = SystemClock.elapsedRealtime() / 1000;
            // 刷新间隔不少于10分钟
            if (now - lastRunSeconds < 600) {
                return false;
            }
            // The time is recorded before refreshing, so a refresh that throws still starts a new
            // interval.
            lastRunSeconds = now;
            Refresher.refresh(context);
            return true;
        } catch (Exception e) {
            Reporter.report(e);
        }
        return false;
    }

    public interface MessageCallback {
        void onMessage(String text);
    }
}
