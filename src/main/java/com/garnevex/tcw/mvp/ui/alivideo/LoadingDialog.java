/*
 * Shows a loading indicator that cannot be cancelled: a spinning icon with an optional tip line,
 * placed near the top centre over a transparent, undimmed background. onCreate builds the layout
 * once through initView, so setTip must be called before the first show to take effect. Rotation
 * starts in initView and again in show, and dismiss clears it.
 */
package com.garnevex.tcw.mvp.ui.alivideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.tcw.R;

public class LoadingDialog extends Dialog {

    public ImageView iconView;
    public TextView tipView;
    /**
     * Read only in initView, so changing it after the dialog is created does not update tipView.
     */
    public CharSequence tip;
    public Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public final void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.av_loading_dialog_layout, null, false);
        this.iconView = view.findViewById(R.id.av_loading_dialog_icon);
        this.tipView = view.findViewById(R.id.av_loading_dialog_tip);
        if(this.tip != null) {
            this.tipView.setVisibility(View.VISIBLE);
            this.tipView.setText(this.tip);
        } else {
            this.tipView.setVisibility(View.GONE);
        }
        this.setContentView(view);
        Window window = this.getWindow();
        // FLAG_FULLSCREEN hides the status bar while the dialog is up.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1.0F;
        attributes.dimAmount = 0.0F;
        // The 0.3 vertical margin moves it down by 30% of the window height.
        attributes.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        attributes.verticalMargin = 0.3F;
        window.setAttributes(attributes);
        // Back presses and outside taps do not close the dialog; only dismiss() does.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.startRotation();
    }

    public final void startRotation() {
        // The null-animation check makes repeated calls harmless, since show calls this right
        // after initView has already started the spin.
        if(this.iconView != null && this.iconView.getAnimation() == null) {
            // The pivot is the icon's centre. One turn takes 1000 ms, restarts and repeats forever.
            RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(1000L);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatMode(Animation.RESTART);
            animation.setRepeatCount(Animation.INFINITE);
            this.iconView.startAnimation(animation);
        }

    }

    public final void stopRotation() {
        if(this.iconView != null && this.iconView.getAnimation() != null) {
            this.iconView.clearAnimation();
        }

    }

    @Override
    public void dismiss() {
        // Clearing the animation here lets a later show start a fresh rotation, because
        // startRotation only runs when no animation is set.
        this.stopRotation();
        super.dismiss();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initView();
    }

    @Override
    public void show() {
        // The first super.show runs onCreate, so iconView is set by the time startRotation runs.
        super.show();
        this.startRotation();
    }

    /**
     * Returns this so calls can chain, as in new LoadingDialog(context).setTip(text).show().
     */
    public LoadingDialog setTip(CharSequence tip) {
        this.tip = tip;
        return this;
    }
}
