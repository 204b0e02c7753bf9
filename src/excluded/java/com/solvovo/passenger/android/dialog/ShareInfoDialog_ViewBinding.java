/*
 * Links ShareInfoDialog's eight view fields (the title, five share buttons, and the calculator
 * label and button) to views of the inflated layout. The constructor looks each view up by id and
 * casts it to the field's type, failing on the first one that is missing or of another type.
 * unbind nulls every field and then its own target. Because the target is cleared last, a second
 * unbind reaches the guard and throws IllegalStateException.
 */
package com.solvovo.passenger.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedButton;
import com.solvovo.passenger.android.ui.TypefacedTextView;

public class ShareInfoDialog_ViewBinding<T extends ShareInfoDialog> implements Unbinder {
  protected T target;

  @UiThread
  public ShareInfoDialog_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted description only names the field in the error message when a lookup fails.
    target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TypefacedTextView.class);
    target.mBtnShareByWhatsApp = Utils.findRequiredViewAsType(source, R.id.btn_share_whatsapp, "field 'mBtnShareByWhatsApp'", TypefacedButton.class);
    target.mBtnShareByFacebook = Utils.findRequiredViewAsType(source, R.id.btn_share_facebook, "field 'mBtnShareByFacebook'", TypefacedButton.class);
    target.mBtnShareByTwitter = Utils.findRequiredViewAsType(source, R.id.btn_share_twitter, "field 'mBtnShareByTwitter'", TypefacedButton.class);
    target.mBtnShareByEmail = Utils.findRequiredViewAsType(source, R.id.btn_share_email, "field 'mBtnShareByEmail'", TypefacedButton.class);
    target.mBtnShareBySms = Utils.findRequiredViewAsType(source, R.id.btn_share_sms, "field 'mBtnShareBySms'", TypefacedButton.class);
    target.mLblCalculator = Utils.findRequiredViewAsType(source, R.id.lbl_calculator, "field 'mLblCalculator'", TypefacedTextView.class);
    target.mBtnCalculator = Utils.findRequiredViewAsType(source, R.id.btn_calculator, "field 'mBtnCalculator'", TypefacedButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
      // Reached only when unbind is called twice on the same binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTxtTitle = null;
    target.mBtnShareByWhatsApp = null;
    target.mBtnShareByFacebook = null;
    target.mBtnShareByTwitter = null;
    target.mBtnShareByEmail = null;
    target.mBtnShareBySms = null;
    target.mLblCalculator = null;
    target.mBtnCalculator = null;

    this.target = null;
  }
}
