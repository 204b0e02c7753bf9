/*
 * ButterKnife view binding for GPSMapFragment: it finds the address field, the service radio group
 * and three radio buttons in the source view and stores them in the target fragment. The
 * connect-service radio button also gets a click listener that forwards to the fragment's onClick.
 * That view is kept in this binding so unbind can detach the listener before clearing the fields.
 */
package com.solvovo.passenger.android.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedRadioButton;

public class GPSMapFragment_ViewBinding<T extends GPSMapFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener, because the target's field is nulled first.
   */
  private View rbtConnectServiceView;

  @UiThread
  public GPSMapFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.mAutoCompleteAddress = Utils.findRequiredViewAsType(source, R.id.act_user_address, "field 'mAutoCompleteAddress'", AutoCompleteTextView.class);
    target.servicesLayout = Utils.findRequiredViewAsType(source, R.id.servicesLayout, "field 'servicesLayout'", RadioGroup.class);
    target.taxiService = Utils.findRequiredViewAsType(source, R.id.radioButtonTaxi, "field 'taxiService'", TypefacedRadioButton.class);
    target.deliveryService = Utils.findRequiredViewAsType(source, R.id.radioButtonDelivery, "field 'deliveryService'", TypefacedRadioButton.class);
    // Found as a plain View first and cast separately, because the same view is needed both for
    // the field and for attaching the listener.
    View view = Utils.findRequiredView(source, R.id.rbt_solvovo_connect, "field 'mRbtConnectService' and method 'onClick'");
    target.mRbtConnectService = Utils.castView(view, R.id.rbt_solvovo_connect, "field 'mRbtConnectService'", TypefacedRadioButton.class);
    rbtConnectServiceView = view;
    // ButterKnife's debouncing listener drops repeated clicks that arrive in quick succession, so
    // target.onClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAutoCompleteAddress = null;
    target.servicesLayout = null;
    target.taxiService = null;
    target.deliveryService = null;
    target.mRbtConnectService = null;

    // Removing the listener drops the anonymous class's hold on the target, so the fragment can be
    // released while the view still exists.
    rbtConnectServiceView.setOnClickListener(null);
    rbtConnectServiceView = null;
  }
}
