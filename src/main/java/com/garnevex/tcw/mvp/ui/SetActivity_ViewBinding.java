/*
 * Binds SetActivity's views and click handlers, then releases them again. The constructor looks up
 * each required id under the source view. It stores three views into the activity's fields. For
 * ten clickable views it keeps a reference here and installs a debouncing listener that forwards
 * every click to target.onClick. unbind reverses this: it clears the activity's fields, detaches
 * each listener and drops the view references. It works only once, because it nulls target and
 * throws on a second call.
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

public class SetActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bound views; it is null after unbind, which is how a repeated unbind is
   * detected.
   */
  public SetActivity target;

  /**
   * Each view* field holds a clicked view so unbind can remove its listener without looking the
   * view up again.
   */
  public View viewTvVersion;

  public View viewIvBack;

  public View viewRlAccount;

  public View viewRlFeedback;

  public View viewTvLogin;

  public View viewRlMemberProtocal;

  public View viewRlPrivacyProtocol;

  public View viewRlAbout;

  public View viewRlCloseAccount;

  public View viewRlEmail;

  /**
   * Uses the window's decor view as the search root, so any id in the activity's content can be
   * found.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    // view is reused for each lookup, so each result is copied into its own field before the next
    // lookup overwrites it.
    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
    view = Utils.findRequiredView(source, R.id.tvVersion, "field 'tvVersion' and method 'onClick'");
    // tvVersion is both a field and a click target, so the found view is cast to TextView for the
    // field and kept uncast below for the listener.
    target.tvVersion = Utils.castView(view, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    viewTvVersion = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the previous one; all
    // ten listeners route to the same target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // This uses the final parameter, not this.target, so it would still reach the activity
        // after unbind nulls the field; unbind removes the listeners so that cannot happen.
        target.onClick(v);
      }
    });
    // This view has no field in the activity and is bound only for the click method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAccount, "method 'onClick'");
    viewRlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlFeedback, "method 'onClick'");
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlMemberProtocal, "method 'onClick'");
    viewRlMemberProtocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPrivacyProtocol, "method 'onClick'");
    viewRlPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAbout, "method 'onClick'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_closeaccount, "method 'onClick'");
    viewRlCloseAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onClick'");
    viewRlEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    SetActivity target = this.target;
    // A second call throws here instead of failing later with a NullPointerException on the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references so the view tree is no longer reachable through the
    // activity after unbinding.
    target.textViewTitle = null;
    target.frameLayoutTop = null;
    target.tvVersion = null;

    // Each listener is removed before its field is nulled, because the field is the only handle on
    // the view here.
    viewTvVersion.setOnClickListener(null);
    viewTvVersion = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewRlAccount.setOnClickListener(null);
    viewRlAccount = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewRlMemberProtocal.setOnClickListener(null);
    viewRlMemberProtocal = null;
    viewRlPrivacyProtocol.setOnClickListener(null);
    viewRlPrivacyProtocol = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlCloseAccount.setOnClickListener(null);
    viewRlCloseAccount = null;
    viewRlEmail.setOnClickListener(null);
    viewRlEmail = null;
  }
}
