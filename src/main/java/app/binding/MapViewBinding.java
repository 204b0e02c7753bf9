/*
 * Wraps the view_map layout: a FrameLayout root holding a ComposeView, a loading FrameLayout with
 * a ProgressBar, a MapView from Google Play services, a SimpleMarkerOverMap and a StaticLayer.
 * inflate inflates the layout without attaching it, adds it to the parent on request, and calls
 * bind. bind finds all six children in field order, and any missing one stops it with an exception
 * naming that id. The binding only holds references; no MapView lifecycle calls are made here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.map.StaticLayer;
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap;
import com.google.android.gms.maps.MapView;
import com.solvovo.passenger.android.R;

public final class MapViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ComposeView composable;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final SimpleMarkerOverMap movableMarker;

  @NonNull
  public final StaticLayer staticLayer;

  public MapViewBinding(@NonNull FrameLayout rootView, @NonNull ComposeView composable,
      @NonNull FrameLayout loadingContainer, @NonNull ProgressBar loadingView,
      @NonNull MapView mapView, @NonNull SimpleMarkerOverMap movableMarker,
      @NonNull StaticLayer staticLayer) {
    this.rootView = rootView;
    this.composable = composable;
    this.loadingContainer = loadingContainer;
    this.loadingView = loadingView;
    this.mapView = mapView;
    this.movableMarker = movableMarker;
    this.staticLayer = staticLayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null.
    View root = inflater.inflate(R.layout.view_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // For example, with loadingView absent, composable and loadingContainer are found, id becomes
    // R.id.loadingView, and mapView, movableMarker and staticLayer are never searched.
    missingId: {
      id = R.id.composable;
      ComposeView composable = ViewBindings.findChildViewById(rootView, id);
      if (composable == null) {
        break missingId;
      }

      // The field loadingContainer is found under the layout id loadingContainerView.
      id = R.id.loadingContainerView;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.movableMarker;
      SimpleMarkerOverMap movableMarker = ViewBindings.findChildViewById(rootView, id);
      if (movableMarker == null) {
        break missingId;
      }

      id = R.id.staticLayer;
      StaticLayer staticLayer = ViewBindings.findChildViewById(rootView, id);
      if (staticLayer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeds; another root type throws
      // ClassCastException.
      return new MapViewBinding((FrameLayout) rootView, composable, loadingContainer, loadingView,
          mapView, movableMarker, staticLayer);
    }
    // The failed lookup's id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
