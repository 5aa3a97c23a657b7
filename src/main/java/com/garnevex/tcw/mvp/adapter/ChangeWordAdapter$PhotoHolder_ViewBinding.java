/*
 * Finds four required views inside a row view and stores them into the fields of a
 * ChangeWordAdapter.PhotoHolder, then nulls them again on unbind. ButterKnife's
 * findRequiredViewAsType throws when an id is missing from the layout, and each found view must
 * match the requested class. One of the four fields is the custom RoundRectBgTextView. The
 * constructor must run before unbind.
 */
package com.garnevex.tcw.mvp.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;
import com.garnevex.tcw.widget.RoundRectBgTextView;

public class ChangeWordAdapter$PhotoHolder_ViewBinding implements Unbinder {
  public ChangeWordAdapter.PhotoHolder target;

  @UiThread
  public ChangeWordAdapter$PhotoHolder_ViewBinding(ChangeWordAdapter.PhotoHolder target,
      View source) {
    this.target = target;

    target.tv_item_title = Utils.findRequiredViewAsType(source, R.id.tv_item_title, "field 'tv_item_title'", TextView.class);
    target.tv_item_create_time = Utils.findRequiredViewAsType(source, R.id.tv_item_create_time, "field 'tv_item_create_time'", TextView.class);
    target.tv_item_state = Utils.findRequiredViewAsType(source, R.id.tv_item_state, "field 'tv_item_state'", TextView.class);
    // The view with this id must be a RoundRectBgTextView, because the adapter calls setFillColor
    // on it.
    target.tv_item_bg = Utils.findRequiredViewAsType(source, R.id.tv_item_bg, "field 'tv_item_bg'", RoundRectBgTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeWordAdapter.PhotoHolder target = this.target;
    // A null target means unbind already ran, so a second call throws rather than returning
    // quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled first, so any later unbind call hits the check above.
    this.target = null;

    target.tv_item_title = null;
    target.tv_item_create_time = null;
    target.tv_item_state = null;
    target.tv_item_bg = null;
  }
}
