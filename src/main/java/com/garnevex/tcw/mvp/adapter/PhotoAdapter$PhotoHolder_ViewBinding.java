/*
 * Finds the single SquareImageView with id image inside a row view and stores it in a
 * PhotoAdapter.PhotoHolder, then nulls it on unbind. Because target is nulled on the first unbind,
 * a second call throws IllegalStateException.
 */
package com.garnevex.tcw.mvp.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnevex.tcw.R;
import com.garnevex.tcw.widget.SquareImageView;

public class PhotoAdapter$PhotoHolder_ViewBinding implements Unbinder {
  public PhotoAdapter.PhotoHolder target;

  @UiThread
  public PhotoAdapter$PhotoHolder_ViewBinding(PhotoAdapter.PhotoHolder target, View source) {
    this.target = target;

    // The found view must be a SquareImageView, since the adapter calls setChoose on it.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", SquareImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoAdapter.PhotoHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
  }
}
