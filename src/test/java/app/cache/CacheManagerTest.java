/*
 * Checks CacheManager against a cache folder that holds a 7-byte file in a subfolder and a 5-byte
 * file at its root.
 */
package app.cache;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void givesDirsVersionAndCacheSize() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File sub = new File(context.getCacheDir(), "img");
        sub.mkdirs();
        Files.write(new File(sub, "a").toPath(), new byte[7]);
        Files.write(new File(context.getCacheDir(), "b").toPath(), new byte[5]);
        // getCacheDir answers the absolute path of the context's cache folder.
        assertEquals(context.getCacheDir().getAbsolutePath(), CacheManager.getCacheDir(context));
        assertEquals("1.0.2", CacheManager.getVersion(context));
        // The size counts files in subfolders too: 7 + 5 = 12 bytes.
        assertEquals(12, CacheManager.getSizeInfo(context).getSize());
    }
}
