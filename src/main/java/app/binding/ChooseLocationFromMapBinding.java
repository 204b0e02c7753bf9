/*
 * Binds the choose-location-from-map screen: a map, a marker drawn over it, a center view, a
 * shadow, a toolbar and two nested layouts. The inflate overloads funnel into bind, which checks
 * children in order and throws on the first missing id. Two children, the container and the
 * location indicator, are passed on to their own bind methods. Their inner views are therefore
 * reached through containerBinding and locationIndicatorBinding rather than as fields here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap;
import com.cydaza.rider.presentation.toolbar.Toolbar;
import com.karumi.dexter.R;

public final class ChooseLocationFromMapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SetOnMapBinding containerBinding;

  @NonNull
  public final CydazaGoogleMapView map;

  @NonNull
  public final ImageButtonsBinding locationIndicatorBinding;

  /**
   * Kept as a plain View, so no type check is applied to it beyond being present.
   */
  @NonNull
  public final View mapCenter;

  @NonNull
  public final SimpleMarkerOverMap simpleMarkerOverMap;

  @NonNull
  public final ImageView sliderShadow;

  @NonNull
  public final Toolbar toolbar;

  public ChooseLocationFromMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull SetOnMapBinding containerBinding, @NonNull CydazaGoogleMapView map,
      @NonNull ImageButtonsBinding locationIndicatorBinding, @NonNull View mapCenter,
      @NonNull SimpleMarkerOverMap simpleMarkerOverMap, @NonNull ImageView sliderShadow,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.containerBinding = containerBinding;
    this.map = map;
    this.locationIndicatorBinding = locationIndicatorBinding;
    this.mapCenter = mapCenter;
    this.simpleMarkerOverMap = simpleMarkerOverMap;
    this.sliderShadow = sliderShadow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseLocationFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach, so the root gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseLocationFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, so the flag requires a parent.
    View root = inflater.inflate(
        com.solvovo.passenger.android.R.layout.activity_choose_location_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseLocationFromMapBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      SetOnMapBinding containerBinding = SetOnMapBinding.bind(container);

      // The map field is found through the googleMap id, not an id named map, so the layout must
      // keep that id for this lookup to succeed.
      id = com.solvovo.passenger.android.R.id.googleMap;
      CydazaGoogleMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.locationIndicator;
      View locationIndicator = ViewBindings.findChildViewById(rootView, id);
      if (locationIndicator == null) {
        break missingId;
      }
      // Only the indicator view's presence is checked here; its inner views are resolved by
      // ImageButtonsBinding.bind.
      ImageButtonsBinding locationIndicatorBinding = ImageButtonsBinding.bind(locationIndicator);

      id = com.solvovo.passenger.android.R.id.mapCenter;
      View mapCenter = ViewBindings.findChildViewById(rootView, id);
      if (mapCenter == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.simpleMarkerOverMap;
      SimpleMarkerOverMap simpleMarkerOverMap = ViewBindings.findChildViewById(rootView, id);
      if (simpleMarkerOverMap == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.sliderShadow;
      ImageView sliderShadow = ViewBindings.findChildViewById(rootView, id);
      if (sliderShadow == null) {
        break missingId;
      }

      // The toolbar id constant is taken from another library's R class, and the lookup depends
      // only on the numeric id matching a view in this tree.
      id = com.adyen.checkout.adyen3ds2.R.id.toolbarView;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ChooseLocationFromMapBinding((ConstraintLayout) rootView, containerBinding, map,
          locationIndicatorBinding, mapCenter, simpleMarkerOverMap, sliderShadow, toolbar);
    }
    // For example, with the map found but no view under locationIndicator, id holds the
    // locationIndicator id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
