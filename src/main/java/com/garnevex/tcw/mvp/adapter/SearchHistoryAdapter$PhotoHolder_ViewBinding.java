/*
 * Binds the holder's tv_content TextView from an inflated row in the constructor and releases it
 * again in unbind.
 */
package com.garnevex.tcw.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class SearchHistoryAdapter$PhotoHolder_ViewBinding implements Unbinder {
  public SearchHistoryAdapter.PhotoHolder target;

  @UiThread
  public SearchHistoryAdapter$PhotoHolder_ViewBinding(SearchHistoryAdapter.PhotoHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no view with this id or that view is not a TextView.
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryAdapter.PhotoHolder target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content = null;
  }
}
