/*
 * Looks up AddWordActivity's title, right title view, two input fields and count label in a view
 * tree and stores them in the activity's fields. Clicks on the right title view and on the back
 * button go to the activity's onClick through debouncing listeners. The binding keeps the activity
 * and both clickable views so that unbind can clear the fields and detach the listeners, which
 * means unbind belongs after the constructor and only once.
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

/**
 * @name AddWordActivity_ViewBinding
 */
public class AddWordActivity_ViewBinding implements Unbinder {
  private AddWordActivity target;

  private View viewTitleRight;

  private View viewBack;

  @UiThread
  public AddWordActivity_ViewBinding(AddWordActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddWordActivity_ViewBinding(final AddWordActivity target, View source) {
    this.target = target;

    View view;
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // One lookup serves both the field and the click handler, and the view is kept in
    // viewTitleRight so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.tv_titile_right2, "field 'tv_titile_right' and method 'onClick'");
    target.tv_titile_right = Utils.castView(view, R.id.tv_titile_right2, "field 'tv_titile_right'", TextView.class);
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    // The back button is bound only for its click, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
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
    AddWordActivity target = this.target;
    // Because the first call nulls target, a second unbind throws instead of clearing fields that
    // are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_titile_right = null;
    target.et_title = null;
    target.et_content = null;
    target.tv_content_num = null;

    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
