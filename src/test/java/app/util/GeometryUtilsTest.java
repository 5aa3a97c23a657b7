/*
 * Checks point placement against a 10×10 square polygon, inside, outside and on an edge, and
 * against circles.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeometryUtilsTest {

    @Test
    public void placesPointsAgainstPolygonAndCircle() {
        List<PointF> square = Arrays.asList(new PointF(0, 0), new PointF(10, 0), new PointF(10, 10), new PointF(0, 10));
        assertTrue(GeometryUtils.isPointInPolygon(square, new PointF(5, 5)));
        assertFalse(GeometryUtils.isPointInPolygon(square, new PointF(15, 5)));
        // (10, 4) lies on the right edge, while the centre (5, 5) is inside but on no edge, so
        // inside and on-boundary are separate answers.
        assertTrue(GeometryUtils.isPointOnBoundary(square, new PointF(10, 4)));
        assertFalse(GeometryUtils.isPointOnBoundary(square, new PointF(5, 5)));
        assertTrue(GeometryUtils.isPointInCircleBetween(0, 0, 4, 0, 0, 0, 1));
        assertFalse(GeometryUtils.isPointInCircle(3, 0, 0, 0, 1));
    }
}
