/*
 * A three-option horizontal selector inflated from a layout. Tapping one of the three labels
 * (five, three, second) gives it the highlight color and turns the other two white. It also shows
 * a pair of side views that matches the label's place: both left views for the first, leftSecond
 * and rightFirst for the middle, and both right views for the last. The tap then reports index 0,
 * 1 or 2 to the listener, if one is set. Nothing is selected during construction, so the starting
 * look comes from the layout.
 */
package com.garnevex.tcw.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garnevex.tcw.R;

public class ThreeHorScrollPicker extends FrameLayout {
    public OnThreeHorSelectListener listener;
    public void setOnThreeHorSelectListener(OnThreeHorSelectListener listener) {
        this.listener = listener;
    }
    public interface OnThreeHorSelectListener {
        void onSelect(int index);
    }
    /**
     * The four side views leftFirst, leftSecond, rightFirst and rightSecond only change visibility
     * with the selection; only the three labels five, three and second are clickable.
     */
    public TextView leftFirst;
    public TextView leftSecond;
    public TextView five;
    public TextView three;
    public TextView second;
    public TextView rightFirst;
    public TextView rightSecond;

    public ThreeHorScrollPicker(Context context) {
        this(context, null);
    }

    public ThreeHorScrollPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeHorScrollPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must contain all seven ids. If the id for five, three or second is missing,
        // that field stays null and the click setup below fails.
        inflate(context, R.layout.layout_three_sroll_picker, this);
        leftFirst = findViewById(R.id.tv_left_0);
        leftSecond = findViewById(R.id.tv_left_1);
        five = findViewById(R.id.tv_five);
        three = findViewById(R.id.tv_three);
        second = findViewById(R.id.tv_second);
        rightFirst = findViewById(R.id.tv_right_0);
        rightSecond = findViewById(R.id.tv_right_1);

        five.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value passed to setPostion (5, 3 or 60) differs from the index reported to
                // the listener (0, 1 or 2), so keep both in step when editing.
                setPostion(5);
                if (listener != null) {
                    listener.onSelect(0);
                }
            }
        });
        three.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPostion(3);
                if (listener != null) {
                    listener.onSelect(1);
                }
            }
        });
        second.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setPostion(60);
                if (listener != null) {
                    listener.onSelect(2);
                }
            }
        });
    }

    /**
     * Any value other than 5, 3 or 60 changes nothing. The chosen label gets #e6000000 text and
     * the other two get #ffffff.
     */
    private void setPostion(int minute) {
        if (minute == 5) {
            leftFirst.setVisibility(View.VISIBLE);
            leftSecond.setVisibility(View.VISIBLE);
            rightFirst.setVisibility(View.GONE);
            rightSecond.setVisibility(View.GONE);
            five.setTextColor(Color.parseColor("#e6000000"));
            three.setTextColor(Color.parseColor("#ffffff"));
            second.setTextColor(Color.parseColor("#ffffff"));
        } else if (minute == 3) {
            leftFirst.setVisibility(View.GONE);
            leftSecond.setVisibility(View.VISIBLE);
            rightFirst.setVisibility(View.VISIBLE);
            rightSecond.setVisibility(View.GONE);
            five.setTextColor(Color.parseColor("#ffffff"));
            three.setTextColor(Color.parseColor("#e6000000"));
            second.setTextColor(Color.parseColor("#ffffff"));
        } else if (minute == 60) {
            leftFirst.setVisibility(View.GONE);
            leftSecond.setVisibility(View.GONE);
            rightFirst.setVisibility(View.VISIBLE);
            rightSecond.setVisibility(View.VISIBLE);
            five.setTextColor(Color.parseColor("#ffffff"));
            three.setTextColor(Color.parseColor("#ffffff"));
            second.setTextColor(Color.parseColor("#e6000000"));
        }
    }
}
