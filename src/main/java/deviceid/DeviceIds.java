/*
 * Static facade that forwards device id lookups to DeviceIdProvider; the legacy-id members do
 * nothing.
 */
package deviceid;

import android.content.Context;

import device.DeviceIdProvider;

public class DeviceIds {
    public static String getDeviceId(Context context) {
        return DeviceIdProvider.getDeviceId(context);
    }

    @Deprecated
    public static String getAltDeviceId(Context context) {
        return DeviceIdProvider.getAltDeviceId(context);
    }

    @Deprecated
    public static String getLegacyId(String appId, String operator, Context context) {
        // Returns an empty string whatever the arguments.
        return "";
    }

    /**
     * Has an empty body, so the callback is never invoked.
     */
    @Deprecated
    public static void requestLegacyId(String appId, String operator, Context context, IdCallback callback) {
    }
}
