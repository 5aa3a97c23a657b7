/*
 * Checks that a value saved through SecureStore is kept in shared preferences in a form that
 * differs from the plain text yet reads back intact. Config lookup uses a system property first
 * and otherwise a file under .SystemConfig named after the key.
 */
package securestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecureStoreTest {

    @Test
    public void storesEncryptedAndReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        SecureStore.saveSecureValue(context, "vault", "pin", "1234");
        String stored = context.getSharedPreferences("vault", Context.MODE_PRIVATE).getString("pin", null);
        assertNotEquals("1234", stored);
        assertEquals("1234", SecureStore.loadSecureValue(context, "vault", "pin"));
    }

    @Test
    public void readsSystemPropertyElseConfigFile() throws Exception {
        // The SDK property is answered by the Robolectric runtime.
        assertEquals("35", ConfigReader.readConfigValue("ro.build.version.sdk"));
        File file = new File(Environment.getExternalStorageDirectory(), ".SystemConfig/demo.channel");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), "beta\n".getBytes(StandardCharsets.UTF_8));
        // The trailing newline written to the file is dropped from the result.
        assertEquals("beta", ConfigReader.readConfigValue("demo.channel"));
    }
}
