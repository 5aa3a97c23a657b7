/*
 * Wires LoginPwdActivity's bound fields and click handlers to its layout, in the form
 * ButterKnife's binding code takes. The constructor looks up each view under the given root and
 * assigns the EditText, TextView and ImageView fields on the activity. It gives all seven
 * clickable views a DebouncingOnClickListener that forwards to the activity's onClick. It keeps
 * its own reference to each clickable view so that unbind can remove the listeners and drop every
 * reference, after which this binding cannot be used again.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  public LoginPwdActivity target;

  public View loginButtonView;

  public View forgetPwdView;

  public View checkBoxView;

  public View backView;

  public View agreeTextView;

  public View userProtocolView;

  public View privacyProtocolView;

  @UiThread
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted text names the field in that error.
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'editPhone'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'editPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tv_login' and method 'onClick'");
    target.tv_login = Utils.castView(view, R.id.tv_login, "field 'tv_login'", TextView.class);
    loginButtonView = view;
    // The debouncing listener ignores a further click that arrives before the previous one has
    // finished being dispatched, then forwards the view to the activity's shared onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_password_forget, "field 'tv_password_forget' and method 'onClick'");
    target.tv_password_forget = Utils.castView(view, R.id.tv_password_forget, "field 'tv_password_forget'", TextView.class);
    forgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'onClick'");
    target.ivCheck = Utils.castView(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    checkBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back, tv1, tv2 and tv4 views have no field on the activity, so they are kept only here,
    // for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv1, "method 'onClick'");
    agreeTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv2, "method 'onClick'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv4, "method 'onClick'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPwdActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPhone = null;
    target.editPwd = null;
    target.tv_login = null;
    target.tv_password_forget = null;
    target.ivCheck = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgetPwdView.setOnClickListener(null);
    forgetPwdView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    backView.setOnClickListener(null);
    backView = null;
    agreeTextView.setOnClickListener(null);
    agreeTextView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
  }
}
