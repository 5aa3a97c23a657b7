/*
 * Connects SearchWordActivity's view fields to views looked up by id under a root view. Clicks on
 * the right title text, the clear icon and the back icon are routed to the activity's single
 * onClick. The one-argument constructor uses the window's decor view as that root. unbind undoes
 * every field assignment and listener and may run only once per binding.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class SearchWordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind is detected.
   */
  public SearchWordActivity target;

  /**
   * Kept so that unbind can detach this click listener.
   */
  public View viewTitleRight;

  public View viewClear;

  /**
   * The back icon has no field on the activity, so this is the only reference to it.
   */
  public View viewBack;

  @UiThread
  public SearchWordActivity_ViewBinding(SearchWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchWordActivity_ViewBinding(final SearchWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_titile_right, "field 'tv_titile_right' and method 'onClick'");
    target.tv_titile_right = Utils.castView(view, R.id.tv_titile_right, "field 'tv_titile_right'", TextView.class);
    viewTitleRight = view;
    // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling doClick,
    // which forwards to the activity's onClick; that method switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_history_text = Utils.findRequiredViewAsType(source, R.id.tv_history_text, "field 'tv_history_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = view;
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.rv_view = Utils.findRequiredViewAsType(source, R.id.rv_view, "field 'rv_view'", RecyclerView.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
    // The back icon is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchWordActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_titile_right = null;
    target.et_search = null;
    target.tv_history_text = null;
    target.iv_clear = null;
    target.rv_history = null;
    target.rv_view = null;
    target.tv_nodata = null;

    // Removing the listeners drops the anonymous listeners' references to the activity held by
    // these views.
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
