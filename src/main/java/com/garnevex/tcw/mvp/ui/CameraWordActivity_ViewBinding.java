/*
 * Binds CameraWordActivity's views by id on construction and sends taps on fifteen of them to the
 * activity's onClick(View), which switches on the view id. The one-argument constructor searches
 * the window decor view, while the two-argument one lets a caller pass another root. unbind() may
 * run only once: it nulls the fourteen activity view fields and removes every listener it
 * installed, dropping the references that tie the views to the activity.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;
import com.garnevex.tcw.widget.ChangeWordView;

public class CameraWordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), which treats a null value as a repeated call and throws.
   */
  public CameraWordActivity target;

  /**
   * Each of these fifteen fields holds a view whose click listener unbind() must remove. tv_beauty
   * and the three ratio options have no activity field, so these are their only references.
   */
  public View ivBackView;

  public View ivRightNavView;

  public View ivRightNav2View;

  public View tvScaleView;

  public View ivFlashView;

  public View tvResolutionView;

  public View tvFastLeftView;

  public View tvFastView;

  public View tvSplitCenterView;

  public View tvSplitView;

  public View ivPlayView;

  public View tvBeautyView;

  public View tvScale169View;

  public View tvScale43View;

  public View tvScale11View;

  @UiThread
  public CameraWordActivity_ViewBinding(CameraWordActivity target) {
    // The decor view is the lookup root, so the activity content must be set before this runs or
    // every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraWordActivity_ViewBinding(final CameraWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description when the id is absent,
    // and castView then checks the type, so a wrong widget class fails at bind time with the field
    // named in the message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    ivBackView = view;
    // The listener is an anonymous class holding target, which is why unbind() detaches it.
    // ButterKnife's static debounce flag drops further clicks on any debounced view until it is
    // reset on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_nav, "field 'iv_right_nav' and method 'onClick'");
    target.iv_right_nav = Utils.castView(view, R.id.iv_right_nav, "field 'iv_right_nav'", ImageView.class);
    ivRightNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_nav2, "field 'iv_right_nav2' and method 'onClick'");
    target.iv_right_nav2 = Utils.castView(view, R.id.iv_right_nav2, "field 'iv_right_nav2'", ImageView.class);
    ivRightNav2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The two settings panels are only switched between GONE and VISIBLE, so they are bound as
    // plain View without a cast and get no listener.
    target.cl_setting = Utils.findRequiredView(source, R.id.cl_setting, "field 'cl_setting'");
    target.cl_scale_setting = Utils.findRequiredView(source, R.id.cl_scale_setting, "field 'cl_scale_setting'");
    view = Utils.findRequiredView(source, R.id.tv_scale, "field 'tv_scale' and method 'onClick'");
    target.tv_scale = Utils.castView(view, R.id.tv_scale, "field 'tv_scale'", TextView.class);
    tvScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flash, "field 'iv_flash' and method 'onClick'");
    target.iv_flash = Utils.castView(view, R.id.iv_flash, "field 'iv_flash'", ImageView.class);
    ivFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_resolution, "field 'tv_resolution' and method 'onClick'");
    target.tv_resolution = Utils.castView(view, R.id.tv_resolution, "field 'tv_resolution'", TextView.class);
    tvResolutionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast_left, "field 'tv_fast_left' and method 'onClick'");
    target.tv_fast_left = Utils.castView(view, R.id.tv_fast_left, "field 'tv_fast_left'", TextView.class);
    tvFastLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fast, "field 'tv_fast' and method 'onClick'");
    target.tv_fast = Utils.castView(view, R.id.tv_fast, "field 'tv_fast'", TextView.class);
    tvFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_split_center, "field 'tv_split_center' and method 'onClick'");
    target.tv_split_center = Utils.castView(view, R.id.tv_split_center, "field 'tv_split_center'", TextView.class);
    tvSplitCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_split, "field 'tv_split' and method 'onClick'");
    target.tv_split = Utils.castView(view, R.id.tv_split, "field 'tv_split'", TextView.class);
    tvSplitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onClick'");
    target.iv_play = Utils.castView(view, R.id.iv_play, "field 'iv_play'", ImageView.class);
    ivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound by the id changeView and typed as ChangeWordView; it gets no click listener, and in
    // onClick only the tv_beauty case changes its visibility.
    target.changeWordView = Utils.findRequiredViewAsType(source, R.id.changeView, "field 'changeWordView'", ChangeWordView.class);
    // These four ids are bound only as click sources: tv_beauty shows or hides the word view, and
    // the three ratio options set tv_scale.
    view = Utils.findRequiredView(source, R.id.tv_beauty, "method 'onClick'");
    tvBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scale_16_9, "method 'onClick'");
    tvScale169View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scale_4_3, "method 'onClick'");
    tvScale43View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scale_1_1, "method 'onClick'");
    tvScale11View = view;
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
    CameraWordActivity target = this.target;
    // Guards against a second unbind(), since the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields lets the activity drop its view references when the layout is
    // destroyed.
    target.iv_back = null;
    target.iv_right_nav = null;
    target.iv_right_nav2 = null;
    target.cl_setting = null;
    target.cl_scale_setting = null;
    target.tv_scale = null;
    target.iv_flash = null;
    target.tv_resolution = null;
    target.tv_fast_left = null;
    target.tv_fast = null;
    target.tv_split_center = null;
    target.tv_split = null;
    target.iv_play = null;
    target.changeWordView = null;

    // Removing each listener before dropping its holder breaks the link from view to activity that
    // the anonymous listeners carry.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivRightNavView.setOnClickListener(null);
    ivRightNavView = null;
    ivRightNav2View.setOnClickListener(null);
    ivRightNav2View = null;
    tvScaleView.setOnClickListener(null);
    tvScaleView = null;
    ivFlashView.setOnClickListener(null);
    ivFlashView = null;
    tvResolutionView.setOnClickListener(null);
    tvResolutionView = null;
    tvFastLeftView.setOnClickListener(null);
    tvFastLeftView = null;
    tvFastView.setOnClickListener(null);
    tvFastView = null;
    tvSplitCenterView.setOnClickListener(null);
    tvSplitCenterView = null;
    tvSplitView.setOnClickListener(null);
    tvSplitView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    tvBeautyView.setOnClickListener(null);
    tvBeautyView = null;
    tvScale169View.setOnClickListener(null);
    tvScale169View = null;
    tvScale43View.setOnClickListener(null);
    tvScale43View = null;
    tvScale11View.setOnClickListener(null);
    tvScale11View = null;
  }
}
