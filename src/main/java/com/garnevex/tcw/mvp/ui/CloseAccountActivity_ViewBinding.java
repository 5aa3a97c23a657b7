/*
 * Connects CloseAccountActivity's fields and clicks to the views of an inflated layout in the
 * ButterKnife style. The constructor looks up each required view under the given root, stores
 * three of them in the activity's fields, and attaches debouncing listeners to the back and
 * close-account views that forward to the activity's onClick. unbind undoes this once: it nulls
 * those fields, detaches both listeners, and throws if called a second time. The WebView field is
 * not handled here, since the activity creates it itself.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class CloseAccountActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    public CloseAccountActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    public View backView;
    public View closeAccountView;

    @UiThread
    public CloseAccountActivity_ViewBinding(CloseAccountActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloseAccountActivity_ViewBinding(final CloseAccountActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description if the id is
        // missing from the layout.
        target.webViewLayout = Utils.findRequiredViewAsType(source, R.id.web_view_container, "field 'webViewLayout'", FrameLayout.class);
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        // DebouncingOnClickListener drops a second click that arrives before the main thread has
        // finished with the first, so a double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_closeaccount, "method 'onClick'");
        closeAccountView = view;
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
        CloseAccountActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webViewLayout = null;
        target.textViewTitle = null;
        target.frameLayoutTop = null;

        // Removing the listeners drops their reference to the activity, which each anonymous
        // listener captures.
        backView.setOnClickListener(null);
        backView = null;
        closeAccountView.setOnClickListener(null);
        closeAccountView = null;
    }
}
