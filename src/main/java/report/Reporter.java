package report;

import app.throttle.RefreshThrottle;

/**
 * Hands errors to the callback set last; without one they are dropped.
 */
public final class Reporter {
    private static volatile RefreshThrottle.Callback2 callback;

    public static void setCallback(RefreshThrottle.Callback2 cb) {
        callback = cb;
    }

    public static void report(Exception e) {
        RefreshThrottle.Callback2 cb = callback;
        if (cb != null) {
            cb.onMessage(String.valueOf(e));
        }
    }
}
