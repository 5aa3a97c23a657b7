/*
 * Draws an image, then a circular stroke border sized from the view's height. Border width, colour
 * and radius come from XML or from the setters. A positive radius overrides measurement with a
 * square of twice that size, and a width of 0 or less skips the ring. The colour and width setters
 * repaint, while the radius setter triggers a new layout.
 */
package com.garnevex.tcw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garnevex.tcw.R;

/**
 * 边框圆形ImageView
 */
public class BorderCircleImageView extends AppCompatImageView {

    public int borderColor = 0;
    public int borderWidth = 0;
    public int borderRadius = 0;

    public Paint borderPaint;

    public BorderCircleImageView(Context context) {
        this(context, null);
    }

    public BorderCircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderCircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    // 初始化
    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BorderCircleImageView);
            // When the attribute is absent, the default #00ffffff is white with zero alpha, which
            // is not 0, so the ring is drawn invisible. The white fallback below applies only when
            // attrs is null or the colour resolves to 0.
            borderColor = typedArray.getColor(R.styleable.BorderCircleImageView_circleBorderColor, Color.parseColor("#00ffffff"));
            borderWidth = (int) typedArray.getDimension(R.styleable.BorderCircleImageView_circleBorderWidth, 0);
            borderRadius = (int) typedArray.getDimension(R.styleable.BorderCircleImageView_circleRadius, 0);
            typedArray.recycle();
        }

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        if (borderColor == 0) {
            borderPaint.setColor(Color.WHITE);
        } else {
            borderPaint.setColor(borderColor);
        }
        borderPaint.setStrokeWidth(borderWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (borderWidth > 0) {
            // The radius uses height only and subtracts half the stroke, so the ring stays inside
            // the top and bottom edges: height 100 and width 4 give radius 48, with the stroke
            // spanning 46 to 50.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, getHeight() / 2f - borderWidth / 2f, borderPaint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (borderRadius > 0) {
            // The parent's measured size is replaced outright: radius 30 gives 60 by 60, whatever
            // the measure specs say.
            setMeasuredDimension(borderRadius * 2, borderRadius * 2);
        }
    }

    /**
     * 设置边框颜色
     */
    public void setBorder_color(int border_color) {
        this.borderColor = border_color;
        borderPaint.setColor(border_color);
        postInvalidate();
    }

    /**
     * 设置边框宽度
     */
    public void setBorder_width(int border_width) {
        this.borderWidth = border_width;
        borderPaint.setStrokeWidth(border_width);
        postInvalidate();
    }

    public int getBorder_width() {
        return borderWidth;
    }

    /**
     * 设置圆环的半径
     */
    public void setBorder_radius(int radius) {
        this.borderRadius = radius;
        borderPaint.setStrokeWidth(borderWidth);
        // requestLayout reruns onMeasure, so a radius of 0 or less hands sizing back to the
        // superclass.
        requestLayout();
    }

}
