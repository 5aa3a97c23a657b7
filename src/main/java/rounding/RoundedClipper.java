package rounding;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

/**
 * Clips a view's drawing to a rounded rectangle of its size; the corner radius comes from the
 * view's android:radius attribute (0 when absent).
 */
public class RoundedClipper {
    public float radius;
    public Path path = new Path();

    public RoundedClipper(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.radius});
        radius = a.getDimension(0, 0);
        a.recycle();
    }

    public void updateSize(int w, int h) {
        path.reset();
        path.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
    }

    public void clipCanvas(Canvas canvas) {
        canvas.clipPath(path);
    }
}
