/*
 * Provides the shared plumbing for ruler-style views that subclasses draw. Construction reads the
 * range, tick margin and height from XML, creates a Scroller, calls prepareScale and sets up one
 * gray stroke paint. Each frame then calls drawBackground, drawLabels and drawScaleLines in that
 * order. Scroll requests become Scroller animations that computeScroll plays back, and setCurScale
 * forwards only in-range values to applyScale.
 */
package com.garnevex.tcw.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Scroller;

import com.garnevex.tcw.R;

import app.util.ScreenUtils;

/**
 * 刻度尺View的基类
 */

public abstract class BaseScaleView extends View {

    public static final int[] scaleViewAttrs = new int[]{
            R.attr.lf_scale_view_min, R.attr.lf_scale_view_max,
            R.attr.lf_scale_view_margin, R.attr.lf_scale_view_height
    };

    public static final int ATTR_MIN = 0;
    public static final int ATTR_MAX = 1;
    public static final int ATTR_MARGIN = 2;
    public static final int ATTR_HEIGHT = 3;
    public static final int STYLE_COUNT = 4;


    public int startX;
    public int startY;

    public int lineLength;
    public int scaleStep;
    public int scaleUnit;
    public Scroller scroller;

    public OnScrollListener scrollListener;

    /**
     * One Paint is shared by all three draw hooks, so a colour or style that one hook sets carries
     * into the hooks drawn after it.
     */
    public Paint paint = new Paint();

    public int scrollStart;
    public int scrollEnd;

    public int scrollOffset;

    /**
     * 刻度尺所限的最大值
     */
    public int maxScale;
    /**
     * 刻度尺所限的最小值
     */
    public int minScale;
    /**
     * 两个刻度之间的间隔
     */
    public int scaleMargin;
    /**
     * 刻度尺的高度
     */
    public int scaleHeight;

    public abstract void prepareScale();

    public abstract void drawBackground(Canvas canvas, Paint paint);

    public abstract void drawScaleLines(Canvas canvas, Paint paint);

    public abstract void drawLabels(Canvas canvas, Paint paint);

    public abstract void applyScale(int scale);

    public BaseScaleView(Context context) {
        super(context);
        initAttributes(null);
    }

    public BaseScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseScaleView(Context context, AttributeSet attrs, int defStyleAttr, int
            defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    public void initAttributes(AttributeSet attrs) {
        // Without attrs, as in the one-argument constructor, minScale, maxScale, scaleMargin and
        // scaleHeight all stay 0, so setCurScale accepts only 0.
        if(attrs != null){
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.scaleView);
            minScale = a.getInteger(R.styleable.scaleView_lf_scale_view_min, 0);
            maxScale = a.getInteger(R.styleable.scaleView_lf_scale_view_max, 100);
            // The defaults 20 and 30 are raw pixels, not dp, and the int casts drop fractional
            // pixels.
            scaleMargin = (int) a.getDimension(R.styleable.scaleView_lf_scale_view_margin, 20);
            scaleHeight = (int) a.getDimension(R.styleable.scaleView_lf_scale_view_height, 30);
            a.recycle();
        }
        scroller = new Scroller(getContext());
        // This runs inside the constructor, so a subclass's prepareScale runs before that
        // subclass's field initializers. Those initializers then overwrite whatever it assigned to
        // such fields. It also runs before the paint setup below, which replaces any paint
        // settings it makes.
        prepareScale();

        paint.setColor(Color.GRAY);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ScreenUtils.dpToPx(1.0F));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the animation runs, each scrollTo moves the content and invalidate schedules
        // another frame. That frame calls computeScroll again, and this repeats until the Scroller
        // finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    public void startScrollDelta(int distanceX, int distanceY) {
        // Each animation starts where the previous one ends, not where it currently is. From a
        // final position of 100, a delta of 50 and then a delta of 30 make the second run go from
        // 150 to 180.
        scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), distanceX, distanceY);
    }

    public void scrollToAbsolute(int targetX, int targetY) {
        int dx = targetX - scroller.getFinalX();
        int dy = targetY - scroller.getFinalY();
        startScrollDelta(dx, dy);
    }

    @Override
    public void onDraw(Canvas canvas) {
        drawBackground(canvas, paint);
        drawLabels(canvas, paint);
        drawScaleLines(canvas, paint);

        super.onDraw(canvas);
    }

    public void setCurScale(int curScale){
        // The range is inclusive: with 0 to 100, 100 is applied and 101 is ignored, with no
        // redraw.
        if(curScale < minScale || curScale > maxScale){
            return;
        }
        applyScale(curScale);
        postInvalidate();
    }

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollListener{
        void onScroll(int scroll);
    }
}
