/*
 * Binds view_marker_asset_cluster, a ConstraintLayout holding a cluster image and a text view.
 * inflate builds the tree, adds it to a parent if asked, and hands the root to bind. bind finds
 * both children by id, casts the root, and returns the binding or throws naming the first missing
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class MarkerAssetClusterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView clusterImage;

  @NonNull
  public final TextView text;

  public MarkerAssetClusterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView clusterImage, @NonNull TextView text) {
    this.rootView = rootView;
    this.clusterImage = clusterImage;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerAssetClusterBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless variant: nothing is attached, and the root's XML layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarkerAssetClusterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated without attaching, so bind gets this layout's root; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_marker_asset_cluster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerAssetClusterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // clusterImage is searched first, then text. id is reassigned before each search so that the
    // throw below names whichever one was null.
    missingId: {
      id = R.id.clusterImage;
      AppCompatImageView clusterImage = ViewBindings.findChildViewById(rootView, id);
      if (clusterImage == null) {
        break missingId;
      }

      // The text view's id comes from androidx.media's R class rather than the app's R.
      id = androidx.media.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root cast happens only once both children were found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new MarkerAssetClusterBinding((ConstraintLayout) rootView, clusterImage, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
