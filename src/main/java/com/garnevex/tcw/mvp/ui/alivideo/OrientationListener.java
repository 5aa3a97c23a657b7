/*
 * Keeps the latest angle from Android's orientation sensor callback in a public field, then tells
 * one optional callback that the angle changed. Readers fetch the angle with getOrientation, and
 * because the field is written before the callback runs, the callback already sees the new value.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import android.content.Context;
import android.view.OrientationEventListener;

public class OrientationListener extends OrientationEventListener {

    public int orientation;

    public int getOrientation() {
        return orientation;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        this.orientation = orientation;
        if (listener != null) {
            listener.onChanged();
        }
    }

    public interface OrientationCallback {
        void onChanged();
    }

    public OrientationCallback listener;

    public OrientationListener(Context context) {
        super(context);
    }

    public void setListener(OrientationCallback listener) {
        this.listener = listener;
    }
}
