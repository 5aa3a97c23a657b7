/*
 * Connects PersonActivity to its layout. The constructor looks up each required view by id under a
 * root view, stores it in the activity's field, and gives the avatar, back and save views
 * debounced click listeners that all call target.onClick. unbind reverses this: it nulls the
 * fields, detaches the listeners and may run only once.
 */
package com.garnevex.tcw.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;

public class PersonActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to reject a second call.
   */
  public PersonActivity target;

  /**
   * The three click sources are kept so unbind can remove their listeners.
   */
  public View viewPersonCenter;

  public View viewBack;

  public View viewSave;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // change fails here at once.
    target.textViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textViewTitle'", TextView.class);
    target.frameLayoutTop = Utils.findRequiredView(source, R.id.fl_top_layout, "field 'frameLayoutTop'");
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", EditText.class);
    target.edit = Utils.findRequiredViewAsType(source, R.id.edit, "field 'edit'", EditText.class);
    target.tvWord = Utils.findRequiredViewAsType(source, R.id.tvWord, "field 'tvWord'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    // ivPersonCenter is both a field and a click source. It is looked up once, then cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivPersonCenter, "field 'ivPersonCenter' and method 'onClick'");
    target.ivPersonCenter = Utils.castView(view, R.id.ivPersonCenter, "field 'ivPersonCenter'", ImageView.class);
    viewPersonCenter = view;
    // DebouncingOnClickListener drops clicks that arrive right after another, then forwards the
    // view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewSave = view;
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
    PersonActivity target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewTitle = null;
    target.frameLayoutTop = null;
    target.etNickName = null;
    target.edit = null;
    target.tvWord = null;
    target.tvPhone = null;
    target.ivPersonCenter = null;

    viewPersonCenter.setOnClickListener(null);
    viewPersonCenter = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
