/*
 * Binds a ConstraintLayout whose only looked-up child is the feature flags RecyclerView. With no
 * inflate methods, bind works on a root inflated elsewhere. It finds the list by id, reuses the
 * root as contentRoot, and throws naming the id if the list is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class FeatureFlagsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView featureFlagsList;

  @NonNull
  public final ConstraintLayout contentRoot;

  public FeatureFlagsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView featureFlagsList, @NonNull ConstraintLayout contentRoot) {
    this.rootView = rootView;
    this.featureFlagsList = featureFlagsList;
    this.contentRoot = contentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeatureFlagsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.featureFlagsList;
      RecyclerView featureFlagsList = ViewBindings.findChildViewById(rootView, id);
      if (featureFlagsList == null) {
        break missingId;
      }

      // contentRoot needs no lookup because it is the root. The cast runs only after the list was
      // found, so a missing list is reported before a wrong root type.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      return new FeatureFlagsBinding((ConstraintLayout) rootView, featureFlagsList, contentRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
