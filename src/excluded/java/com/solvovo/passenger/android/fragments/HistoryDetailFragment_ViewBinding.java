/*
 * ButterKnife view binding for HistoryDetailFragment: the constructor finds the twelve required
 * views of the history detail layout by id, checks their types and assigns them to the fragment's
 * @BindView fields. unbind sets those same fields to null. The binding does not attach any
 * listeners; the fragment registers its own in onCreateView and onStart.
 */
package com.solvovo.passenger.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedButton;

public class HistoryDetailFragment_ViewBinding<T extends HistoryDetailFragment> implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already cleared.
   */
  protected T target;

  @UiThread
  public HistoryDetailFragment_ViewBinding(T target, View source) {
    this.target = target;

    // clickedLayout is the view whose click opens rating comments, registered by the fragment only
    // for unrated bookings.
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.clickedLayout, "field 'mLayout'", RelativeLayout.class);
    target.mTxtStatus = Utils.findRequiredViewAsType(source, R.id.historyStatus, "field 'mTxtStatus'", TextView.class);
    target.mTxtAddress = Utils.findRequiredViewAsType(source, R.id.historyAddress, "field 'mTxtAddress'", TextView.class);
    target.mTxtPlates = Utils.findRequiredViewAsType(source, R.id.historyPlates, "field 'mTxtPlates'", TextView.class);
    target.mLblPlates = Utils.findRequiredViewAsType(source, R.id.lbl_plates, "field 'mLblPlates'", TextView.class);
    target.mTxtDriverName = Utils.findRequiredViewAsType(source, R.id.historyDriver, "field 'mTxtDriverName'", TextView.class);
    target.mLblDriverName = Utils.findRequiredViewAsType(source, R.id.lbl_driver_name, "field 'mLblDriverName'", TextView.class);
    // historyPhone is also the view whose click makes the fragment call onCallDriver.
    target.mTxtDriverPhone = Utils.findRequiredViewAsType(source, R.id.historyPhone, "field 'mTxtDriverPhone'", TextView.class);
    target.mLblDriverPhone = Utils.findRequiredViewAsType(source, R.id.lbl_phone, "field 'mLblDriverPhone'", TextView.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.historyRating, "field 'mRatingBar'", RatingBar.class);
    target.mLblRatingBar = Utils.findRequiredViewAsType(source, R.id.lbl_rating, "field 'mLblRatingBar'", TextView.class);
    // Binding throws if btnHistoryRequest is missing or is not a TypefacedButton.
    target.mBtnRequestTaxi = Utils.findRequiredViewAsType(source, R.id.btnHistoryRequest, "field 'mBtnRequestTaxi'", TypefacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy keeps the fragment reachable for clearing after this.target is nulled.
    T target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the click listeners set by the fragment stay on the views.
    target.mLayout = null;
    target.mTxtStatus = null;
    target.mTxtAddress = null;
    target.mTxtPlates = null;
    target.mLblPlates = null;
    target.mTxtDriverName = null;
    target.mLblDriverName = null;
    target.mTxtDriverPhone = null;
    target.mLblDriverPhone = null;
    target.mRatingBar = null;
    target.mLblRatingBar = null;
    target.mBtnRequestTaxi = null;
  }
}
