/*
 * Binds HomeMineFragment's views and click handlers to its inflated layout. The constructor looks
 * up each required id, fills the fragment's fields and attaches listeners that forward every click
 * to HomeMineFragment.onClick. unbind clears those fields and listeners, and may be called only
 * once per instance.
 */
package com.garnevex.tcw.mvp.frament;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class HomeMineFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null as the "already cleared" marker.
     */
    public HomeMineFragment target;

    /**
     * Kept only so unbind can detach the listeners from the same views they were set on.
     */
    public View tvVIPBtnView;
    public View rlSetView;
    public View rlPersonInfoView;
    public View rlPersonMsgView;
    public View rlVIPView;
    public View rlNoteView;
    public View rlOrderView;
    public View rlAshBinView;

    @UiThread
    public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
        this.target = target;

        target.ivPersonHeader = Utils.findRequiredViewAsType(source, R.id.ivPersonHeader, "field 'ivPersonHeader'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tvMsg, "field 'tvMsg'", TextView.class);
        View view;
        // tvVIPBtn is both a field and a click source, so it is looked up once, cast for the field
        // and also kept as a listener holder.
        view = Utils.findRequiredView(source, R.id.tvVIPBtn, "field 'tvVIPBtn' and method 'onClick'");
        target.tvVIPBtn = Utils.castView(view, R.id.tvVIPBtn, "field 'tvVIPBtn'", TextView.class);
        tvVIPBtnView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick, which opens
        // a new activity on every accepted click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvFileNum = Utils.findRequiredViewAsType(source, R.id.tvFileNum, "field 'tvFileNum'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvVIPMsg = Utils.findRequiredViewAsType(source, R.id.tvVIPMsg, "field 'tvVIPMsg'", TextView.class);
        target.tvVIPSate = Utils.findRequiredViewAsType(source, R.id.tvVIPSate, "field 'tvVIPSate'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);

        // rlSet and the other row ids have no field on the fragment. They exist in the layout only
        // as click sources.
        view = Utils.findRequiredView(source, R.id.rlSet, "method 'onClick'");
        rlSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPersonInfo, "method 'onClick'");
        rlPersonInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlPersonMsg, "method 'onClick'");
        rlPersonMsgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlVIP, "method 'onClick'");
        rlVIPView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlNote, "method 'onClick'");
        rlNoteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlOrder, "method 'onClick'");
        rlOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlAshBin, "method 'onClick'");
        rlAshBinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeMineFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after the binding is cleared.
        target.ivPersonHeader = null;
        target.tvName = null;
        target.tvMsg = null;
        target.tvVIPBtn = null;
        target.tvFileNum = null;
        target.tvTime = null;
        target.tvVIPMsg = null;
        target.tvVIPSate = null;
        target.tvPrice = null;

        // Each anonymous listener captures target, so removing it drops the last reference from
        // the views back to the fragment.
        tvVIPBtnView.setOnClickListener(null);
        tvVIPBtnView = null;
        rlSetView.setOnClickListener(null);
        rlSetView = null;
        rlPersonInfoView.setOnClickListener(null);
        rlPersonInfoView = null;
        rlPersonMsgView.setOnClickListener(null);
        rlPersonMsgView = null;
        rlVIPView.setOnClickListener(null);
        rlVIPView = null;
        rlNoteView.setOnClickListener(null);
        rlNoteView = null;
        rlOrderView.setOnClickListener(null);
        rlOrderView = null;
        rlAshBinView.setOnClickListener(null);
        rlAshBinView = null;
    }
}
