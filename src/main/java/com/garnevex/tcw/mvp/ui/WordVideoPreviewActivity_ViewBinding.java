/*
 * Binds WordVideoPreviewActivity's fields to views found by id under a root view. Clicks on
 * iv_back, iv_play, tv_redo and tv_save go through debouncing listeners to the activity's onClick.
 * Those four clicked views are also kept here so unbind can remove their listeners, and tv_redo
 * and tv_save have no activity field. unbind clears the activity's seven view fields and may be
 * called only once.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;
import com.garnevex.tcw.widget.NoClickSeekBar;

@SuppressWarnings("unchecked")
public class WordVideoPreviewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind uses null here to reject a repeated call.
     */
    public WordVideoPreviewActivity target;

    public View viewIvBack;

    public View viewIvPlay;

    public View viewTvRedo;

    public View viewTvSave;

    @UiThread
    public WordVideoPreviewActivity_ViewBinding(WordVideoPreviewActivity target) {
        // Searches from the decor view, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WordVideoPreviewActivity_ViewBinding(final WordVideoPreviewActivity target, View source) {
        this.target = target;

        View view;
        // fl_top_layout is declared as a plain View, so it is stored without a castView type
        // check.
        target.fl_top_layout = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'fl_top_layout'");
        // If the id is missing, findRequiredView throws with this description in its message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        // Each listener forwards the clicked view so onClick can switch on its id. The debouncing
        // base ignores repeat clicks until its posted re-enable has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
        target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
        viewIvPlay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
        target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
        target.tv_now_time = Utils.findRequiredViewAsType(source, R.id.tv_now_time, "field 'tv_now_time'", TextView.class);
        target.pb_progress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pb_progress'", NoClickSeekBar.class);
        // tv_redo and tv_save are wired only for clicks, and no activity field receives them.
        view = Utils.findRequiredView(source, R.id.tv_redo, "method 'onClick'");
        viewTvRedo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        viewTvSave = view;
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
        WordVideoPreviewActivity target = this.target;
        // The first unbind nulls target, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fl_top_layout = null;
        target.iv_back = null;
        target.iv_play = null;
        target.videoView = null;
        target.tv_video_time = null;
        target.tv_now_time = null;
        target.pb_progress = null;

        // Detaching the listeners releases the anonymous classes that capture the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvPlay.setOnClickListener(null);
        viewIvPlay = null;
        viewTvRedo.setOnClickListener(null);
        viewTvRedo = null;
        viewTvSave.setOnClickListener(null);
        viewTvSave = null;
    }
}
