package com.garnevex.tcw.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The script list of the full-screen reader: the same list as the floating window's.
 */
public class ChangeWordFullView extends ChangeWordView {

    public ChangeWordFullView(Context context) {
        super(context);
    }

    public ChangeWordFullView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
