/*
 * Shows a frameless dialog fragment pinned near the bottom of the screen, with no dimming behind
 * it, and reports showing and dismissal to an optional ShowHideListener. onCreate picks the
 * no-frame style, onActivityCreated sets the window animation, and onStart positions the window,
 * turns off dimming and lets outside taps cancel it. On one device model matched through
 * Build.MODEL, onStart also shortens the window by getBottomOffset.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnevex.tcw.R;

public class BottomDialogFragment extends DialogFragment {

    public BottomDialogFragment.ShowHideListener listener;

    public BottomDialogFragment() {
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // The animation style is applied only when the dialog has a window.
        Window window = this.getDialog().getWindow();
        if(window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.windowAnimations = R.style.record_bottom_dialog_animation;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NO_FRAME, R.style.QUDemoFullStyle);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if(this.listener != null) {
            this.listener.onHide();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        Dialog dialog = this.getDialog();
        // With Gravity.BOTTOM, y = 100 lifts the window 100 px up from the bottom edge.
        window.setGravity(Gravity.BOTTOM);
        DisplayMetrics metrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // A dim amount of zero leaves the content behind the dialog fully visible.
        attributes.dimAmount = 0.0F;
        attributes.y = 100;
        window.setAttributes(attributes);
        if(dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            if(Build.MODEL.toUpperCase().contains("TECNO CF8")) {
                // For example, on a display 2000 px tall the window becomes 2000 - 72 = 1928 px
                // high and spans the full screen width.
                attributes.height = metrics.heightPixels - this.getBottomOffset();
                dialog.getWindow().setLayout(metrics.widthPixels, attributes.height);
            }
        }

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Once state is saved, committing the show transaction would throw, so the call is dropped
        // and onShow is not sent.
        if(this.isStateSaved()) {
            return;
        }
        super.show(manager, tag);
        if(this.listener != null) {
            this.listener.onShow();
        }

    }

    @Override
    public int show(FragmentTransaction transaction, String tag) {
        // Unlike the other overload, this one sends onShow before the transaction is committed and
        // has no saved-state check.
        if(this.listener != null) {
            this.listener.onShow();
        }

        return super.show(transaction, tag);
    }

    /**
     * Returns 72 px on the matched model and 0 on any other.
     */
    public final int getBottomOffset() {
        return Build.MODEL.toUpperCase().contains("TECNO CF8")?72:0;
    }

    public void setListener(BottomDialogFragment.ShowHideListener listener) {
        this.listener = listener;
    }

    /**
     * Both show overloads send onShow, and onDismiss sends onHide.
     */
    public interface ShowHideListener {
        void onShow();

        void onHide();
    }
}
