/*
 * Copies the views of a BuyBonusFragment layout into the fragment's bound fields and later clears
 * them. The constructor looks up each of the thirteen ids in the given root view. unbind sets the
 * same fields and the stored target to null, so it can run only once per binding.
 */
package com.solvovo.passenger.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedTextView;

public class BuyBonusFragment_ViewBinding<T extends BuyBonusFragment> implements Unbinder {
	/**
	 * Holds the fragment until unbind runs; null here means the bindings are already cleared.
	 */
	protected T target;

	@UiThread
	public BuyBonusFragment_ViewBinding(T target, View source) {
		this.target = target;

		// Butter Knife's findRequiredViewAsType fails with an error naming the field when the id
		// is missing from the layout or has another view type.
		target.mLytPurchaseStarted = Utils.findRequiredViewAsType(source, R.id.lyt_purchase_started, "field 'mLytPurchaseStarted'", LinearLayout.class);
		target.mLytPurchaseEnded = Utils.findRequiredViewAsType(source, R.id.lyt_purchase_ended, "field 'mLytPurchaseEnded'", LinearLayout.class);
		target.mTgbOptionOne = Utils.findRequiredViewAsType(source, R.id.tgb_bonus_one, "field 'mTgbOptionOne'", ToggleButton.class);
		target.mTgbOptionTwo = Utils.findRequiredViewAsType(source, R.id.tgb_bonus_two, "field 'mTgbOptionTwo'", ToggleButton.class);
		target.mTgbOptionThree = Utils.findRequiredViewAsType(source, R.id.tgb_bonus_three, "field 'mTgbOptionThree'", ToggleButton.class);
		target.mTgbOptionFour = Utils.findRequiredViewAsType(source, R.id.tgb_bonus_four, "field 'mTgbOptionFour'", ToggleButton.class);
		target.mEdtUserName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'mEdtUserName'", EditText.class);
		target.mEdtUserEmail = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'mEdtUserEmail'", EditText.class);
		target.mTxtTermsConditions = Utils.findRequiredViewAsType(source, R.id.txt_terms_and_conditions, "field 'mTxtTermsConditions'", TypefacedTextView.class);
		target.mTxtReceiverName = Utils.findRequiredViewAsType(source, R.id.txt_receiver_name, "field 'mTxtReceiverName'", TypefacedTextView.class);
		target.mImvGiftCard = Utils.findRequiredViewAsType(source, R.id.imv_bonus_card, "field 'mImvGiftCard'", ImageView.class);
		target.mTxtReceiverEmail = Utils.findRequiredViewAsType(source, R.id.txt_receiver_email, "field 'mTxtReceiverEmail'", TypefacedTextView.class);
		target.mTxtCreditCard = Utils.findRequiredViewAsType(source, R.id.txt_credit_card, "field 'mTxtCreditCard'", TypefacedTextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second call to unbind throws instead of clearing the fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.mLytPurchaseStarted = null;
		target.mLytPurchaseEnded = null;
		target.mTgbOptionOne = null;
		target.mTgbOptionTwo = null;
		target.mTgbOptionThree = null;
		target.mTgbOptionFour = null;
		target.mEdtUserName = null;
		target.mEdtUserEmail = null;
		target.mTxtTermsConditions = null;
		target.mTxtReceiverName = null;
		target.mImvGiftCard = null;
		target.mTxtReceiverEmail = null;
		target.mTxtCreditCard = null;

		// Clearing the target is what makes the next unbind fail the check above.
		this.target = null;
	}
}
