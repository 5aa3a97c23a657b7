/*
 * Turns the system's call state into three listener callbacks. start registers phoneStateListener
 * with TelephonyManager for call-state changes, and stop unregisters it. Each event reads the
 * listener field when it arrives, so setListener can be called at any time.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

/**
 * Tells its listener when a phone call rings, is answered or ends, between start and stop.
 */
public class CallStateMonitor {
    public TelephonyManager telephonyManager;
    public CallStateListener listener;
    public PhoneStateListener phoneStateListener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            if (listener == null) {
                return;
            }
            // Ringing reports a call started, off-hook reports it active, and idle or any other
            // state reports it ended.
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                listener.onCallStarted();
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                listener.onCallActive();
            } else {
                listener.onCallEnded();
            }
        }
    };

    public CallStateMonitor(Context context) {
        // Uses the application context, so the monitor holds no reference to an activity.
        telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public void start() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void stop() {
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public void setListener(CallStateListener listener) {
        this.listener = listener;
    }

    public interface CallStateListener {
        void onCallStarted();

        void onCallActive();

        void onCallEnded();
    }
}
