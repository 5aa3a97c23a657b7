/*
 * Finds seven required views inside a row view and stores them into the fields of a
 * HomeWordAdapter.PhotoHolder, then nulls them on unbind. ButterKnife's findRequiredViewAsType and
 * findRequiredView throw when an id is missing from the layout. Each typed lookup also needs the
 * found view to match its class. The constructor must run before unbind, and a second unbind
 * throws IllegalStateException.
 */
package com.garnevex.tcw.mvp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class HomeWordAdapter$PhotoHolder_ViewBinding implements Unbinder {
  public HomeWordAdapter.PhotoHolder target;

  @UiThread
  public HomeWordAdapter$PhotoHolder_ViewBinding(HomeWordAdapter.PhotoHolder target,
      View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_content_num = Utils.findRequiredViewAsType(source, R.id.tv_content_num, "field 'tv_content_num'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    // The field iv_tag is filled from the view with id iv_collection, so the field name and layout
    // id differ.
    target.iv_tag = Utils.findRequiredViewAsType(source, R.id.iv_collection, "field 'iv_tag'", ImageView.class);
    // Looked up with findRequiredView and no type, so any View subclass at this id fits the plain
    // View field.
    target.cl_item = Utils.findRequiredView(source, R.id.cl_item, "field 'cl_item'");
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeWordAdapter.PhotoHolder target = this.target;
    // A null target means unbind already ran, and this check makes a repeat call fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_content = null;
    target.tv_content_num = null;
    target.tv_open = null;
    target.iv_tag = null;
    target.cl_item = null;
    target.iv_select = null;
  }
}
