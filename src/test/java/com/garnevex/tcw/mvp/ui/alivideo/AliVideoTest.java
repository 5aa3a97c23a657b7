/*
 * Exercises three helpers on a Robolectric activity: a layout that clips its children to rounded
 * corners, an asset copier and a zip extractor. Native graphics mode makes drawing produce real
 * pixels, so the clipping is checked one pixel at a time. The file tests write into the activity's
 * files and cache directories, and the zip test also checks that entries cannot land outside the
 * target folder.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.garnevex.tcw.mvp.ui.alivideo.widget.RoundedLinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AliVideoTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void roundedLinearLayoutClipsItsChildrenToRoundCorners() {
        RoundedLinearLayout layout = new RoundedLinearLayout(activity,
                Robolectric.buildAttributeSet().addAttribute(android.R.attr.radius, "12px").build());
        View child = new View(activity);
        child.setBackgroundColor(Color.BLUE);
        layout.addView(child, 40, 40);
        layout.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 40, 40);
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        // With a 12px radius the corner pixel lies outside the rounded clip and stays fully
        // transparent, while the centre shows the blue child.
        assertEquals(0, bitmap.getPixel(0, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
    }

    @Test
    public void copiesAnAssetIntoFilesOnceOnly() throws Exception {
        List<String> copied = new ArrayList<>();
        FileUtils.copyAssets(activity, "msyh.ttf", "", copied::add);
        // The second call, with null in place of the empty third argument, finds the copy already
        // there and must not report it again, which is why exactly one callback is expected.
        FileUtils.copyAssets(activity, "msyh.ttf", null, copied::add);
        File copy = new File(activity.getFilesDir(), "msyh.ttf");
        assertEquals(1, copied.size());
        assertEquals(copy.getPath(), copied.get(0));
        // The copy has to match the source asset byte for byte.
        assertArrayEquals(Files.readAllBytes(new File("src/main/assets/msyh.ttf").toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void unzipsIntoTheTargetAndRefusesEntriesOutsideIt() throws Exception {
        File dir = activity.getCacheDir();
        File zip = new File(dir, "f.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // Mixes an explicit directory entry, a file under it, a __MACOSX metadata entry that
            // must be skipped, and a file under c/ with no directory entry, so the extractor has
            // to create parent folders itself.
            out.putNextEntry(new ZipEntry("a/"));
            out.putNextEntry(new ZipEntry("a/b.txt"));
            // Multi-byte UTF-8 content shows that the bytes come out unchanged.
            out.write("滤镜".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("__MACOSX/a/._b.txt"));
            out.putNextEntry(new ZipEntry("c/d.txt"));
            out.write("字幕".getBytes(StandardCharsets.UTF_8));
        }
        FileUtils.unzip(zip.getPath(), dir + "/out");
        assertEquals("滤镜", new String(Files.readAllBytes(new File(dir, "out/a/b.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("字幕", new String(Files.readAllBytes(new File(dir, "out/c/d.txt").toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(dir, "out/__MACOSX").exists());

        // Rewrites the same zip with one entry whose name climbs above the target through ..
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("../x.txt"));
        }
        try {
            FileUtils.unzip(zip.getPath(), dir + "/out");
            fail();
        } catch (IOException expected) {
            // Besides throwing, the extractor must not have written anything one level above the
            // out folder.
            assertFalse(new File(dir, "x.txt").exists());
        }
    }
}
