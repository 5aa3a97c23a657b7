/*
 * Checks a preferences store and a static preferences helper under Robolectric. The first test
 * commits through a store instance and reads the value back. The second writes a short and a
 * string through the helper and reads them back through its typed getters.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void commitStoresValueAndStampsTime() {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences opened directly at the end use the same name passed here, "store", so
        // they read what this instance committed.
        PrefsStore store = new PrefsStore(context, "id", "store", false, false);
        store.putString("name", "讲稿");
        // If this string stayed under "t", the getLong read below would throw ClassCastException,
        // so the final assert also shows that commit replaced "t" with a long time stamp.
        store.putString("t", "ignored");
        assertTrue(store.commit());
        assertEquals("讲稿", store.getString("name"));
        // Zero is the default returned when the key is missing, so any positive value shows a
        // stamp was written.
        assertTrue(context.getSharedPreferences("store", Context.MODE_PRIVATE).getLong("t", 0) > 0);
    }

    @Test
    public void helperReadsAStoredShortAndAStringWithNoDefault() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper.putAlbumPref(context, "size", (short) 12);
        PrefsHelper.putAlbumPref(context, "name", "讲稿");
        assertEquals(12, PrefsHelper.getShort(context, "size", (short) 0));
        assertEquals("讲稿", PrefsHelper.getString(context, "name", null));
    }
}
