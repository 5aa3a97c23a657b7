/*
 * Binds the splash activity's container and version text by id, searching the window's decor view
 * by default, and clears both fields on unbind. A second unbind throws, because the first one
 * nulls the activity reference.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class SplashActivity_ViewBinding implements Unbinder {
  public SplashActivity activity;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity activity) {
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity activity, View source) {
    this.activity = activity;

    // Throws at bind time if either id is missing or its view is not of the requested type.
    activity.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.mSplashContainer, "field 'mSplashContainer'", FrameLayout.class);
    activity.textViewVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'textViewVersion'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    SplashActivity target = activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mSplashContainer = null;
    target.textViewVersion = null;
  }
}
