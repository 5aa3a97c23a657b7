/*
 * Exercises bitmap helpers on a 400×200 solid red bitmap. The tests cover saving to a path and
 * reading the size, sampled, cropped and rotated decodes, writing to the media provider in a
 * chosen format, decoding from a content URI, compressing to a file, and refusing a missing or
 * null path.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance per test, so each test starts with a fresh 400×200 red bitmap.
     */
    private final Bitmap red = BitmapUtils.createSolidBitmap(Color.RED, 400, 200, Bitmap.Config.ARGB_8888);

    @Test
    public void savesThenLoadsSampledCroppedAndRotated() {
        String path = BitmapUtils.lemiDir + "a.png";
        assertTrue(BitmapUtils.saveBitmap(red, path));
        assertArrayEquals(new int[]{400, 200}, BitmapUtils.getImageSize(path));
        Bitmap loaded = BitmapUtils.decodeFileSampled(path, 100, 100);
        // From 400×200 with a 100×100 request, the sampled decode comes out 80 wide, a factor of
        // five.
        assertEquals(80, loaded.getWidth());
        // Cropping 30×10 and then rotating by 90 swaps the sides, so the result is 10 wide; pixel
        // (5, 5) lies inside it.
        Bitmap turned = BitmapUtils.rotateBitmap(BitmapUtils.cropBitmap(loaded, 0, 0, 30, 10), 90);
        assertEquals(10, turned.getWidth());
        assertEquals(Color.RED, turned.getPixel(5, 5));
    }

    @Test
    public void mediaStoreGetsTheFormatAskedFor() throws Exception {
        FakeMediaStore media = FakeMediaStore.install();
        assertTrue(BitmapUtils.saveBitmapToMediaStore(red, "p.jpg", true, 90));
        byte[] saved = Files.readAllBytes(media.files.get(0).toPath());
        // 0xFF 0xD8 opens every JPEG stream, so the call wrote JPEG bytes for the .jpg name.
        assertEquals((byte) 0xFF, saved[0]);
        assertEquals((byte) 0xD8, saved[1]);
    }

    @Test
    public void galleryImageDecodesAndItsDescriptorsAreClosed() {
        FakeMediaStore media = FakeMediaStore.install();
        assertTrue(BitmapUtils.saveBitmapToMediaStore(red, "p.jpg", true, 90));
        // Row id 0 is the first file FakeMediaStore inserted, since its ids are list positions.
        String uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/0";
        assertEquals(400, BitmapUtils.decodeUriBitmap(context, uri, 1000, 1000).getWidth());
        // FakeMediaStore keeps every descriptor it opened, two across the save and the decode;
        // each must be closed afterwards, which an invalid file descriptor shows.
        assertEquals(2, media.opened.size());
        for (ParcelFileDescriptor pfd : media.opened) {
            assertFalse(pfd.getFileDescriptor().valid());
        }
    }

    @Test
    public void streamDecodeIsSampledFromTheFileBounds() {
        String path = BitmapUtils.saveTempPng(red);
        // The same 400×200 source and 100×100 request give the same 80-pixel width as the
        // path-based sampled decode.
        assertEquals(80, BitmapUtils.decodeStreamSampled(context, path, 100, 100).getWidth());
    }

    @Test
    public void compressFileToPathReportsSuccess() {
        String dst = BitmapUtils.lemiDir + "small.jpg";
        // The compressed copy at dst decodes to 80 wide, the same sampling as the decodes above.
        assertTrue(BitmapUtils.compressFileToPath(BitmapUtils.saveTempPng(red), dst, 100, 100, false));
        assertEquals(80, BitmapFactory.decodeFile(dst).getWidth());
    }

    @Test
    public void thumbnailOfAMissingFileIsRefused() {
        String missing = context.getCacheDir() + "/missing.png";
        // A path with no file yields false rather than an exception.
        assertFalse(BitmapUtils.saveScaledThumbnail(missing, 50, context.getCacheDir() + "/thumb.png"));
    }

    @Test
    public void loadBitmapOfNoPathIsNull() {
        assertNull(BitmapUtils.loadBitmap(context, null, 10, 10));
    }
}
