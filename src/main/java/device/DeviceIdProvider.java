package device;

import android.content.Context;
import android.provider.Settings;

import java.util.UUID;

import app.util.PrefsHelper;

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
        String id = (String) PrefsHelper.getPref(context, "device_id", "alt_id", "");
        if (id.isEmpty()) {
            id = UUID.randomUUID().toString();
            PrefsHelper.putPref(context, "device_id", "alt_id", id);
        }
        return id;
    }
}
