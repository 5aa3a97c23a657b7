package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Version comparison and opening links outside the app.
 */
public class AppUtils {

    /**
     * Compares dotted versions part by part as numbers, a missing part counting 0: negative when v1
     * is older than v2, 0 when equal, positive when newer ("1.0.2" vs "1.0.10" is negative).
     */
    public static int compareVersion(String v1, String v2) {
        String[] a = v1.split("\\.");
        String[] b = v2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }
}
