/*
 * Draws a progress ring: a full background circle and, over it, an arc that starts at the top and
 * sweeps clockwise in proportion to progress over max. The constructor reads radius, colors,
 * stroke width and starting progress from attributes, and initPaints copies colors and stroke
 * width into the two paints once. The ring's bounds come from initRect on the first draw, and
 * onMeasure asks for the diameter plus stroke and padding.
 */
package com.garnevex.tcw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.garnevex.tcw.R;

public class RoundProgressBar extends View {

    public int radius;
    /**
     * Denominator for the sweep; progress is not clamped to it, so e.g. 30 gives 108 degrees and
     * 150 sweeps past a full turn.
     */
    public int max = 100;
    public int bgColor;
    public float strokeWidth;
    public int progressColor;
    public int progress;
    public RectF rect;
    public Paint bgPaint, progressPaint;

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);
        // getDimension returns pixels as a float; the fractional part is dropped.
        radius = (int) a.getDimension(
                R.styleable.RoundProgressBar_progress_radius, dipToPx(30));
        bgColor = a.getColor(R.styleable.RoundProgressBar_progress_bg_color,
                0xff30a3ff);
        progressColor = a.getColor(
                R.styleable.RoundProgressBar_progress_color, 0xffffffff);
        strokeWidth = (int) a.getDimension(
                R.styleable.RoundProgressBar_progress_stroke_width,
                dipToPx(3));
        progress = a.getInt(R.styleable.RoundProgressBar_progress, 30);
        a.recycle();
        initPaints();
    }

    public final float dipToPx(int dip) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dip, getResources()
                        .getDisplayMetrics());
    }

    public final void initPaints() {
        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);// 设置画笔为抗锯齿
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(strokeWidth);// 设置画笔宽度
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);// 设置画笔为抗锯齿
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);// 设置画笔宽度
    }

    /**
     * Centres a square of side 2*radius in the view, ignoring padding; e.g. 200x100 with radius 30
     * gives 70, 20, 130, 80. The body runs only while rect is null, so the bounds from the first
     * draw are kept.
     */
    public final void initRect() {
        int width = getWidth();
        int height = getHeight();
        if(rect == null) {
            rect = new RectF();
            int diameter = radius * 2;
            int left = (width - diameter) / 2;
            int right = left + diameter;
            int top = (height - diameter) / 2;
            int bottom = top + diameter;
            rect.set(left, top, right, bottom);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        initRect();
        int width = getWidth();
        int height = getHeight();
        // Android angles start at 3 o'clock and grow clockwise, so -90 starts at 12 o'clock.
        float angle = ((float) progress / max) * 360;
        // The background goes first so the progress arc covers it.
        canvas.drawArc(rect, -90, 360, false, bgPaint);
        canvas.drawArc(rect, -90, angle, false, progressPaint);
    }

    /**
     * EXACTLY uses the given size. Otherwise the size is the ring diameter plus the stroke width
     * plus padding, capped by AT_MOST. For example, radius 60 px, a 4 px stroke and 10 px padding
     * on each side want 144 px.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int width;
        if(widthSpecMode == MeasureSpec.EXACTLY) {
            width = widthSpecSize;
        } else {
            width = getPaddingLeft() + getPaddingRight() + getContentWidth();

            if(widthSpecMode == MeasureSpec.AT_MOST) {
                // Can't be bigger than...
                width = Math.min(width, widthSpecSize);
            }
        }

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        int height;
        if(heightSpecMode == MeasureSpec.EXACTLY) {
            height = heightSpecSize;
        } else {
            height = getPaddingTop() + getPaddingBottom() + getContentHeight();

            if(heightSpecMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSpecSize);
            }
        }

        setMeasuredDimension(width, height);
    }

    /**
     * A full strokeWidth is added because the stroke is centred on the rect edge and sticks out
     * half its width on each side.
     */
    public final int getContentHeight() {
        return radius * 2 + (int) strokeWidth;
    }

    public final int getContentWidth() {
        return radius * 2 + (int) strokeWidth;
    }

    /**
     * Invalidation makes onDraw recompute the sweep from the new value.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }
}
