/*
 * Binds the saved-place detail layout. bind takes an inflated root and resolves the name field,
 * the address field's container, the address field, the map view and the save button, then passes
 * them to the public constructor. Lookups stop at the first missing view and throw, so a binding
 * from bind is always complete.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.google.android.gms.maps.MapView;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_my_place_detail: the saved place's name and address fields, its map preview and the save button.
 */
public final class FragmentDrabeRenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FormEditTextField nameFormField;

  /**
   * Bound apart from addressField, which is looked up on its own right after it.
   */
  @NonNull
  public final FrameLayout addressFieldContainer;

  @NonNull
  public final FormEditTextField addressField;

  /**
   * A Google Maps MapView; this binding only holds the reference and forwards none of its
   * lifecycle calls.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final BrandButton savePlaceButton;

  public FragmentDrabeRenBinding(@NonNull LinearLayout rootView, @NonNull FormEditTextField nameFormField, @NonNull FrameLayout addressFieldContainer, @NonNull FormEditTextField addressField, @NonNull MapView mapView, @NonNull BrandButton savePlaceButton) {
    this.rootView = rootView;
    this.nameFormField = nameFormField;
    this.addressFieldContainer = addressFieldContainer;
    this.addressField = addressField;
    this.mapView = mapView;
    this.savePlaceButton = savePlaceButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrabeRenBinding bind(@NonNull View rootView) {
    // Holds the id under lookup; it is read after the block to name the missing view.
    int id;
    missingId: {
      id = R.id.nameFormField;
      FormEditTextField nameFormField = ViewBindings.findChildViewById(rootView, id);
      if (nameFormField == null) {
        break missingId;
      }

      id = R.id.addressFieldContainer;
      FrameLayout addressFieldContainer = ViewBindings.findChildViewById(rootView, id);
      if (addressFieldContainer == null) {
        break missingId;
      }

      id = R.id.addressField;
      FormEditTextField addressField = ViewBindings.findChildViewById(rootView, id);
      if (addressField == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.savePlaceButton;
      BrandButton savePlaceButton = ViewBindings.findChildViewById(rootView, id);
      if (savePlaceButton == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root, matching getRoot's return type.
      return new FragmentDrabeRenBinding((LinearLayout) rootView, nameFormField, addressFieldContainer, addressField, mapView, savePlaceButton);
    }
    // For example, if mapView is missing, the earlier three were found, the save button is never
    // looked up and the message names mapView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
