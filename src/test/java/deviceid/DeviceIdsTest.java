/*
 * Checks that the device id is the Android ID from secure settings, and that the alternative id is
 * a 36-character string that comes back unchanged on a repeated call.
 */
package deviceid;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdsTest {

    @Test
    public void givesAndroidIdAndAStableAltId() {
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", DeviceIds.getDeviceId(context));
        String alt = DeviceIds.getAltDeviceId(context);
        assertEquals(36, alt.length());
        assertEquals(alt, DeviceIds.getAltDeviceId(context));
    }
}
