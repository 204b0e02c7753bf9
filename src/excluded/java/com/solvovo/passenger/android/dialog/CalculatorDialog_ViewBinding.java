/*
 * Connects CalculatorDialog's view fields to the views in its inflated layout and disconnects them
 * again. The constructor looks up each view by id, checks its type and assigns the field. unbind
 * clears every field and the held target, so a second call throws because the target is already
 * null.
 */
package com.solvovo.passenger.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;

public class CalculatorDialog_ViewBinding<T extends CalculatorDialog> implements Unbinder {
  protected T target;

  @UiThread
  public CalculatorDialog_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view has a different type.
    target.mEdtUnits = Utils.findRequiredViewAsType(source, R.id.calcUnits, "field 'mEdtUnits'", EditText.class);
    target.mTxtTotal = Utils.findRequiredViewAsType(source, R.id.calcTotal, "field 'mTxtTotal'", TextView.class);
    target.mTgbPickup = Utils.findRequiredViewAsType(source, R.id.togglePickup, "field 'mTgbPickup'", ToggleButton.class);
    target.mTgbNight = Utils.findRequiredViewAsType(source, R.id.toggleNight, "field 'mTgbNight'", ToggleButton.class);
    target.mTgbAirport = Utils.findRequiredViewAsType(source, R.id.toggleAirport, "field 'mTgbAirport'", ToggleButton.class);
    target.mTgbTerminal = Utils.findRequiredViewAsType(source, R.id.toggleTerminal, "field 'mTgbTerminal'", ToggleButton.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEdtUnits = null;
    target.mTxtTotal = null;
    target.mTgbPickup = null;
    target.mTgbNight = null;
    target.mTgbAirport = null;
    target.mTgbTerminal = null;

    this.target = null;
  }
}
