/*
 * Finds MainActivity's radio group, two radio buttons, the add icon and the delete-word container
 * in a root view and stores them in the activity's fields. It also connects the add icon and the
 * two delete-bar text views to the activity's onWidgetClick. unbind undoes both steps and may run
 * only once. The lookups come from ButterKnife's Utils, whose required-view helpers fail when an
 * id is absent from the root view.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners. tv_delete_word and
   * tv_cancel_delete have no activity field.
   */
  public View addView;

  public View deleteWordView;

  public View cancelDeleteView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.rb_homesort = Utils.findRequiredViewAsType(source, R.id.rb_homesort, "field 'rb_homesort'", RadioButton.class);
    target.rb_me = Utils.findRequiredViewAsType(source, R.id.rb_home_mydesign, "field 'rb_me'", RadioButton.class);
    // iv_add is both a field and a click target, so it is found once as a plain View and then cast
    // for the field. The same instance is kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onWidgetClick'");
    target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", ImageView.class);
    addView = view;
    // The debouncing listener drops a repeat click that arrives before the earlier one's reset has
    // run, so a double tap does not reach onWidgetClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    // Bound as a plain View because the activity only needs it as a container, not as a specific
    // widget type.
    target.cl_delete_word = Utils.findRequiredView(source, R.id.cl_delete_word, "field 'cl_delete_word'");
    view = Utils.findRequiredView(source, R.id.tv_delete_word, "method 'onWidgetClick'");
    deleteWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_delete, "method 'onWidgetClick'");
    cancelDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWidgetClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared first, so a second unbind call hits this check and throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_group = null;
    target.rb_homesort = null;
    target.rb_me = null;
    target.iv_add = null;
    target.cl_delete_word = null;

    // Clearing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it.
    addView.setOnClickListener(null);
    addView = null;
    deleteWordView.setOnClickListener(null);
    deleteWordView = null;
    cancelDeleteView.setOnClickListener(null);
    cancelDeleteView = null;
  }
}
