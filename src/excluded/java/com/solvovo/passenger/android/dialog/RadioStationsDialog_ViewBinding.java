/*
 * Links RadioStationsDialog's accept button and list view fields to the inflated layout by id,
 * failing if either view is missing. unbind nulls both fields and then its target, so a second
 * unbind throws IllegalStateException.
 */
package com.solvovo.passenger.android.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;

public class RadioStationsDialog_ViewBinding<T extends RadioStationsDialog> implements Unbinder {
  protected T target;

  @UiThread
  public RadioStationsDialog_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'mBtnAccept'", Button.class);
    target.mLvtPreferences = Utils.findRequiredViewAsType(source, R.id.lvt_preferences, "field 'mLvtPreferences'", ListView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
      // The target is nulled at the end of unbind, so this check catches a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnAccept = null;
    target.mLvtPreferences = null;

    this.target = null;
  }
}
