/*
 * onMeasure keeps the width the parent gives and sets the height to match it, so the cell follows
 * its column width. The frame is drawn after the image so it lies on top, and setChoose
 * invalidates so the frame appears or goes at once.
 */
package com.garnevex.tcw.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image cell as high as it is wide; a chosen cell gets a blue frame.
 */
public class SquareImageView extends AppCompatImageView {
    public boolean choose;
    public Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(0xff30a3ff);
        // The stroke is centred on the view's edges, so about half of its 6 dp lies outside the
        // bounds.
        framePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (choose) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), framePaint);
        }
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
        invalidate();
    }
}
