/*
 * Checks hex and rgb() string conversion both ways and a colour blend. Black and white mixed at
 * 0.5 give 127.5 per channel, which the blend turns into 128.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void convertsBetweenHexAndRgb() {
        // The hex form is six lowercase digits with no leading #, both as output and as input.
        assertEquals("ff0a00", ColorUtils.rgbToHex("rgb(255, 10, 0)"));
        assertArrayEquals(new int[]{255, 10, 0}, ColorUtils.hexToRgb("ff0a00"));
        assertEquals(Color.rgb(128, 128, 128), ColorUtils.blendColors(Color.BLACK, Color.WHITE, 0.5f));
    }
}
