/*
 * Binds a list item made of a text label, an image and a selection indicator under a LinearLayout
 * root. inflate builds renderer_bottom_sheet_list_item and passes its root to bind. bind finds the
 * three children in order and throws a NullPointerException naming the first one that is absent.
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

public final class BottomSheetListItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomSheetListItem;

  @NonNull
  public final ImageView bottomSheetListItemImage;

  @NonNull
  public final ImageView bottomSheetListItemSelectedIndicator;

  public BottomSheetListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomSheetListItem, @NonNull ImageView bottomSheetListItemImage,
      @NonNull ImageView bottomSheetListItemSelectedIndicator) {
    this.rootView = rootView;
    this.bottomSheetListItem = bottomSheetListItem;
    this.bottomSheetListItemImage = bottomSheetListItemImage;
    this.bottomSheetListItemSelectedIndicator = bottomSheetListItemSelectedIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater uses parent only for layout parameters. When
    // attachToParent is true, the root is added by hand instead.
    View root = inflater.inflate(R.layout.renderer_bottom_sheet_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out here with id already set, so the code after the block always
    // reports the lookup that failed and never reaches the constructor.
    missingId: {
      id = R.id.bottomSheetListItem;
      TextView bottomSheetListItem = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetListItem == null) {
        break missingId;
      }

      id = R.id.bottomSheetListItemImage;
      ImageView bottomSheetListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetListItemImage == null) {
        break missingId;
      }

      id = R.id.bottomSheetListItemSelectedIndicator;
      ImageView bottomSheetListItemSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetListItemSelectedIndicator == null) {
        break missingId;
      }

      // The root is cast, not searched for. It must be a LinearLayout, or this throws
      // ClassCastException.
      return new BottomSheetListItemBinding((LinearLayout) rootView, bottomSheetListItem,
          bottomSheetListItemImage, bottomSheetListItemSelectedIndicator);
    }
    // getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
