/*
 * Binds a list row whose LinearLayout root carries an icon, a name text and a right-side indicator
 * image. inflate builds the row under an optional parent and passes it to bind, which checks the
 * three children in order and builds the binding only when all of them exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class PlaceTypeListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView placeListItemIcon;

  @NonNull
  public final TextView placeListItemName;

  @NonNull
  public final ImageView rightIndicator;

  public PlaceTypeListItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView placeListItemIcon, @NonNull TextView placeListItemName,
      @NonNull ImageView rightIndicator) {
    this.rootView = rootView;
    this.layout = layout;
    this.placeListItemIcon = placeListItemIcon;
    this.placeListItemName = placeListItemName;
    this.rightIndicator = rightIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaceTypeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so parent only shapes its layout parameters. With
    // attachToParent true, the method adds the row itself and parent must be non-null.
    View root = inflater.inflate(R.layout.place_type_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaceTypeListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup and reused as the layout field, so layout and rootView
      // are the same object. A root that is not a LinearLayout fails with ClassCastException
      // before any child is checked.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.placeListItemIcon;
      ImageView placeListItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (placeListItemIcon == null) {
        break missingId;
      }

      id = R.id.placeListItemName;
      TextView placeListItemName = ViewBindings.findChildViewById(rootView, id);
      if (placeListItemName == null) {
        break missingId;
      }

      id = R.id.rightIndicator;
      ImageView rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      return new PlaceTypeListItemBinding((LinearLayout) rootView, layout, placeListItemIcon,
          placeListItemName, rightIndicator);
    }
    // Only breaks reach here, carrying the id of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
