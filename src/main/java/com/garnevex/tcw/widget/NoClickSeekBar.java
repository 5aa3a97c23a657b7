package com.garnevex.tcw.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar that only shows progress: touches do not move it.
 */
public class NoClickSeekBar extends SeekBar {

    public NoClickSeekBar(Context context) {
        super(context);
    }

    public NoClickSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
