/*
 * Assigns a ReOfferFragment's four view fields from the views with matching ids under the given
 * root. Each view is looked up as a required view of the stated type, so a missing id or a wrong
 * widget type fails at bind time. unbind nulls the same four fields and forgets the target, and
 * calling it a second time throws IllegalStateException.
 */
package com.solvovo.passenger.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.util.ScrollView;

public class ReOfferFragment_ViewBinding<T extends ReOfferFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ReOfferFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mImgCity = Utils.findRequiredViewAsType(source, R.id.img_city, "field 'mImgCity'", ImageView.class);
    target.mImgHidenCity = Utils.findRequiredViewAsType(source, R.id.img_hiden_city, "field 'mImgHidenCity'", ImageView.class);
    target.mBtnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'mBtnCancel'", TypefacedButton.class);
    // mScvCity is protected in the fragment, and this assignment still compiles because both
    // classes are in the same package.
    target.mScvCity = Utils.findRequiredViewAsType(source, R.id.scv_city, "field 'mScvCity'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mImgCity = null;
    target.mImgHidenCity = null;
    target.mBtnCancel = null;
    target.mScvCity = null;

    this.target = null;
  }
}
