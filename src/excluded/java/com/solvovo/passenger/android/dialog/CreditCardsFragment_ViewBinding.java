/*
 * Assigns CreditCardsFragment's title and list fields from its inflated layout, failing if either
 * id is missing or has another type. unbind clears them and throws if called again after the
 * target was released.
 */
package com.solvovo.passenger.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedTextView;

public class CreditCardsFragment_ViewBinding<T extends CreditCardsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CreditCardsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TypefacedTextView.class);
    target.mLvtPaymentMethods = Utils.findRequiredViewAsType(source, R.id.payments_list_view, "field 'mLvtPaymentMethods'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the fragment's references to the views.
    target.mTxtTitle = null;
    target.mLvtPaymentMethods = null;

    this.target = null;
  }
}
