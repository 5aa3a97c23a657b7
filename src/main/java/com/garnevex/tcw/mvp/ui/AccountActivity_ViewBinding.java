/*
 * Connects AccountActivity's fields and its onClick handler to views found under a root, using
 * ButterKnife helpers. Each required id throws if it is missing. The three clickable ids get
 * debounced listeners that forward to target.onClick, with references kept so that unbind can
 * remove them. unbind nulls the activity's fields, clears the listeners and fails if called again.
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

public class AccountActivity_ViewBinding implements Unbinder {
    private AccountActivity target;

    /**
     * Kept only for removing listeners in unbind.
     */
    private View viewSendCode;
    private View viewSave;
    private View viewBack;

    @UiThread
    public AccountActivity_ViewBinding(AccountActivity target) {
        // Uses the decor view as the root, so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountActivity_ViewBinding(final AccountActivity target, View source) {
        this.target = target;

        View view;
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
        target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
        target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
        target.pwd2 = Utils.findRequiredViewAsType(source, R.id.pwd2, "field 'pwd2'", EditText.class);
        // send_code is both a field and a click target. It is found once, cast, and kept in
        // viewSendCode.
        view = Utils.findRequiredView(source, R.id.send_code, "field 'send_code' and method 'onClick'");
        target.send_code = Utils.castView(view, R.id.send_code, "field 'send_code'", TextView.class);
        viewSendCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        viewSave = view;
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
        AccountActivity target = this.target;
        // Throws on a second call, before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.frameLayoutTop = null;
        target.tvUserID = null;
        target.phone = null;
        target.code = null;
        target.pwd = null;
        target.pwd2 = null;
        // Nulling send_code is what makes AccountActivity's countdown callbacks check for null.
        target.send_code = null;

        // Removes listeners so that the anonymous classes capturing target no longer reach the
        // activity from these views.
        viewSendCode.setOnClickListener(null);
        viewSendCode = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
