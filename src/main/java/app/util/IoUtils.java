package app.util;

import java.io.Closeable;

public class IoUtils {

    /**
     * Closes c, ignoring null and any error while closing.
     */
    public static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (Exception ignored) {
        }
    }
}
