package report;

import app.throttle.RefreshThrottle;

/**
 * Hands errors to the callback set last; without one they are dropped.
 */
public final class Reporter {
    private static volatile RefreshThrottle.MessageCallback callback;

    public static void setCallback(RefreshThrottle.MessageCallback cb) {
        callback = cb;
    }

    public static void report(Exception e) {
        RefreshThrottle.MessageCallback cb = callback;
        if (cb != null) {
            cb.onMessage(String.valueOf(e));
        }
    }
}
