/*
 * Binds the confirm-place map layout by finding the map, the toolbar and the nested panel under
 * the root, failing if any is missing. The panel is bound through ViewConfirmPlaceMapBinding.bind.
 * The single inflate has no parent overload and always inflates detached.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.toolbar.Toolbar;
import com.solvovo.passenger.android.R;

/**
 * Binding for activity_confirm_place_map: the map, the toolbar over it and the pickup point's panel.
 */
public final class ActivityConfirmPlaceMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CydazaGoogleMapView map;

  @NonNull
  public final Toolbar toolbarView;

  /**
   * A binding of the included panel layout rather than a plain View, built from the view found
   * under the containerBinding id.
   */
  @NonNull
  public final ViewConfirmPlaceMapBinding containerBinding;

  public ActivityConfirmPlaceMapBinding(@NonNull FrameLayout rootView, @NonNull CydazaGoogleMapView map,
      @NonNull Toolbar toolbarView, @NonNull ViewConfirmPlaceMapBinding containerBinding) {
    this.rootView = rootView;
    this.map = map;
    this.toolbarView = toolbarView;
    this.containerBinding = containerBinding;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmPlaceMapBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is attached to nothing; the caller adds it to a window or parent.
    return bind(inflater.inflate(R.layout.activity_confirm_place_map, null, false));
  }

  @NonNull
  public static ActivityConfirmPlaceMapBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break out of the labeled block leaves id on the first
    // missing view: a layout lacking the toolbar fails naming toolbarView.
    missingId: {
      id = R.id.map;
      CydazaGoogleMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.containerBinding;
      View containerBinding = ViewBindings.findChildViewById(rootView, id);
      if (containerBinding == null) {
        break missingId;
      }

      return new ActivityConfirmPlaceMapBinding((FrameLayout) rootView, map, toolbarView,
          ViewConfirmPlaceMapBinding.bind(containerBinding));
    }
    // getResourceName turns the id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
