/*
 * Finds NoteDetailActivity's title, top bar, content and publish-time text views in a root view
 * and stores them in the activity's fields. It also sends taps on the back icon to the activity's
 * onClick. unbind clears the fields and that listener, and it throws when called a second time.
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

public class NoteDetailActivity_ViewBinding implements Unbinder {
  public NoteDetailActivity target;

  /**
   * Only the back icon gets a listener, and this reference is what lets unbind remove it.
   */
  public View backView;

  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target) {
    // Resolves views through the decor view, so the layout must already be inflated or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoteDetailActivity_ViewBinding(final NoteDetailActivity target, View source) {
    this.target = target;

    View view;
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    // The top bar is stored as a plain View because the activity needs no particular widget type
    // for it.
    target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tvPublishTime, "field 'tvPublishTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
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
    NoteDetailActivity target = this.target;
    // Guards against double unbinding, because target is set to null immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.frameLayoutTop = null;
    target.tvContent = null;
    target.tvPublishTime = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
