/*
 * Binding helper that fills the dialog's three view fields from a root view and later clears them.
 * Build one per inflated view and call unbind at most once; subclasses overriding unbind must call
 * it too.
 */
package com.solvovo.passenger.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SuperStarDriverDialog_ViewBinding<T extends SuperStarDriverDialog> implements Unbinder {
  protected T target;

  @UiThread
  public SuperStarDriverDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class,
    // so any layout change must keep these ids and view types.
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", ImageView.class);
    target.mImgDriverPhoto = Utils.findRequiredViewAsType(source, R.id.img_driver_photo, "field 'mImgDriverPhoto'", CircleImageView.class);
    target.mBtnGoToMap = Utils.findRequiredViewAsType(source, R.id.btn_got_to_map, "field 'mBtnGoToMap'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgHeader = null;
    target.mImgDriverPhoto = null;
    target.mBtnGoToMap = null;

    this.target = null;
  }
}
