/*
 * Draws an image, then a stroke border on top of it: a plain rectangle, or a rounded one when
 * cornerRadius is not 0. Width, corner radius and colour come from XML, with a colour resource as
 * the default, or from setters that invalidate so the next draw uses the new values.
 */
package com.garnevex.tcw.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.garnevex.tcw.R;

public class BorderImageView extends AppCompatImageView {
    public int borderWidth;
    public int cornerRadius;

    public BorderImageView(Context context) {
        this(context, null);
    }

    public BorderImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    public int borderColor;
    public Paint borderPaint;

    public final void initAttributes(AttributeSet attrs) {

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.borderImageView);
            borderWidth = (int) array.getDimension(R.styleable.borderImageView_borderWidth, 0);
            cornerRadius = (int) array.getDimension(R.styleable.borderImageView_cornerRadius, 0);
            // Without attrs, width and colour both stay 0, so no border is drawn until
            // setBorderWidth gives a positive width.
            borderColor = array.getColor(R.styleable.borderImageView_borderColor, getResources().getColor(R.color.color_d8d8d8));
            array.recycle();
        }

        borderPaint = new Paint();
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制边框
        if (borderWidth > 0) {
            //画正方矩形
            if (cornerRadius == 0) {
                // The stroke is centred on the view's edges, so half of its width lies outside the
                // bounds.
                canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
            }
            //画圆角矩形
            else {
                // Integer division sets the inset. Width 5 gives 5/2 = 2, so the rect is inset by
                // 1 px on each side, giving (1, 1, w-1, h-1); width 2 gives an inset of 0.
                canvas.drawRoundRect(0 + borderWidth / 2 - 1, 0 + borderWidth / 2 - 1,
                        getWidth() - borderWidth / 2 + 1, getHeight() - borderWidth / 2 + 1,
                        cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    /**
     * 设置边框色
     */
    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);

        // invalidate must run on the UI thread, so these setters must be called there too.
        invalidate();
    }

    /**
     * 设置边框宽度
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);

        invalidate();
    }

    /**
     * 设置矩形边框圆角弧度
     */
    public void setConner(int cornerRadius) {
        this.cornerRadius = cornerRadius;

        invalidate();
    }
}
