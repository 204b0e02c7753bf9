/*
 * Holds the shared-vehicle booked sheet's views. These run from the two Compose hosts for the
 * header and the advertisement, through the reservation, vehicle and cost views, to the cancel and
 * start buttons. bind takes an inflated root, looks every view up by id and hands them to the
 * private constructor with the root cast to LinearLayout. The binding does no other work.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.movo.presentation.customView.AssetCostView;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_asset_sharing_booked: the shared-vehicle booked sheet's header, reservation
 * time, vehicle, booking cost, advertisement and the cancel and start buttons.
 */
public final class FragmentMibeNixBookedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Hosts Compose content; the binding itself sets none.
   */
  @NonNull
  public final ComposeView stateHeader;

  @NonNull
  public final LinearLayout stateContainer;

  @NonNull
  public final TextView reservationTime;

  @NonNull
  public final ImageView assetIcon;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final TextView assetReference;

  @NonNull
  public final TextView assetAutonomy;

  @NonNull
  public final AssetCostView assetCostView;

  /**
   * A second Compose host, for the advertisement; it is found and stored like the header.
   */
  @NonNull
  public final ComposeView adComposeView;

  @NonNull
  public final BrandButton cancelButton;

  @NonNull
  public final BrandButton startButton;

  /**
   * Private, so bind is the only way to build one. The root and eleven views arrive in the order
   * bind lists them.
   */
  private FragmentMibeNixBookedBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView stateHeader, @NonNull LinearLayout stateContainer,
      @NonNull TextView reservationTime, @NonNull ImageView assetIcon, @NonNull TextView assetName,
      @NonNull TextView assetReference, @NonNull TextView assetAutonomy,
      @NonNull AssetCostView assetCostView, @NonNull ComposeView adComposeView,
      @NonNull BrandButton cancelButton, @NonNull BrandButton startButton) {
    this.rootView = rootView;
    this.stateHeader = stateHeader;
    this.stateContainer = stateContainer;
    this.reservationTime = reservationTime;
    this.assetIcon = assetIcon;
    this.assetName = assetName;
    this.assetReference = assetReference;
    this.assetAutonomy = assetAutonomy;
    this.assetCostView = assetCostView;
    this.adComposeView = adComposeView;
    this.cancelButton = cancelButton;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a root that is already inflated; this binding has no inflate of its own.
   */
  @NonNull
  public static FragmentMibeNixBookedBinding bind(@NonNull View rootView) {
    // Each findViewById result is passed on as it is returned, cast to the matching constructor
    // parameter's type. A view of another type, or a root that is not a LinearLayout, throws
    // ClassCastException.
    return new FragmentMibeNixBookedBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.stateHeader),
        rootView.findViewById(R.id.stateContainer),
        rootView.findViewById(R.id.reservationTime),
        rootView.findViewById(R.id.assetIcon),
        rootView.findViewById(R.id.assetName),
        rootView.findViewById(R.id.assetReference),
        rootView.findViewById(R.id.assetAutonomy),
        rootView.findViewById(R.id.assetCostView),
        rootView.findViewById(R.id.adComposeView),
        rootView.findViewById(R.id.cancelButton),
        rootView.findViewById(R.id.startButton));
  }
}
