package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void commitStoresValueAndStampsTime() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore store = new PrefsStore(context, "id", "store", false, false);
        store.putString("name", "讲稿");
        store.putString("t", "ignored");
        assertTrue(store.commit());
        assertEquals("讲稿", store.getString("name"));
        assertTrue(context.getSharedPreferences("store", Context.MODE_PRIVATE).getLong("t", 0) > 0);
    }
}
