package com.garnevex.tcw.mvp.ui.alivideo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevex.tcw.R;

/**
 * Spinner dialog that back press and outside touches cannot cancel. Call setTip before the first
 * show; the tip is only read when onCreate builds the view.
 */
public class LoadingDialog extends Dialog {

    public ImageView iconView;
    public TextView tipView;
    public CharSequence tip;
    public Context context;

    public LoadingDialog(Context context) {
        super(context);
        this.context = context;
    }

    public final void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.av_loading_dialog_layout, null, false);
        this.iconView = (ImageView)view.findViewById(R.id.av_loading_dialog_icon);
        this.tipView = (TextView)view.findViewById(R.id.av_loading_dialog_tip);
        // A null tip hides the text view so that only the spinning icon shows.
        if(this.tip != null) {
            this.tipView.setVisibility(View.VISIBLE);
            this.tipView.setText(this.tip);
        } else {
            this.tipView.setVisibility(View.GONE);
        }
        this.setContentView(view);
        Window window = this.getWindow();
        // 1024 is FLAG_FULLSCREEN, which hides the status bar while the dialog is up.
        window.addFlags(1024);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.alpha = 1.0F;
        attributes.dimAmount = 0.0F;
        // 49 is Gravity.TOP | CENTER_HORIZONTAL (48 + 1); the 0.3 vertical margin moves it down by
        // 30% of the window height.
        attributes.gravity = 49;
        attributes.verticalMargin = 0.3F;
        window.setAttributes(attributes);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.startRotation();
    }

    public final void startRotation() {
        // onCreate and show() both call this, so the getAnimation check stops a second animation
        // being started on top of the first.
        if(this.iconView != null && this.iconView.getAnimation() == null) {
            // Type 1 is RELATIVE_TO_SELF, so the pivot is the icon's centre. One turn takes 1000
            // ms, restarts (mode 1) and repeats forever (-1).
            RotateAnimation animation = new RotateAnimation(0.0F, 360.0F, 1, 0.5F, 1, 0.5F);
            animation.setDuration(1000L);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatMode(1);
            animation.setRepeatCount(-1);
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
        // Stops the endless animation before the window goes away.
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
        super.show();
        this.startRotation();
    }

    public LoadingDialog setTip(CharSequence tip) {
        this.tip = tip;
        return this;
    }
}
