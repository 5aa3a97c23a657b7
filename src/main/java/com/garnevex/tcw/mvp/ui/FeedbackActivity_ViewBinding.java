/*
 * Binds FeedbackActivity's views and clicks from an inflated layout in the ButterKnife style. The
 * constructor finds each required view under the root, assigns nine fields, and attaches
 * debouncing listeners to four clickable views, all of which forward to the activity's single
 * onClick, which switches on the view id. rlPic and ivPicDel are both fields and click targets, so
 * each is looked up once and then cast. unbind clears the fields, detaches the four listeners, and
 * throws if called again.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind; a second unbind sees null here and throws.
     */
    public FeedbackActivity target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    public View picView;
    public View picDelView;
    public View backView;
    public View submitView;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Searches from the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
        target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
        // findRequiredView throws an IllegalStateException with this description if the id is
        // absent, and castView then checks that the view is a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rlPic, "field 'rlPic' and method 'onClick'");
        target.rlPic = Utils.castView(view, R.id.rlPic, "field 'rlPic'", RelativeLayout.class);
        picView = view;
        // Debounced: a second click that arrives before the first has been handled is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ivPic is bound as a field only; no click listener is attached to it.
        target.ivPic = Utils.findRequiredViewAsType(source, R.id.ivPic, "field 'ivPic'", ImageView.class);
        target.ivRealPic = Utils.findRequiredViewAsType(source, R.id.ivRealPic, "field 'ivRealPic'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivPicDel, "field 'ivPicDel' and method 'onClick'");
        target.ivPicDel = Utils.castView(view, R.id.ivPicDel, "field 'ivPicDel'", ImageView.class);
        picDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        submitView = view;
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
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textViewTitle = null;
        target.frameLayoutTop = null;
        target.rlPic = null;
        target.ivPic = null;
        target.ivRealPic = null;
        target.ivPicDel = null;
        target.edit = null;
        target.phone = null;
        target.tvWord = null;

        // Removing the listeners drops their reference to the activity, which each anonymous
        // listener captures.
        picView.setOnClickListener(null);
        picView = null;
        picDelView.setOnClickListener(null);
        picDelView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }
}
