/*
 * Binds the marker_bubble layout to typed fields. inflate builds the layout and delegates to bind,
 * which looks up five child views in order and stops at the first missing one with a
 * NullPointerException naming its id. The root itself is cast to FrameLayout and stored twice.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.FittedTextView;
import com.solvovo.passenger.android.R;

public final class MarkerBubbleBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView markerArrowPin;

  @NonNull
  public final FittedTextView markerBody;

  @NonNull
  public final FrameLayout markerData;

  /**
   * The same object as rootView: bind casts the root once and passes it to both parameters.
   */
  @NonNull
  public final FrameLayout rootContainer;

  @NonNull
  public final LinearLayout markerDataStandalone;

  @NonNull
  public final ProgressBar markerLoader;

  public MarkerBubbleBinding(@NonNull FrameLayout rootView, @NonNull ImageView markerArrowPin,
      @NonNull FittedTextView markerBody, @NonNull FrameLayout markerData,
      @NonNull FrameLayout rootContainer, @NonNull LinearLayout markerDataStandalone,
      @NonNull ProgressBar markerLoader) {
    this.rootView = rootView;
    this.markerArrowPin = markerArrowPin;
    this.markerBody = markerBody;
    this.markerData = markerData;
    this.rootContainer = rootContainer;
    this.markerDataStandalone = markerDataStandalone;
    this.markerLoader = markerLoader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate variant, so callers always supply the parent and the attach flag.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static MarkerBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the bubble's own root, which bind requires.
    // Attaching is then done explicitly afterwards.
    View root = inflater.inflate(R.layout.marker_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerBubbleBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the constructor call to the error path, and id still holds the id of the
    // view that was missing.
    missingId: {
      id = R.id.markerArrowPin;
      ImageView markerArrowPin = ViewBindings.findChildViewById(rootView, id);
      if (markerArrowPin == null) {
        break missingId;
      }

      id = R.id.markerBody;
      FittedTextView markerBody = ViewBindings.findChildViewById(rootView, id);
      if (markerBody == null) {
        break missingId;
      }

      id = R.id.markerData;
      FrameLayout markerData = ViewBindings.findChildViewById(rootView, id);
      if (markerData == null) {
        break missingId;
      }

      // The cast happens before the markerDataStandalone and markerLoader lookups, so a root that
      // is not a FrameLayout throws ClassCastException before those views are checked.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.markerDataStandalone;
      LinearLayout markerDataStandalone = ViewBindings.findChildViewById(rootView, id);
      if (markerDataStandalone == null) {
        break missingId;
      }

      id = R.id.markerLoader;
      ProgressBar markerLoader = ViewBindings.findChildViewById(rootView, id);
      if (markerLoader == null) {
        break missingId;
      }

      return new MarkerBubbleBinding(rootContainer, markerArrowPin, markerBody,
          markerData, rootContainer, markerDataStandalone, markerLoader);
    }
    // getResourceName gives the package:type/entry name of the first missing id for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
