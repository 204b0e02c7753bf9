/*
 * Keeps typed references to a vehicle chooser screen's LinearLayout root and twelve views under
 * it. These are a separator, a collapsed list and its container, error texts and an error view, a
 * bottom container with a ComposeView, three BrandButtons and a footer ComposeView. Here the
 * constructor itself does every lookup, so bind only casts the root and passes it in.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

import errors.ProductErrorView;

/**
 * Binding for fragment_vehicle_selector: the vehicle list, its error views, the order buttons and
 * the checkout's compose parts.
 */
public final class FragmentVehicleSelectorBinding implements ViewBinding {
  /**
   * The root is held as container and is what getRoot returns; every other field is found beneath
   * it.
   */
  @NonNull public final LinearLayout container;
  @NonNull public final View topSeparator;
  @NonNull public final FrameLayout collapsedContainer;
  @NonNull public final RecyclerView vehicleTypeCollapsed;
  @NonNull public final TextView inViewErrorTitle;
  @NonNull public final TextView inViewErrorSubtitle;
  @NonNull public final ProductErrorView errorView;
  @NonNull public final LinearLayout bottomContainer;
  @NonNull public final ComposeView checkoutComposeView;
  @NonNull public final BrandButton vehicleTypeOrderButton;
  @NonNull public final BrandButton vehicleTypeSeeAvailableButton;
  @NonNull public final BrandButton vehicleTosUnacceptedButton;
  @NonNull public final ComposeView footerComposeView;

  /**
   * Private, so bind is the only way in from outside. Each field's type sets the type of its
   * findViewById result, so a view of another type under an id throws ClassCastException during
   * construction. Lookups search the whole subtree under container.
   */
  private FragmentVehicleSelectorBinding(@NonNull LinearLayout container) {
    this.container = container;
    // topSeparator is typed as plain View, so any view under that id is accepted.
    this.topSeparator = container.findViewById(R.id.topSeparator);
    this.collapsedContainer = container.findViewById(R.id.collapsedContainer);
    this.vehicleTypeCollapsed = container.findViewById(R.id.vehicleTypeCollapsed);
    this.inViewErrorTitle = container.findViewById(R.id.inViewErrorTitle);
    this.inViewErrorSubtitle = container.findViewById(R.id.inViewErrorSubtitle);
    this.errorView = container.findViewById(R.id.errorView);
    this.bottomContainer = container.findViewById(R.id.bottomContainer);
    this.checkoutComposeView = container.findViewById(R.id.checkoutComposeView);
    this.vehicleTypeOrderButton = container.findViewById(R.id.vehicleTypeOrderButton);
    this.vehicleTypeSeeAvailableButton = container.findViewById(R.id.vehicleTypeSeeAvailableButton);
    this.vehicleTosUnacceptedButton = container.findViewById(R.id.vehicleTosUnacceptedButton);
    this.footerComposeView = container.findViewById(R.id.footerComposeView);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static FragmentVehicleSelectorBinding bind(@NonNull View rootView) {
    // A root that is not a LinearLayout fails this cast before any child lookup runs.
    return new FragmentVehicleSelectorBinding((LinearLayout) rootView);
  }
}
