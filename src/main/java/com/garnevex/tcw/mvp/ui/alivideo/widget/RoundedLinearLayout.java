/*
 * Draws a LinearLayout's children inside a clip supplied by RoundedClipper, which is built from
 * the same XML attributes as the layout. onSizeChanged passes every new size to the clipper, and
 * dispatchDraw applies the clip only while the children draw.
 */
package com.garnevex.tcw.mvp.ui.alivideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import rounding.RoundedClipper;

/**
 * 自定义的具有圆角背景的LinearLayout。
 */
public class RoundedLinearLayout extends LinearLayout {

    public RoundedClipper backgroundClipper;

    public RoundedLinearLayout(Context context) {
        this(context, null);
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        backgroundClipper = new RoundedClipper(context, attrs);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (backgroundClipper == null) {
            super.dispatchDraw(canvas);
            return;
        }

        // save and restore limit the clip to the children, so anything drawn after dispatchDraw,
        // such as the foreground, is not clipped by it.
        canvas.save();
        backgroundClipper.clipCanvas(canvas);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (backgroundClipper == null) {
            return;
        }

        backgroundClipper.updateSize(w, h);

    }
}
