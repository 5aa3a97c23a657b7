/*
 * Looks up the views of an AshBinSActivity layout by resource id, stores them in the activity's
 * fields, and sends clicks on seven of them to the activity's single onClick(View). The
 * constructor does all of the binding at once on the UI thread. unbind() reverses it by nulling
 * the activity fields and removing every listener it set, and it may run only once per binding.
 * The views kept here as listener holders let unbind reach views that have no field in the
 * activity.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AshBinSActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(). unbind() reads a null value as a repeated call.
   */
  public AshBinSActivity target;

  /**
   * Each of these seven fields keeps a view that got a click listener, so unbind() can remove that
   * listener. For iv_back, iv_more, llDel and llReset they are the only reference, because the
   * activity has no field for those views.
   */
  public View tvSelectView;

  public View tvSelectAllView;

  public View ivClearView;

  public View ivBackView;

  public View ivMoreView;

  public View llDelView;

  public View llResetView;

  @UiThread
  public AshBinSActivity_ViewBinding(AshBinSActivity target) {
    // The window's decor view is used as the search root, so the activity's content must already
    // be set or each required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AshBinSActivity_ViewBinding(final AshBinSActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the looked-up view while the field is cast, then
    // the view is remembered and its listener is set.
    View view;
    // findRequiredView throws IllegalStateException quoting the description when an id is missing,
    // and the AsType form also checks the class, so a layout without one of these ids fails here
    // instead of leaving a null field.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlBatch = Utils.findRequiredViewAsType(source, R.id.rlBatch, "field 'rlBatch'", RelativeLayout.class);
    // tv_select is both a field and a click source, so the raw view is found once, cast for the
    // field, and also kept for unbind().
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    tvSelectView = view;
    // ButterKnife's debounce flag is static, so one click blocks clicks on any debounced view
    // until the flag is re-enabled on the main thread. The anonymous listener also captures
    // target, which is why unbind() must detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBatchBottom = Utils.findRequiredViewAsType(source, R.id.rlBatchBottom, "field 'rlBatchBottom'", RelativeLayout.class);
    target.tv_history_text = Utils.findRequiredViewAsType(source, R.id.tv_history_text, "field 'tv_history_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    // Assigned without castView, so the activity field takes the plain View type.
    target.iv_clear = view;
    ivClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rv_history = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rv_history'", RecyclerView.class);
    target.rlHistory = Utils.findRequiredViewAsType(source, R.id.rlHistory, "field 'rlHistory'", RelativeLayout.class);
    target.rlMore = Utils.findRequiredViewAsType(source, R.id.rlMore, "field 'rlMore'", RelativeLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    // These four views only get a listener, and their description names no field because nothing
    // in the activity holds them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDel, "method 'onClick'");
    llDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReset, "method 'onClick'");
    llResetView = view;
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
    // Read into a local before this.target is cleared, so the activity's fields can still be
    // nulled afterwards.
    AshBinSActivity target = this.target;
    // A second unbind() finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views of a layout that is being torn
    // down.
    target.textViewTitle = null;
    target.frameLayoutTop = null;
    target.refreshLayout = null;
    target.rv = null;
    target.rlBatch = null;
    target.tv_select = null;
    target.tv_select_all = null;
    target.rlBatchBottom = null;
    target.tv_history_text = null;
    target.iv_clear = null;
    target.rv_history = null;
    target.rlHistory = null;
    target.rlMore = null;
    target.et_search = null;

    // Each listener is removed before its holder is dropped, because the listeners capture the
    // activity and the views could outlive the binding.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    ivClearView.setOnClickListener(null);
    ivClearView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llDelView.setOnClickListener(null);
    llDelView = null;
    llResetView.setOnClickListener(null);
    llResetView = null;
  }
}
