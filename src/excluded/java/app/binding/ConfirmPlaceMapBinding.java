/*
 * Binds the views of the confirm-place map screen layout to typed fields, either by inflating that
 * layout or by wrapping an existing root. Both inflate overloads end in bind, which checks the
 * children one at a time and throws on the first absent id. The container child is not kept as a
 * plain view. It is handed to SetOnMapBinding.bind, so that nested layout's views are reached
 * through containerBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.toolbar.Toolbar;
import com.karumi.dexter.R;

public final class ConfirmPlaceMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SetOnMapBinding containerBinding;

  @NonNull
  public final LinearLayout handlerContainer;

  @NonNull
  public final CydazaGoogleMapView map;

  /**
   * Refers to the same object as rootView, because bind assigns it from the root without a lookup.
   */
  @NonNull
  public final ConstraintLayout merchantCampaignRoot;

  @NonNull
  public final ImageView sliderShadow;

  @NonNull
  public final Toolbar toolbar;

  public ConfirmPlaceMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull SetOnMapBinding containerBinding, @NonNull LinearLayout handlerContainer,
      @NonNull CydazaGoogleMapView map, @NonNull ConstraintLayout merchantCampaignRoot,
      @NonNull ImageView sliderShadow, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerBinding = containerBinding;
    this.handlerContainer = handlerContainer;
    this.map = map;
    this.merchantCampaignRoot = merchantCampaignRoot;
    this.sliderShadow = sliderShadow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPlaceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPlaceMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params while the attach
    // choice is made separately below. When attachToParent is true, parent must not be null,
    // because addView is called on it.
    View root = inflater.inflate(
        com.solvovo.passenger.android.R.layout.activity_confirm_place_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPlaceMapBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // Only a missing container is reported here; the container's own children are left to
      // SetOnMapBinding.bind.
      SetOnMapBinding containerBinding = SetOnMapBinding.bind(container);

      id = com.solvovo.passenger.android.R.id.handlerContainer;
      LinearLayout handlerContainer = ViewBindings.findChildViewById(rootView, id);
      if (handlerContainer == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.map;
      CydazaGoogleMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      // No id is set before this line because it cannot fail with a missing view. A root that is
      // not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout merchantCampaignRoot = (ConstraintLayout) rootView;

      id = com.solvovo.passenger.android.R.id.sliderShadow;
      ImageView sliderShadow = ViewBindings.findChildViewById(rootView, id);
      if (sliderShadow == null) {
        break missingId;
      }

      id = com.adyen.checkout.adyen3ds2.R.id.toolbarView;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ConfirmPlaceMapBinding((ConstraintLayout) rootView, containerBinding,
          handlerContainer, map, merchantCampaignRoot, sliderShadow, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
