package device;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

public final class DeviceIdProvider {

    /**
     * The system's ANDROID_ID for this app and user.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * A random id made on the first call and kept in the app's prefs, so it stays until the data
     * is cleared.
     */
    public static synchronized String getAltDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("device_id", Context.MODE_PRIVATE);
        String id = prefs.getString("alt_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("alt_id", id).apply();
        }
        return id;
    }
}
