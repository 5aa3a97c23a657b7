/*
 * Connects ForgetPwdActivity to its layout. The constructor looks up eight required views under
 * the source view, writes six of them into the activity's fields, and sends taps on the send-code,
 * back and submit views to the activity's onClick. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
    public ForgetPwdActivity target;

    /**
     * Kept only so that unbind can detach the click listeners from these views.
     */
    public View sendCodeView;
    public View backView;
    public View loginView;

    @UiThread
    public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
        // With no source given, views are looked up from the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'editPhone'", EditText.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'editCode'", EditText.class);
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
        target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", EditText.class);
        // The send-code view is both a field and a click target, so it is found once, then cast,
        // and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
        target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
        sendCodeView = view;
        // The debouncing listener filters rapid repeated taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_bind_phone_86 = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_86, "field 'tv_bind_phone_86'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        loginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPwdActivity target = this.target;
        // A second call fails fast instead of calling into listener views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editCode = null;
        target.pwd = null;
        target.pwd2 = null;
        // After this, sendCode is null, which is why the activity's countdown checks it before
        // each update.
        target.sendCode = null;
        target.tv_bind_phone_86 = null;

        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        backView.setOnClickListener(null);
        backView = null;
        loginView.setOnClickListener(null);
        loginView = null;
    }
}
