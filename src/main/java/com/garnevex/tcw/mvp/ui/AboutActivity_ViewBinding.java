/*
 * Connects AboutActivity's bound fields and its single onClick handler to views found under a root
 * view, using ButterKnife's helpers. The constructor looks up each id and stores the view in the
 * activity's field. For each clickable id, it also keeps its own reference and installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind undoes all of this: it nulls
 * the activity's fields, removes every listener and drops its own references. It can succeed only
 * once.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class AboutActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here to detect a second call.
     */
    private AboutActivity target;

    /**
     * These references are kept only so that unbind can remove the click listeners.
     * Tv_versionupdate and tv_sdk_list are held both here and in the activity's fields.
     */
    private View viewVersionUpdateText;
    private View viewService;
    private View viewPrivacy;
    private View viewVersionUpdate;
    private View viewSdkList;
    private View viewBack;
    private View viewGoStar;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        // The findRequired helpers throw IllegalStateException when the id is absent or the view
        // has the wrong type. The quoted description names the field or method in that message.
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
        target.textViewVersion = Utils.findRequiredViewAsType(source, R.id.version, "field 'textViewVersion'", TextView.class);
        // This id is both a field and a click target. It is found once, cast for the field, and
        // then kept in viewVersionUpdate for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_versionupdate, "field 'tv_versionupdate' and method 'onClick'");
        target.tv_versionupdate = Utils.castView(view, R.id.tv_versionupdate, "field 'tv_versionupdate'", TextView.class);
        viewVersionUpdate = view;
        // DebouncingOnClickListener drops a further click that arrives before the current one has
        // been handled and reset. Rapid double taps therefore reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        target.tv_privacy_point =  Utils.findRequiredViewAsType(source, R.id.tv_privacy_point, "field 'tv_privacy_point'", TextView.class);
        target.view_line_privacy_point = Utils.findRequiredView(source, R.id.view_line_privacy_point, "field 'view_line_privacy_point'");

        view = Utils.findRequiredView(source, R.id.tv_sdk_list, "field 'tv_sdk_list' and method 'onClick'");
        target.tv_sdk_list = Utils.castView(view, R.id.tv_sdk_list, "field 'tv_sdk_list'", TextView.class);
        viewSdkList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.view_line_sdk_list = Utils.findRequiredView(source, R.id.view_line_sdk_list, "field 'view_line_sdk_list'");


        // Click-only ids: no activity field is assigned, only the listener and the reference kept
        // for unbinding.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onClick'");
        viewPrivacy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
        viewService = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_versionupdate_text, "method 'onClick'");
        viewVersionUpdateText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.go_star, "method 'onClick'");
        viewGoStar = view;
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
        AboutActivity target = this.target;
        // A second unbind call fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.frameLayoutTop = null;
        target.textViewVersion = null;
        target.tv_versionupdate = null;
        target.tv_privacy_point = null;
        target.view_line_privacy_point = null;
        target.tv_sdk_list = null;
        target.view_line_sdk_list = null;

        // Removing each listener drops the anonymous class that captured target. A view that
        // outlives the binding then no longer holds the activity.
        viewVersionUpdate.setOnClickListener(null);
        viewVersionUpdate = null;

        viewSdkList.setOnClickListener(null);
        viewSdkList = null;

        viewBack.setOnClickListener(null);
        viewBack = null;

        viewPrivacy.setOnClickListener(null);
        viewPrivacy = null;

        viewService.setOnClickListener(null);
        viewService = null;

        viewVersionUpdateText.setOnClickListener(null);
        viewVersionUpdateText = null;

        viewGoStar.setOnClickListener(null);
        viewGoStar = null;
    }
}
