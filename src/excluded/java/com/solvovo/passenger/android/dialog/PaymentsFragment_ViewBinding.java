/*
 * Links PaymentsFragment's title field to the txt_title view of the inflated layout, failing if
 * that view is missing. unbind clears the field and then its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.solvovo.passenger.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedTextView;

public class PaymentsFragment_ViewBinding<T extends PaymentsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PaymentsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TypefacedTextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;

    this.target = null;
  }
}
