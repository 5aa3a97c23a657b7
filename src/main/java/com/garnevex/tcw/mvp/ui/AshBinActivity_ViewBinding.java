/*
 * Looks up AshBinActivity's title, top bar, refresh layout, list, the two batch panels and the two
 * selection labels in a view tree and stores them in the activity's fields. Seven views get
 * debouncing click listeners that all call the activity's single onClick, which branches on the
 * view id. Each clicked view is kept in its own field so that unbind can detach its listener, and
 * unbind nulls every stored field and may run only once.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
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

/**
 * @name AshBinActivity_ViewBinding
 */
public class AshBinActivity_ViewBinding implements Unbinder {
  private AshBinActivity target;

  private View viewSelect;

  private View viewSelectAll;

  private View viewBack;

  private View viewMore;

  private View viewDel;

  private View viewReset;

  private View viewSearch;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must be in place
   * before this is called.
   */
  @UiThread
  public AshBinActivity_ViewBinding(AshBinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AshBinActivity_ViewBinding(final AshBinActivity target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.rlBatch = Utils.findRequiredViewAsType(source, R.id.rlBatch, "field 'rlBatch'", RelativeLayout.class);
    // The selection count and select-all labels are both stored as fields and used as click
    // targets, so one lookup feeds both the cast field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tv_select_all' and method 'onClick'");
    target.tv_select_all = Utils.castView(view, R.id.tv_select_all, "field 'tv_select_all'", TextView.class);
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlBatchBottom = Utils.findRequiredViewAsType(source, R.id.rlBatchBottom, "field 'rlBatchBottom'", RelativeLayout.class);
    // The back, more, delete, restore and search views are bound only for clicks, so their view
    // fields exist just to be detached in unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDel, "method 'onClick'");
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llReset, "method 'onClick'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    viewSearch = view;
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
    AshBinActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.frameLayoutTop = null;
    target.refreshLayout = null;
    target.rv = null;
    target.rlBatch = null;
    target.tv_select = null;
    target.tv_select_all = null;
    target.rlBatchBottom = null;

    // Detaching each listener drops the anonymous listeners' hold on the activity, which they
    // captured as the final target parameter.
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
