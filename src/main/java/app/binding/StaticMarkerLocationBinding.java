/*
 * Binds a marker layout under a ConstraintLayout root: a guideline, a Space, and three images for
 * the marker, its base and its shadow. inflate creates the layout, attaches it when asked and
 * passes its root to bind. bind looks up five children by id in order and throws a
 * NullPointerException with the resource name of the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class StaticMarkerLocationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Guideline, an invisible helper that other views in the layout can be
   * positioned against.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * Typed as Space, not Guideline; a view of any other class under this id makes the assignment in
   * bind throw ClassCastException.
   */
  @NonNull
  public final Space guidelineForShadow;

  @NonNull
  public final ImageView marker;

  @NonNull
  public final ImageView markerBase;

  @NonNull
  public final ImageView markerShadow;

  public StaticMarkerLocationBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull Space guidelineForShadow, @NonNull ImageView marker,
      @NonNull ImageView markerBase, @NonNull ImageView markerShadow) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.guidelineForShadow = guidelineForShadow;
    this.marker = marker;
    this.markerBase = markerBase;
    this.markerShadow = markerShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaticMarkerLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // Every id assignment precedes its lookup, so after a break id holds the failed view's id;
      // for example, with guideline and guidelineForShadow present but marker absent, the message
      // names marker.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.guidelineForShadow;
      Space guidelineForShadow = ViewBindings.findChildViewById(rootView,
          com.solvovo.passenger.android.R.id.guidelineForShadow);
      if (guidelineForShadow == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.marker;
      ImageView marker = ViewBindings.findChildViewById(rootView,
          com.solvovo.passenger.android.R.id.marker);
      if (marker == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.markerBase;
      ImageView markerBase = ViewBindings.findChildViewById(rootView,
          com.solvovo.passenger.android.R.id.markerBase);
      if (markerBase == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.markerShadow;
      ImageView markerShadow = ViewBindings.findChildViewById(rootView,
          com.solvovo.passenger.android.R.id.markerShadow);
      if (markerShadow == null) {
        break missingId;
      }

      // The root cast comes last, after all five children are found, so a root of the wrong class
      // fails with ClassCastException only here.
      return new StaticMarkerLocationBinding((ConstraintLayout) rootView, guideline,
          guidelineForShadow, marker, markerBase, markerShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StaticMarkerLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the inflater returns the layout's own root and uses
    // parent only for layout parameters.
    View root = inflater.inflate(com.solvovo.passenger.android.R.layout.static_marker_location,
        parent, false);
    // A true flag needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
