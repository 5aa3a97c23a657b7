/*
 * Connects the activity's layout views to its fields and routes clicks on the back button and the
 * two tab views to activity.onClick. The constructor performs all lookups, and any required view
 * that is missing makes it fail. unbind reverses this by clearing the fields and listeners, and it
 * may run only once per binding.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    public OrderListActivity activity;
    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    public View backView;
    public View ingTabView;
    public View endTabView;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity activity) {
        // Uses the window's decor view as the search root, so ids anywhere in the activity's
        // content can be found.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is absent or has the wrong type; the description
        // string names the field in that error.
        activity.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        activity.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
        activity.tvOrderIng = Utils.findRequiredViewAsType(source, R.id.tvOrderIng, "field 'tvOrderIng'", TextView.class);
        activity.tvOrderEnd = Utils.findRequiredViewAsType(source, R.id.tvOrderEnd, "field 'tvOrderEnd'", TextView.class);
        activity.vOrderIng = Utils.findRequiredView(source, R.id.vOrderIng, "field 'vOrderIng'");
        activity.vOrderEnd = Utils.findRequiredView(source, R.id.vOrderEnd, "field 'vOrderEnd'");
        activity.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        activity.rvIng = Utils.findRequiredViewAsType(source, R.id.rvIng, "field 'rvIng'", RecyclerView.class);
        activity.rvEnd = Utils.findRequiredViewAsType(source, R.id.rvEnd, "field 'rvEnd'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // ButterKnife's DebouncingOnClickListener drops taps that arrive in rapid succession, so
        // one tap triggers one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.llOrderIng, "method 'onClick'");
        ingTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                activity.onClick(clickedView);
            }
        });
        view =Utils.findRequiredView(source, R.id.llOrderEnd, "method 'onClick'");
        endTabView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
               activity.onClick(clickedView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OrderListActivity target = activity;
        // A second unbind call fails here instead of clearing an activity a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;


        // After this point the activity must not touch these view fields, since they are all null.
        target.textViewTitle = null;
        target.frameLayoutTop = null;
        target.tvOrderIng = null;
        target.tvOrderEnd = null;
        target.vOrderIng = null;
        target.vOrderEnd = null;
        target.refreshLayout = null;
        target.rvIng = null;
        target.rvEnd = null;

        // The listeners hold the activity, so they are removed before the view references are
        // dropped.
        backView.setOnClickListener(null);
        backView = null;
        ingTabView.setOnClickListener(null);
        ingTabView = null;
        endTabView.setOnClickListener(null);
        endTabView = null;
    }
}
