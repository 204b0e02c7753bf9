/*
 * Keeps typed references to a map confirmation view's LinearLayout root, its title and address
 * TextViews and its confirm Button. bind finds the three children under the root, in that order,
 * and throws naming the first one missing.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvovo.passenger.android.R;

/**
 * Binding for view_confirm_place_map: the pickup point's title, its address and the confirm button.
 */
public final class ViewConfirmPlaceMapBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  @NonNull
  public final TextView addressTextView;

  @NonNull
  public final Button confirmButton;

  public ViewConfirmPlaceMapBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView,
      @NonNull TextView addressTextView, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.addressTextView = addressTextView;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmPlaceMapBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup, so a break leaves id naming the view that was not found.
    // The later lookups are skipped.
    missingId: {
      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.addressTextView;
      TextView addressTextView = ViewBindings.findChildViewById(rootView, id);
      if (addressTextView == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Reached only with all three found. The root must be a LinearLayout or this cast throws
      // ClassCastException.
      return new ViewConfirmPlaceMapBinding((LinearLayout) rootView, titleTextView, addressTextView, confirmButton);
    }
    // getResourceName turns the numeric id into a name of the form package:id/addressTextView for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
