/*
 * A TextView that paints its own background before its text: a filled rounded rectangle with an
 * optional outline, or a pair of circles in circle mode. Colors, stroke width, radius and shape
 * come from the RoundRectView attribute set; the two paints are built once in the constructor and
 * later changed only through the color setters. onSizeChanged sizes the rectangles that onDraw
 * uses, and superclass drawing comes last so the text lands on top. Shape and corner radius
 * survive through a Bundle wrapping the TextView state.
 */
package com.garnevex.tcw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnevex.tcw.R;

public class RoundRectBgTextView extends AppCompatTextView {

    public static final int DEFAULT_BORDER_RADIUS = 10;

    public static final String STATE_INSTANCE = "state_instance";
    public static final String STATE_TYPE = "state_type";
    public static final String STATE_BORDER_RADIUS = "state_border_radius";
    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND_RECT = 1;

    /**
     * 控件类型
     */
    public int type;

    /**
     * 区域变量
     */
    public RectF strokeRect;
    public RectF fillRect;
    /**
     * 圆角半径
     */
    public int borderRadius;
    /**
     * 画笔
     */
    public Paint strokePaint;
    public Paint fillPaint;

    public int extra;
    public int strokeColor;
    public int fillColor;
    public int strokeWidth;

    public RoundRectBgTextView(Context context) {
        this(context, null);
    }

    public RoundRectBgTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundRectView);
        // Defaults to 0, giving square corners.
        borderRadius = (int) a.getDimension(R.styleable.RoundRectView_radius, dipToPx(0));
        strokeColor = a.getColor(R.styleable.RoundRectView_strokeColor, 16777215);
        fillColor = a.getColor(R.styleable.RoundRectView_fillColor, 16777215);
        // Defaults to 0, which leaves the outline off in round-rect mode.
        strokeWidth = (int) a.getDimension(R.styleable.RoundRectView_strokeWidth, 0);
        // Round rect is the default here, unlike the image view's circle.
        type = a.getInt(R.styleable.RoundRectView_type, TYPE_ROUND_RECT);
        a.recycle();
        strokePaint = new Paint();
        strokePaint.setDither(true);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setColor(strokeColor);

        fillPaint = new Paint();
        fillPaint.setDither(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fillColor);
    }

    public int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getResources().getDisplayMetrics());
    }

    /**
     * Each paint changes only when its color differs, but a redraw is requested either way.
     */
    public void setColors(int strokeColor,int fillColor){
        try {
            if (this.strokeColor != strokeColor) {
                strokePaint.setColor(strokeColor);
                this.strokeColor=strokeColor;
            }
            if (this.fillColor != fillColor) {
                fillPaint.setColor(fillColor);
                this.fillColor=fillColor;
            }

            invalidate();
        } catch (Exception e) {

        }
    }
    @Override
    public void onDraw(Canvas canvas) {
        if (type == TYPE_ROUND_RECT) {
            try {
                // Fill and outline share strokeRect, which is inset by half the stroke so the
                // stroke's outer edge meets the view bounds. The fill goes first so the outline
                // covers its edge.
                canvas.drawRoundRect(strokeRect, borderRadius, borderRadius, fillPaint);
                if (strokeWidth > 0)
                    canvas.drawRoundRect(strokeRect, borderRadius, borderRadius, strokePaint);
            } catch (Exception e) {

            }
        } else {
            // Circle mode centres at (borderRadius, borderRadius), so the shape sits at the
            // top-left with diameter 2*borderRadius whatever the view size, and the outline is
            // drawn even when strokeWidth is 0.
            canvas.drawCircle(borderRadius, borderRadius, borderRadius, strokePaint);
            // The fill radius is the corner radius minus the full stroke width, e.g. 20 and 4 give
            // 16.
            canvas.drawCircle(borderRadius, borderRadius, borderRadius - strokeWidth, fillPaint);
        }
        // Called after the background so the text is painted over it.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // A non-Bundle state goes to the superclass untouched; within a Bundle, absent keys read
        // back as 0, which is circle mode with square corners.
        if ((state instanceof Bundle)) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(STATE_INSTANCE));
            this.type = bundle.getInt(STATE_TYPE);
            this.borderRadius = bundle.getInt(STATE_BORDER_RADIUS);
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // Written under the same keys the restore path reads.
        Bundle bundle = new Bundle();
        bundle.putParcelable(STATE_INSTANCE, super.onSaveInstanceState());
        bundle.putInt(STATE_TYPE, this.type);
        bundle.putInt(STATE_BORDER_RADIUS, this.borderRadius);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Built in both modes, so a later setType to round-rect at the same size can draw. For
        // example, w 200, h 60 and strokeWidth 4 give 2, 2, 198, 58. An odd width loses its half
        // pixel to integer division.
        strokeRect = new RectF(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
        // fillRect is one pixel larger than the stroke's inner edge on every side. For example,
        // strokeWidth 4 gives 3, 3, w-3, h-3.
        fillRect = new RectF(strokeWidth - 1, strokeWidth - 1, w - strokeWidth + 1, h - strokeWidth + 1);
    }

    /**
     * The argument is dip; the pixel value is compared, so an unchanged result skips the redraw.
     */
    public void setBorderRadius(int dip) {
        int px = dipToPx(dip);
        if (this.borderRadius != px) {
            this.borderRadius = px;
            invalidate();
        }
    }

    public void setFillColor(int color) {
        try {
            if (this.fillColor != color) {
                fillPaint.setColor(color);
                this.fillColor = color;
            }

            // Redraws even when the color is unchanged.
            invalidate();
        } catch (Exception e) {

        }
    }

    public void setStrokeColor(int color) {
        try {
            // The paint is set on every call, but a redraw follows only when the stored color
            // changes.
            strokePaint.setColor(color);
            if (this.strokeColor != color) {
                this.strokeColor = color;
                invalidate();
            }
        } catch (Exception e) {

        }
    }

    public void setType(int newType) {
        if (this.type != newType) {
            this.type = newType;
            // Unknown shapes fall back to circle.
            if ((newType != TYPE_ROUND_RECT) && (newType != TYPE_CIRCLE)) {
                this.type = TYPE_CIRCLE;
            }
            requestLayout();
        }
    }
}
