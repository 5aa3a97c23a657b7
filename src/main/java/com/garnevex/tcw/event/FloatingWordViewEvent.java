package com.garnevex.tcw.event;

import android.content.Intent;

/**
 * Carries an order for the script view floating over the recorder: the same extras
 * (content, option) that the floating window's service takes.
 */
public class FloatingWordViewEvent {
    public Intent intent;

    public FloatingWordViewEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }
}
