/*
 * Connects ProtocolActivity to its layout. The constructor looks up the container, title, top bar
 * and right icon by id and gives the back view a debounced listener that calls onBackClick. unbind
 * nulls those fields and removes the listener, and a second call throws.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class ProtocolActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value means the bindings are already gone.
   */
  public ProtocolActivity target;

  public View viewBack;

  @UiThread
  public ProtocolActivity_ViewBinding(ProtocolActivity target) {
    // Looks up views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolActivity_ViewBinding(final ProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'webViewLayout'", FrameLayout.class);
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
    target.iv_right_nav = Utils.findRequiredViewAsType(source, R.id.iv_right_nav, "field 'iv_right_nav'", ImageView.class);
    // The back view has no field, only a click handler, so it is kept in viewBack just so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolActivity target = this.target;
    // Guards against a second unbind after target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewLayout = null;
    target.textViewTitle = null;
    target.frameLayoutTop = null;
    target.iv_right_nav = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
