/*
 * Connects SolvovoConnectFragment's annotated fields to its layout. The constructor looks up the
 * three views in source by id with type checks and reads the eleven string resources into the
 * target's fields. unbind clears only the view fields, then drops the target reference, so a
 * second unbind throws.
 */
package com.solvovo.passenger.android.fragments;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedTextView;

/**
 * T can be the fragment or a subclass; the binding keeps the target in order to clear it in
 * unbind.
 */
public class SolvovoConnectFragment_ViewBinding<T extends SolvovoConnectFragment> implements Unbinder {
  protected T target;

  @UiThread public SolvovoConnectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error.
    target.mSrvDriverPlates = Utils.findRequiredViewAsType(source, R.id.srv_plates, "field 'mSrvDriverPlates'", SearchView.class);
    target.mRcvCloseDrivers = Utils.findRequiredViewAsType(source, R.id.rcv_drivers, "field 'mRcvCloseDrivers'", RecyclerView.class);
    target.mTxtEmptyMessage = Utils.findRequiredViewAsType(source, R.id.txt_empty_message, "field 'mTxtEmptyMessage'", TypefacedTextView.class);

    // The strings are read once at binding time, so they reflect the configuration in effect then.
    Resources res = source.getResources();
    target.mLblUnexpectedProblem = res.getString(R.string.unexpected_problem);
    target.mLblTElijo = res.getString(R.string.solvovo_connect);
    target.mLblBookingCanceled = res.getString(R.string.unavailable);
    target.mLblInvitationFailed = res.getString(R.string.there_was_a_problem_please_try_again);
    target.mLblConnectionError = res.getString(R.string.there_was_a_connection_problem_try_again);
    target.mLblInvitationRejected = res.getString(R.string.the_driver_is_not_available);
    target.mLblDriverDidNotAnswer = res.getString(R.string.it_was_not_possible_to_contact_to_the_driver);
    target.mLblSearchingDrivers = res.getString(R.string.searching_nearby_drivers);
    target.mLblTElijoNewOnSolvovo = res.getString(R.string.telijo_new_on_solvovo);
    target.mLblTElijoDescription = res.getString(R.string.telijo_description);
    target.mLblGotIt = res.getString(R.string.got_it);
  }

  /**
   * The string fields stay set; only the three view references are released.
   */
  @Override @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSrvDriverPlates = null;
    target.mRcvCloseDrivers = null;
    target.mTxtEmptyMessage = null;
    this.target = null;
  }
}
