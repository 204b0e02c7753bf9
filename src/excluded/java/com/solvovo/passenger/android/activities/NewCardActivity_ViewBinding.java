/*
 * Connects NewCardActivity's annotated view fields to views found by id in a source view, and
 * clears them again. The constructor looks up each of the eight ids and requires each view to
 * exist with the declared type. unbind sets the same fields to null and drops the target, so a
 * second unbind finds no target and throws.
 */
package com.solvovo.passenger.android.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedButton;

public class NewCardActivity_ViewBinding<T extends NewCardActivity> implements Unbinder {
  /**
   * Holds the bound activity between construction and unbind; null marks the bindings as cleared.
   */
  protected T target;

  @UiThread
  public NewCardActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view has another
    // type. The quoted field name is used in that error message.
    target.mEdtCardNumber = Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'mEdtCardNumber'", TextView.class);
    target.mEdtExpirationDate = Utils.findRequiredViewAsType(source, R.id.edt_expiration_date, "field 'mEdtExpirationDate'", TextView.class);
    target.mEdtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edt_verification_code, "field 'mEdtVerificationCode'", TextView.class);
    target.mBtnScanCard = Utils.findRequiredViewAsType(source, R.id.btn_scan_card, "field 'mBtnScanCard'", TypefacedButton.class);
    target.mBtnAddCard = Utils.findRequiredViewAsType(source, R.id.btn_add_card, "field 'mBtnAddCard'", TypefacedButton.class);
    target.mLytCreditCardDetails = Utils.findRequiredViewAsType(source, R.id.lyt_credit_card_details, "field 'mLytCreditCardDetails'", LinearLayout.class);
    target.mSwtCorporateCard = Utils.findRequiredViewAsType(source, R.id.swt_corporate_card, "field 'mSwtCorporateCard'", SwitchCompat.class);
    target.mImgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'mImgBackground'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice. The first unbind nulls target at the end, so the next call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtCardNumber = null;
    target.mEdtExpirationDate = null;
    target.mEdtVerificationCode = null;
    target.mBtnScanCard = null;
    target.mBtnAddCard = null;
    target.mLytCreditCardDetails = null;
    target.mSwtCorporateCard = null;
    target.mImgBackground = null;

    // Drops the activity reference so the binding no longer holds it.
    this.target = null;
  }
}
