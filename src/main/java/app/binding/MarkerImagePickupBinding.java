/*
 * Binds a map marker layout with a FrameLayout root, containing a constraint group, two frames and
 * a constraint layout, two text views and three image views. inflate creates the layout without
 * attaching it, adds it to the parent only if asked, then calls bind. bind looks up eight children
 * by id in order and throws, naming the first one missing. It also takes the root as
 * contentLayout, so rootView and contentLayout refer to one object. Lookups, casts and the
 * constructor run in that fixed sequence, with nothing stored until every view is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.movo.presentation.customView.RoundedImageView;
import com.solvovo.passenger.android.R;

public final class MarkerImagePickupBinding implements ViewBinding {
  /**
   * Same object as contentLayout; getRoot returns it.
   */
  @NonNull public final FrameLayout rootView;

  /**
   * A constraint Group, looked up like any other child; it lives under the root, not as the root.
   */
  @NonNull public final Group imagesGroup;

  @NonNull public final FrameLayout markerData;

  /**
   * Taken from the root by cast, not by id lookup.
   */
  @NonNull public final FrameLayout contentLayout;

  @NonNull public final ConstraintLayout markerDataStandalone;

  @NonNull public final TextView name;

  @NonNull public final RoundedImageView originImage;

  @NonNull public final ImageView shadowImage;

  @NonNull public final TextView title;

  @NonNull public final ImageView zoom;

  public MarkerImagePickupBinding(@NonNull FrameLayout rootView, @NonNull Group imagesGroup,
      @NonNull FrameLayout markerData, @NonNull FrameLayout contentLayout,
      @NonNull ConstraintLayout markerDataStandalone, @NonNull TextView name,
      @NonNull RoundedImageView originImage, @NonNull ImageView shadowImage,
      @NonNull TextView title, @NonNull ImageView zoom) {
    this.rootView = rootView;
    this.imagesGroup = imagesGroup;
    this.markerData = markerData;
    this.contentLayout = contentLayout;
    this.markerDataStandalone = markerDataStandalone;
    this.name = name;
    this.originImage = originImage;
    this.shadowImage = shadowImage;
    this.title = title;
    this.zoom = zoom;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerImagePickupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachToParent false keeps the returned view
    // the marker root so bind can cast it.
    View root = inflater.inflate(R.layout.marker_image_pickup, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerImagePickupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Leaving this block by break skips the return, and id then names the one child that was not
    // found.
    missingId: {
      id = R.id.imagesGroup;
      Group imagesGroup = ViewBindings.findChildViewById(rootView, id);
      if (imagesGroup == null) {
        break missingId;
      }

      id = R.id.markerData;
      FrameLayout markerData = ViewBindings.findChildViewById(rootView, id);
      if (markerData == null) {
        break missingId;
      }

      // Cast mid-sequence: a root that is not a FrameLayout throws ClassCastException here. A
      // missing images group or marker frame is still reported, but none of the later six lookups
      // is reached.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.markerDataStandalone;
      ConstraintLayout markerDataStandalone = ViewBindings.findChildViewById(rootView, id);
      if (markerDataStandalone == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.originImage;
      // The origin image must be a RoundedImageView; a plain image view with this id fails on the
      // cast rather than with the missing-view error.
      RoundedImageView originImage = ViewBindings.findChildViewById(rootView, id);
      if (originImage == null) {
        break missingId;
      }

      id = R.id.shadowImage;
      ImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
      if (shadowImage == null) {
        break missingId;
      }

      // The title id is read from a library's R class; it matches only if the layout's title view
      // uses that same id.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.zoom;
      ImageView zoom = ViewBindings.findChildViewById(rootView, id);
      if (zoom == null) {
        break missingId;
      }

      // The root is cast again for rootView, the same instance already stored as contentLayout.
      return new MarkerImagePickupBinding((FrameLayout) rootView, imagesGroup, markerData,
          contentLayout, markerDataStandalone, name, originImage, shadowImage, title, zoom);
    }
    // Builds the message from the full resource name of the id left in place by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
