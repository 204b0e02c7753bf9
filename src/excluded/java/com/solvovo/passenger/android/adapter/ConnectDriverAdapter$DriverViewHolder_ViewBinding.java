/*
 * Fills the view fields of a ConnectDriverAdapter.DriverViewHolder from its item layout and clears
 * them again on unbind. The constructor looks up each view by its resource id and casts it to the
 * field's type, and unbind sets the same fields back to null and drops the holder.
 */
package com.solvovo.passenger.android.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvovo.passenger.android.R;
import com.solvovo.passenger.android.ui.TypefacedButton;

public class ConnectDriverAdapter$DriverViewHolder_ViewBinding<T extends ConnectDriverAdapter.DriverViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public ConnectDriverAdapter$DriverViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the source layout, and the quoted
    // field name goes into that error message.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cdv_driver, "field 'cardView'", CardView.class);
    target.driverPhoto = Utils.findRequiredViewAsType(source, R.id.img_driver_photo, "field 'driverPhoto'", ImageView.class);
    target.driverName = Utils.findRequiredViewAsType(source, R.id.txt_driver_name, "field 'driverName'", TextView.class);
    target.driverPlates = Utils.findRequiredViewAsType(source, R.id.txt_driver_plates, "field 'driverPlates'", TextView.class);
    target.driverRating = Utils.findRequiredViewAsType(source, R.id.rtb_driver_rating, "field 'driverRating'", RatingBar.class);
    target.driverDistance = Utils.findRequiredViewAsType(source, R.id.txt_driver_distance, "field 'driverDistance'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.lyt_payment_methods, "field 'linearLayout'", LinearLayout.class);
    target.btnAcceptDriver = Utils.findRequiredViewAsType(source, R.id.btn_accept_driver, "field 'btnAcceptDriver'", TypefacedButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbind works once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardView = null;
    target.driverPhoto = null;
    target.driverName = null;
    target.driverPlates = null;
    target.driverRating = null;
    target.driverDistance = null;
    target.linearLayout = null;
    target.btnAcceptDriver = null;

    // Dropping the reference lets the holder be collected even if this binding object is kept.
    this.target = null;
  }
}
