/*
 * Holds the script in wordContent and a fractional readPosition counted in characters. ticker
 * advances that position on the main-thread handler, and refreshText redraws from both fields.
 * handleIntent applies the content before the option, so one intent can load a script and start
 * it. Handle drags post raw-Y deltas on RxBus for whoever moves this view. The ticker is removed
 * on detach.
 */
package com.garnevex.tcw.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.garnevex.tcw.R;
import com.garnevex.tcw.event.FloatingWordRecordViewMarginEvent;
import com.garnevex.tcw.event.FloatingWordViewMoveEvent;

import app.network.RxBus;
import app.ui.ReaderSettings;
import app.util.SpanUtils;

/**
 * The script floating over the recorder. It takes the floating window's orders through
 * handleIntent (extras content and option: start, pause, stop, reset), scrolls at the reader's
 * speed while started, colours what has been read, and is dragged up and down by its handle
 * (FloatingWordViewMoveEvent).
 */
public class FloatingWordRecordView extends FrameLayout {
    public TextView contentText;
    public NestedScrollView scrollView;
    public String wordContent;
    /**
     * A float lets small per-tick steps add up; the text colours by its integer part only.
     */
    public float readPosition;
    public WordRecordListener onWordRecordListener;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Every 20 ms the position moves by speed / 60 / 50 characters, as in the floating window.
     */
    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            // With no content the ticker stops without posting itself again.
            if (TextUtils.isEmpty(wordContent)) {
                return;
            }
            // For example, speed 300 adds 300 / 60 / 50 = 0.1 per tick. At 50 ticks a second that
            // is 5 characters a second (300 a minute), and the colour moves one character every 10
            // ticks.
            readPosition += ReaderSettings.getTextSpeed() / 60.0F / 50.0F;
            // At the end the position is clamped and the ticker is not reposted; a later start
            // ticks once and stops again unless reset or new content moves the position back.
            if (readPosition >= wordContent.length()) {
                readPosition = wordContent.length();
            } else {
                handler.postDelayed(this, 20);
            }
            refreshText();
        }
    };

    public FloatingWordRecordView(Context context) {
        this(context, null);
    }

    @SuppressLint("ClickableViewAccessibility")
    public FloatingWordRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_floating_word_record, this);
        contentText = findViewById(R.id.tv_record_content);
        scrollView = findViewById(R.id.scroll_record_text);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, ReaderSettings.getTextSize());
        findViewById(R.id.tv_record_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onWordRecordListener != null) {
                    onWordRecordListener.onClose();
                }
            }
        });
        findViewById(R.id.tv_record_move).setOnTouchListener(new OnTouchListener() {
            // One lastY per touch listener, holding the previous event's raw Y.
            private float lastY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    // Posts the distance moved since the previous event; lastY is updated on DOWN
                    // too, so the first MOVE measures from the touch-down point.
                    RxBus.getInstance().post(new FloatingWordViewMoveEvent((int) (event.getRawY() - lastY)));
                }
                lastY = event.getRawY();
                // Consuming DOWN is what makes the MOVE events arrive.
                return true;
            }
        });
    }

    public void handleIntent(Intent intent) {
        String content = intent.getStringExtra("content");
        // A missing or empty content keeps the current script and its position.
        if (!TextUtils.isEmpty(content)) {
            wordContent = content;
            readPosition = 0;
            refreshText();
        }
        String option = intent.getStringExtra("option");
        if ("start".equals(option)) {
            // Removing before posting keeps repeated starts from running two tickers at once,
            // which would double the speed.
            handler.removeCallbacks(ticker);
            handler.postDelayed(ticker, 20);
        } else if ("pause".equals(option) || "stop".equals(option)) {
            handler.removeCallbacks(ticker);
        } else if ("reset".equals(option)) {
            handler.removeCallbacks(ticker);
            readPosition = 0;
            refreshText();
            RxBus.getInstance().post(new FloatingWordRecordViewMarginEvent(0));
        }
    }

    /**
     * Colours the read part and keeps its line in the upper third of the text area.
     */
    public void refreshText() {
        // Colours characters 0 to (int) readPosition. parseColor throws IllegalArgumentException
        // if the colour string cannot be parsed.
        contentText.setText(SpanUtils.colorSpanRange(wordContent, 0, (int) readPosition,
                Color.parseColor(ReaderSettings.getTextColor())));
        Layout layout = contentText.getLayout();
        // The layout is null before the first layout pass, so scrolling waits until the text has
        // been laid out.
        if (layout != null) {
            int top = layout.getLineTop(layout.getLineForOffset((int) readPosition));
            scrollView.scrollTo(0, Math.max(0, top - scrollView.getHeight() / 3));
        }
    }

    public void setOnWordRecordListener(WordRecordListener listener) {
        this.onWordRecordListener = listener;
    }

    /**
     * The cast drops any fraction of the rotation.
     */
    public int getViewRotation() {
        return (int) getRotation();
    }

    public void setViewRotate(int rotation) {
        setRotation(rotation);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the ticker so it does not keep posting after the view leaves its window.
        handler.removeCallbacks(ticker);
        super.onDetachedFromWindow();
    }

    public interface WordRecordListener {
        void onClose();
    }
}
