/*
 * Checks that PhotoAdapter, bound to a two-column RecyclerView, draws each photo's image file into
 * its cell, copies each Photo's chosen flag onto the cell's image view and passes item clicks to
 * its listener. The test writes a solid green PNG to the cache directory and builds two Photo
 * objects from Parcels that point at it, one chosen and one not. It then polls the main looper
 * until the second cell has a drawable, and compares the centre pixel of that cell as actually
 * drawn.
 */
package com.garnevex.tcw.mvp.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnevex.tcw.bean.Photo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Native graphics mode lets PNG encoding, decoding and Canvas drawing produce real pixels, which
 * the colour check at the end depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoAdapterTest {

    @Test
    public void loadsEachPhotoAndMarksTheChosenOnes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "p.png");
        // A single solid colour means any pixel of the decoded, scaled image equals Color.GREEN
        // exactly, whatever scaling the cell applies.
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new GridLayoutManager(activity, 2));
        PhotoAdapter adapter = new PhotoAdapter(activity, Arrays.asList(photo(file.getPath(), true), photo(file.getPath(), false)));
        List<View> clicks = new ArrayList<>();
        adapter.setItemClickListener(clicks::add);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Running the main looper once lets layout and binding happen, so view holders exist for
        // positions 0 and 1.
        shadowOf(Looper.getMainLooper()).idle();

        PhotoAdapter.PhotoHolder first = (PhotoAdapter.PhotoHolder) list.findViewHolderForAdapterPosition(0);
        PhotoAdapter.PhotoHolder second = (PhotoAdapter.PhotoHolder) list.findViewHolderForAdapterPosition(1);
        // The image arrives later than binding, so this loop idles the looper and sleeps, at most
        // 500 times of 10 ms (about 5 seconds), until a drawable is set.
        for (int i = 0; i < 500 && second.imageView.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Drawing the view into a bitmap checks what is rendered, not only that some drawable was
        // assigned.
        Bitmap cell = Bitmap.createBitmap(second.imageView.getWidth(), second.imageView.getHeight(), Bitmap.Config.ARGB_8888);
        second.imageView.draw(new Canvas(cell));
        assertEquals(Color.GREEN, cell.getPixel(cell.getWidth() / 2, cell.getHeight() / 2));
        assertTrue(first.imageView.choose);
        assertFalse(second.imageView.choose);
        first.itemView.performClick();
        // Exactly one click was delivered, and its argument is the tapped row's item view.
        assertEquals(Arrays.asList(first.itemView), clicks);
    }

    /**
     * Writes the path and then a 0/1 byte, and rewinds to position 0 so the Photo(Parcel)
     * constructor reads them from the start in that same order.
     */
    private static Photo photo(String path, boolean chosen) {
        Parcel parcel = Parcel.obtain();
        parcel.writeString(path);
        parcel.writeByte((byte) (chosen ? 1 : 0));
        parcel.setDataPosition(0);
        return new Photo(parcel);
    }
}
