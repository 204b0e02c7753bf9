/*
 * Binds the journey map screen, whose root view is itself the custom map view and which holds one
 * toolbar. The two inflate variants create the layout, the short one with no parent, and then pass
 * the root to bind. bind casts the root to the map type, looks up the toolbar by id and throws
 * with the toolbar id's resource name if it is absent. rootView and mapView end up as the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.toolbar.Toolbar;

public final class JourneyMapBinding implements ViewBinding {
  /**
   * The root of the layout and the map at once; mapView refers to this same object.
   */
  @NonNull public final CydazaGoogleMapView rootView;

  @NonNull public final CydazaGoogleMapView mapView;

  @NonNull public final Toolbar toolbar;

  public JourneyMapBinding(@NonNull CydazaGoogleMapView rootView, @NonNull CydazaGoogleMapView mapView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CydazaGoogleMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the map root itself, which bind needs, rather
    // than the parent.
    View root = inflater.inflate(R.layout.activity_journey_map, parent,
        false);
    if (attachToParent) {
      // Only reached with a non-null parent when attachToParent is true; a null parent with true
      // fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyMapBinding bind(@NonNull View rootView) {
    // The root view itself is the map; only the toolbar has to be looked up.
    String missingId;
    missingId: {
      // The cast comes before the lookup. A root that is not a CydazaGoogleMapView throws
      // ClassCastException before toolbar is checked.
      CydazaGoogleMapView mapView = (CydazaGoogleMapView) rootView;

      int id = R.id.toolbarView;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        // Here the name is resolved before the break, so missingId holds a String rather than an
        // id, and the throw below only formats it.
        missingId = rootView.getResources().getResourceName(id);
        break missingId;
      }

      // The root is cast again for rootView, so both fields point at the one map instance.
      return new JourneyMapBinding((CydazaGoogleMapView) rootView, mapView, toolbar);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
