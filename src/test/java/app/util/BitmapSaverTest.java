/*
 * Checks that saving a bitmap writes it through the media provider. FakeMediaStore is registered
 * under the media authority, so the saved image lands as a file in the cache directory, where it
 * is decoded and its colour compared.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapSaverTest {

    @Test
    public void savesPngIntoTheGallery() {
        FakeMediaStore media = FakeMediaStore.install();
        Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        assertTrue(BitmapSaver.saveBitmap(bitmap, RuntimeEnvironment.getApplication()));
        // The first inserted row's file is decoded back; a blue pixel shows the image survived the
        // write.
        Bitmap saved = BitmapFactory.decodeFile(media.files.get(0).getPath());
        assertEquals(Color.BLUE, saved.getPixel(10, 10));
    }
}
