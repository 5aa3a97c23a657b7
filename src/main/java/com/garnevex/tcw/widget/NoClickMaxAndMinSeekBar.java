/*
 * Stores values shifted by min: the underlying progress runs from 0 to max - min. setProgress
 * subtracts min on the way in, and onDraw and onProgressChanged add it back on the way out. The
 * bar is its own change listener, so setting another OnSeekBarChangeListener from outside stops
 * the OnProgressChangeListener callbacks. A gesture that starts away from the thumb is refused at
 * ACTION_DOWN.
 */
package com.garnevex.tcw.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A seek bar over the values min..max, moved by dragging its thumb only (a tap beside the thumb
 * does not jump to it). Values the user picks go to OnProgressChangeListener; with
 * setShowProgress the value is written on the thumb.
 */
public class NoClickMaxAndMinSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {
    public int min;
    public boolean showProgress;
    public OnProgressChangeListener onProgressChangeListener;
    public Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NoClickMaxAndMinSeekBar(Context context) {
        this(context, null);
    }

    public NoClickMaxAndMinSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Max comes first. For example, setRange(200, 50) stores min 50 and max 150, so values run
     * from 50 to 200. Call it before setProgress, which uses the current min.
     */
    public void setRange(int max, int min) {
        this.min = min;
        setMax(max - min);
    }

    /**
     * Takes a value between min and max.
     */
    @Override
    public synchronized void setProgress(int progress) {
        // For example, with min 50, setProgress(80) stores 30; getProgress then returns the raw
        // 30, not 80.
        super.setProgress(progress - min);
    }

    public void setShowProgress(int progress) {
        // Once set, the value stays drawn on the thumb; nothing here turns showProgress off.
        showProgress = true;
        setProgress(progress);
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        this.onProgressChangeListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && getThumb() != null) {
            Rect thumb = getThumb().getBounds();
            // Moves the touch x into the thumb's drawing frame.
            float x = event.getX() - getPaddingLeft() + getThumbOffset();
            // A DOWN is accepted within one thumb width on either side of the thumb. For example,
            // a 40 px thumb at 100–140 accepts 60–180. Returning false on DOWN means the rest of
            // that gesture does not reach the bar.
            if (x < thumb.left - thumb.width() || x > thumb.right + thumb.width()) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showProgress && getThumb() != null) {
            Rect thumb = getThumb().getBounds();
            // The text is centred on the thumb, and its baseline sits a third of the text size
            // below the middle so the digits look vertically centred.
            canvas.drawText(String.valueOf(min + getProgress()), getPaddingLeft() - getThumbOffset() + thumb.centerX(),
                    getHeight() / 2f + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user are reported; setProgress from code is not passed on.
        if (fromUser && onProgressChangeListener != null) {
            onProgressChangeListener.onShowProgress(min + progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public interface OnProgressChangeListener {
        void onShowProgress(int progress);
    }
}
