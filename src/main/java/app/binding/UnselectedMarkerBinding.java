/*
 * Binds the unselected asset marker layout: a ConstraintLayout root with one required
 * AppCompatImageView. Both inflate overloads reach bind with the new root, and bind either returns
 * the holder or throws if the icon id is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class UnselectedMarkerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView unselectedIcon;

  public UnselectedMarkerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView unselectedIcon) {
    this.rootView = rootView;
    this.unselectedIcon = unselectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnselectedMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater does not apply the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnselectedMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the root itself is returned for bind; attaching,
    // when asked for, is done by addView.
    View root = inflater.inflate(R.layout.view_marker_asset_unselected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnselectedMarkerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.unselectedIcon;
      AppCompatImageView unselectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (unselectedIcon == null) {
        break missingId;
      }

      // The root is cast only after the icon was found; a root that is not a ConstraintLayout then
      // throws ClassCastException.
      return new UnselectedMarkerBinding((ConstraintLayout) rootView, unselectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
