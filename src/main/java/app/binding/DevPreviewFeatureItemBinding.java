/*
 * Binds a card list item that shows a checkbox image, a name and a description, found by id under
 * a CardView root. Inflate hands the new tree to bind, which either returns the binding or throws
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

/**
 * A view binding class for the layout {@code renderer_dev_preview_feature_item}.
 */
public final class DevPreviewFeatureItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  public DevPreviewFeatureItemBinding(@NonNull final CardView rootLayout,
      @NonNull final ImageView checkbox, @NonNull final TextView description,
      @NonNull final TextView name) {
    this.rootLayout = rootLayout;
    this.checkbox = checkbox;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DevPreviewFeatureItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflated without attaching, so the returned view is the card itself; when attachToParent is
    // true the parent must be non-null for addView.
    final View root = inflater.inflate(
        com.solvovo.passenger.android.R.layout.renderer_dev_preview_feature_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DevPreviewFeatureItemBinding bind(@NonNull final View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The imported R supplies only the checkbox id, while the layout, description and name come
      // from the fully qualified R class, so changing the import changes which id is looked up
      // here.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast to CardView only after all three children are found, so a wrong root type
      // surfaces as a ClassCastException, not the missing-view error.
      return new DevPreviewFeatureItemBinding((CardView) rootView, checkbox, description, name);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
