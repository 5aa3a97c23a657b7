/*
 * Binds VipActivity's views with ButterKnife. The constructor looks up each view by id under the
 * given root and stores eight of them in the activity's fields. It also attaches debouncing click
 * listeners to seven views, and all of them forward to the activity's single onClick. The binding
 * keeps its own reference to each clicked view so that unbind can detach its listener, including
 * the three views that have no activity field. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

@SuppressWarnings("unchecked")
public class VipActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    public VipActivity target;

    /**
     * Each viewXxx field holds a view that received a click listener, so unbind can remove it
     * later. iv_back, tv_vip_tip and tv4 are reachable only through these fields.
     */
    public View viewRlAlipay;

    public View viewRlWechat;

    public View viewTvPay;

    public View viewIvCheck;

    public View viewIvBack;

    public View viewTvVipTip;

    public View viewTv4;

    @UiThread
    public VipActivity_ViewBinding(VipActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set before this runs or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VipActivity_ViewBinding(final VipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException whose message includes this description
        // when the id is absent from source, so every id bound here must exist in the layout.
        view = Utils.findRequiredView(source, R.id.rlAlipay, "field 'rlAlipay' and method 'onClick'");
        target.rlAlipay = Utils.castView(view, R.id.rlAlipay, "field 'rlAlipay'", RelativeLayout.class);
        viewRlAlipay = view;
        // DebouncingOnClickListener ignores further clicks until a re-enable it posts to the view
        // has run, so a fast double tap reaches onClick once. doClick passes the clicked view on
        // so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.ivAlipayCheck, "field 'ivAlipayCheck'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rlWechat, "field 'rlWechat' and method 'onClick'");
        target.rlWechat = Utils.castView(view, R.id.rlWechat, "field 'rlWechat'", RelativeLayout.class);
        viewRlWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivWechatCheck = Utils.findRequiredViewAsType(source, R.id.ivWechatCheck, "field 'ivWechatCheck'", ImageView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivCheck, "field 'ivCheck' and method 'onClick'");
        target.ivCheck = Utils.castView(view, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
        viewIvCheck = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        // iv_back, tv_vip_tip and tv4 get only a click listener and no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_vip_tip, "method 'onClick'");
        viewTvVipTip = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv4, "method 'onClick'");
        viewTv4 = view;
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
        VipActivity target = this.target;
        // Rejects a second unbind, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's references to the bound views.
        target.rlAlipay = null;
        target.ivAlipayCheck = null;
        target.rlWechat = null;
        target.ivWechatCheck = null;
        target.rv = null;
        target.tv_pay = null;
        target.ivCheck = null;
        target.tvPrice = null;

        // Listeners are removed before the references are dropped, so the views stop holding
        // anonymous listeners that capture the activity.
        viewRlAlipay.setOnClickListener(null);
        viewRlAlipay = null;
        viewRlWechat.setOnClickListener(null);
        viewRlWechat = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
        viewIvCheck.setOnClickListener(null);
        viewIvCheck = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvVipTip.setOnClickListener(null);
        viewTvVipTip = null;
        viewTv4.setOnClickListener(null);
        viewTv4 = null;
    }
}
