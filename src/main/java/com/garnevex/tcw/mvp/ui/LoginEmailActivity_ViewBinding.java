/*
 * Connects LoginEmailActivity's view fields to views found under a source view. It also routes
 * clicks on the send, back and service controls through debouncing listeners to the activity's
 * onClick. Every lookup is required, so a missing id or a view of the wrong type fails during
 * construction. unbind undoes this once: it nulls the activity's fields and detaches the three
 * listeners.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class LoginEmailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public LoginEmailActivity target;

  /**
   * The clickable views are kept only so unbind can detach their listeners.
   */
  public View viewSendCode;

  public View viewBack;

  public View viewService;

  @UiThread
  public LoginEmailActivity_ViewBinding(LoginEmailActivity target) {
    // With no source given, views are searched under the window's decor view, so this needs the
    // content view already set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginEmailActivity_ViewBinding(final LoginEmailActivity target, View source) {
    this.target = target;

    View view;
    target.textViewPrivacy = Utils.findRequiredViewAsType(source, R.id.privacy_service, "field 'textViewPrivacy'", TextView.class);
    target.cb_service = Utils.findRequiredViewAsType(source, R.id.cb_service, "field 'cb_service'", CheckBox.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'editCode'", EditText.class);
    // One lookup of the send control serves both as the sendCode field and as a click target.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'sendCode' and method 'onClick'");
    target.sendCode = Utils.castView(view, R.id.send_code, "field 'sendCode'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_servic, "method 'onClick'");
    viewService = view;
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
    LoginEmailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the activity's countdown checks sendCode for null before
    // updating it.
    target.textViewPrivacy = null;
    target.cb_service = null;
    target.editPhone = null;
    target.editCode = null;
    target.sendCode = null;

    // Removing the listeners drops their captured references to the activity.
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewService.setOnClickListener(null);
    viewService = null;
  }
}
