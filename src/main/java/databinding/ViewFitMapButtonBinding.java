/*
 * Wraps view_fit_map_button, whose root ImageView is also exposed as fitMapButton. inflate loads
 * it detached, attaches it on request and passes the root to bind; ActivityJourneyBaseBinding also
 * calls bind directly on its fitMapLayout view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding of view_fit_map_button: the button that fits the map to its content, as its own root.
 */
public final class ViewFitMapButtonBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView fitMapButton;

  private ViewFitMapButtonBinding(@NonNull ImageView rootView, @NonNull ImageView fitMapButton) {
    this.rootView = rootView;
    this.fitMapButton = fitMapButton;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFitMapButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFitMapButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the ImageView root as the returned view, so bind's cast
    // sees it rather than parent.
    View root = inflater.inflate(R.layout.view_fit_map_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFitMapButtonBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root itself is the button; a root of any other view type throws ClassCastException.
    ImageView fitMapButton = (ImageView) rootView;
    return new ViewFitMapButtonBinding((ImageView) rootView, fitMapButton);
  }
}
