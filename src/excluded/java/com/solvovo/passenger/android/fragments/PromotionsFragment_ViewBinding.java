/*
 * Assigns a PromotionsFragment's two view fields from the views with matching ids under the given
 * root and clears them again on unbind. Each view is looked up as a required view of the stated
 * type, so a missing id or a wrong widget type fails at bind time. For the assignment to work,
 * those fields must not be private. unbind nulls both fields and forgets the target, so a second
 * call throws.
 */
package com.solvovo.passenger.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;

public class PromotionsFragment_ViewBinding<T extends PromotionsFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PromotionsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mLytGiftCardView = Utils.findRequiredViewAsType(source, R.id.gift_card_view, "field 'mLytGiftCardView'", LinearLayout.class);
    target.promoEditText = Utils.findRequiredViewAsType(source, R.id.editPromoCode, "field 'promoEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLytGiftCardView = null;
    target.promoEditText = null;

    this.target = null;
  }
}
