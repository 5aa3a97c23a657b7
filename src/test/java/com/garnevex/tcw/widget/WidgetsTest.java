/*
 * Builds each custom view in code with attributes given as id and value pairs, lays it out, draws
 * it into a bitmap in native graphics mode and reads chosen pixels. The tests cover how each view
 * reads its styled attributes, sizes itself and paints borders, rings, clips and fills, plus the
 * click handling of a picker and the touch handling of a bouncing scroll view. Each coordinate is
 * picked inside a border, a ring, a fill or a clipped corner, so one pixel shows whether that part
 * was drawn.
 */
package com.garnevex.tcw.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garnevex.tcw.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Takes alternating attribute ids and string values; an odd count reads past the array end,
     * and a value of the wrong type fails the cast.
     */
    private AttributeSet attrs(Object... pairs) {
        org.robolectric.android.AttributeSetBuilder b = Robolectric.buildAttributeSet();
        for (int i = 0; i < pairs.length; i += 2) b.addAttribute((Integer) pairs[i], (String) pairs[i + 1]);
        return b.build();
    }

    /** Lays view out at w x h (or its own measure when w is 0) and draws it into a bitmap. */
    private static Bitmap draw(View view, int w, int h) {
        // UNSPECIFIED lets a view report its own size when none is given, which the circle and
        // progress tests rely on.
        int spec = View.MeasureSpec.UNSPECIFIED;
        view.measure(w == 0 ? spec : View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                h == 0 ? spec : View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // The bitmap is sized from the laid-out view, so it matches whatever size the view chose.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void borderImageViewReadsEachAttributeAndFramesItself() {
        BorderImageView view = new BorderImageView(activity, attrs(R.attr.borderColor, "#ff0000",
                R.attr.cornerRadius, "8px", R.attr.borderWidth, "6px"));
        assertEquals(6, view.borderWidth);
        assertEquals(8, view.cornerRadius);
        // x=1 lies inside the 6px border on the left edge, so it shows the border colour rather
        // than the image.
        assertEquals(Color.RED, draw(view, 40, 40).getPixel(1, 20));
    }

    @Test
    public void borderCircleImageViewSizesToItsRadiusAndDrawsARing() {
        BorderCircleImageView view = new BorderCircleImageView(activity, attrs(R.attr.circleRadius, "20px",
                R.attr.circleBorderColor, "#00ff00", R.attr.circleBorderWidth, "4px"));
        Bitmap bitmap = draw(view, 0, 0);
        // A 20px radius gives a 40px square when the view measures itself.
        assertEquals(40, bitmap.getWidth());
        // (20,2) is at the top centre inside the 4px ring; the centre stays transparent because no
        // image is set.
        assertEquals(Color.GREEN, bitmap.getPixel(20, 2));
        assertEquals(0, bitmap.getPixel(20, 20));
    }

    @Test
    public void scaleViewReadsItsLimitsAndDraws() {
        BaseScaleView view = new BaseScaleView(activity, attrs(R.attr.lf_scale_view_min, "10",
                R.attr.lf_scale_view_max, "90", R.attr.lf_scale_view_margin, "12px", R.attr.lf_scale_view_height, "40px")) {
            @Override public void prepareScale() {}
            @Override public void drawBackground(Canvas canvas, Paint paint) { canvas.drawColor(Color.YELLOW); }
            @Override public void drawScaleLines(Canvas canvas, Paint paint) {}
            @Override public void drawLabels(Canvas canvas, Paint paint) {}
            @Override public void applyScale(int scale) {}
        };
        assertEquals(10, view.minScale);
        assertEquals(90, view.maxScale);
        assertEquals(12, view.scaleMargin);
        assertEquals(40, view.scaleHeight);
        assertEquals(Color.YELLOW, draw(view, 20, 20).getPixel(5, 5));
    }

    @Test
    public void roundImageViewClipsItsImageAndBlursTheBottom() {
        RoundImageView view = new RoundImageView(activity, attrs(R.attr.rect_radius, "10px",
                R.attr.bottomHeight, "8px", R.attr.roundImageType, "round"));
        Bitmap image = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.BLUE);
        view.setImageBitmap(image);
        Bitmap bitmap = draw(view, 40, 40);
        // The 10px corner radius leaves (0,0) outside the rounded clip.
        assertEquals(0, bitmap.getPixel(0, 0));
        assertEquals(Color.BLUE, bitmap.getPixel(20, 20));
        // The bottom bitmap's height follows the 8px bottomHeight attribute.
        assertEquals(8, view.bottomBitmap.getHeight());
    }

    @Test
    public void roundProgressBarDrawsProgressOverTheRing() {
        RoundProgressBar view = new RoundProgressBar(activity, attrs(R.attr.progress_radius, "20px",
                R.attr.progress_bg_color, "#0000ff", R.attr.progress_color, "#ff0000",
                R.attr.progress_stroke_width, "4px", R.attr.progress, "50"));
        Bitmap bitmap = draw(view, 0, 0);
        // Width is twice the 20px radius plus the 4px stroke, 40 + 4 = 44, so the ring is not cut
        // at the edges.
        assertEquals(44, bitmap.getWidth());
        // The centre is at 22, so x=42 lies 20px to its right on the ring; at 50 progress the red
        // arc covers that point, while the opposite point at x=1 still shows the blue background
        // ring.
        assertEquals(Color.RED, bitmap.getPixel(42, 22));
        assertEquals(Color.BLUE, bitmap.getPixel(1, 22));
    }

    @Test
    public void roundRectViewsFillInsideTheirStroke() {
        AttributeSet set = attrs(R.attr.radius, "4px", R.attr.strokeColor, "#ff0000",
                R.attr.fillColor, "#00ff00", R.attr.strokeWidth, "4px", R.attr.type, "round_rect");
        // x=1 falls in the 4px red stroke and the centre falls in the green fill.
        Bitmap plain = draw(new RoundRectView(activity, set), 40, 40);
        assertEquals(Color.RED, plain.getPixel(1, 20));
        assertEquals(Color.GREEN, plain.getPixel(20, 20));
        // The text view paints the same shape as its background from the same attribute set.
        Bitmap text = draw(new RoundRectBgTextView(activity, set), 40, 40);
        assertEquals(Color.GREEN, text.getPixel(20, 20));
    }

    @Test
    public void roundViewsSwitchedFromCircleToRoundRectAtTheSameSizeDrawTheRect() {
        AttributeSet set = attrs(R.attr.fillColor, "#00ff00", R.attr.strokeWidth, "4px", R.attr.type, "circle");
        RoundRectView plain = new RoundRectView(activity, set);
        RoundRectBgTextView text = new RoundRectBgTextView(activity, set);
        RoundImageView image = new RoundImageView(activity, attrs(R.attr.roundImageType, "circle"));
        Bitmap blue = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        image.setImageBitmap(blue);
        // The first draw lays every view out at 40x40, so the later draws see no size change and
        // only the type switch can change the shape.
        for (View view : new View[] {plain, text, image}) draw(view, 40, 40);
        plain.setType(RoundRectView.TYPE_ROUND_RECT);
        text.setType(RoundRectBgTextView.TYPE_ROUND_RECT);
        image.setType(RoundImageView.TYPE_ROUND_RECT);
        assertEquals(Color.GREEN, draw(plain, 40, 40).getPixel(20, 20));
        assertEquals(Color.GREEN, draw(text, 40, 40).getPixel(20, 20));
        // The image view still shows its bitmap at the centre after the switch.
        assertEquals(Color.BLUE, draw(image, 40, 40).getPixel(20, 20));
    }

    @Test
    public void backgroundViewDrawsACheckerboard() {
        Bitmap bitmap = draw(new BackgroundView(activity, null), 40, 40);
        // Checker squares are 10dp, so their side in pixels depends on display density; one pixel
        // into the second square shows the grey tone.
        int box = (int) (10 * activity.getResources().getDisplayMetrics().density);
        assertEquals(Color.WHITE, bitmap.getPixel(1, 1));
        assertEquals(Color.rgb(204, 204, 204), bitmap.getPixel(box + 1, 1));
    }

    @Test
    public void squareImageViewIsSquareAndFramesAChosenCell() {
        SquareImageView view = new SquareImageView(activity, null);
        view.setImageDrawable(new ColorDrawable(Color.BLACK));
        view.measure(View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY));
        // Given 30 wide and 90 tall, the view makes its height equal to its width.
        assertEquals(30, view.getMeasuredHeight());
        assertEquals(Color.BLACK, draw(view, 30, 30).getPixel(1, 15));
        view.setChoose(true);
        // Once chosen, the view paints a frame in this blue over the edge pixel that showed the
        // black image.
        assertEquals(0xff30a3ff, draw(view, 30, 30).getPixel(1, 15));
    }

    @Test
    public void threeHorScrollPickerReportsTheTappedOption() {
        ThreeHorScrollPicker picker = new ThreeHorScrollPicker(activity);
        int[] picked = {-1};
        picker.setOnThreeHorSelectListener(index -> picked[0] = index);
        // Clicking the view held in three makes the listener receive 1, highlights that option's
        // text and shows rightFirst.
        picker.three.performClick();
        assertEquals(1, picked[0]);
        assertEquals(Color.parseColor("#e6000000"), picker.three.getCurrentTextColor());
        assertEquals(View.VISIBLE, picker.rightFirst.getVisibility());
        // Drawing at 300x60 only has to finish without an exception after the selection.
        draw(picker, 300, 60);
    }

    @Test
    public void bounceScrollViewSpringsBackAfterADragAtTheEdge() {
        BounceHorizontalScrollView scroll = new BounceHorizontalScrollView(activity, null);
        View content = new View(activity);
        content.setMinimumWidth(100);
        scroll.addView(content, 100, 20);
        // Called directly because no inflation happens here to call it.
        scroll.onFinishInflate();
        // The 100px content in a 50px viewport starts at the left edge, where pulling right can
        // only overscroll.
        draw(scroll, 50, 20);
        long t = SystemClock.uptimeMillis();
        float[] xs = {10, 30, 50, 70};
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 10, 0));
        // Moving from x 0 to 70 drags the content right past its start, so its left edge moves
        // away from 0.
        for (float x : xs) scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        assertNotEquals(0, content.getLeft());
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 70, 10, 0));
        // By the time ACTION_UP has been dispatched, the content is expected to be back at its
        // start.
        assertEquals(0, content.getLeft());
    }
}
