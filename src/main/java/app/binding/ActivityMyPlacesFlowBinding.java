/*
 * Binds a LinearLayout root holding a FrameLayout container and a PlainToolbar. The one-argument
 * inflate delegates with no parent and no attaching, while the three-argument one inflates and
 * then calls bind. bind resolves containerPlaces before toolbarView and throws a
 * NullPointerException that names the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class ActivityMyPlacesFlowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerPlaces;

  @NonNull
  public final PlainToolbar toolbarView;

  public ActivityMyPlacesFlowBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerPlaces, @NonNull PlainToolbar toolbarView) {
    this.rootView = rootView;
    this.containerPlaces = containerPlaces;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPlacesFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPlacesFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the view is added by hand below only when
    // asked. With a null parent, attachToParent must therefore be false.
    View root = inflater.inflate(R.layout.activity_my_places_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPlacesFlowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.containerPlaces;
      FrameLayout containerPlaces = ViewBindings.findChildViewById(rootView, id);
      if (containerPlaces == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      PlainToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // The root is cast only after both children are found, so a missing child is reported before
      // a wrongly typed root would be.
      return new ActivityMyPlacesFlowBinding((LinearLayout) rootView, containerPlaces,
          toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
