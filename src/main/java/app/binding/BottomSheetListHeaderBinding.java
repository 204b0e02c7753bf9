/*
 * Binds a bottom sheet list header layout whose root is a LinearLayout holding a header text and
 * an image. inflate inflates the layout without attaching it, optionally adds it to a parent, and
 * passes the root to bind. bind finds both children or throws for the first one that is absent.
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

public final class BottomSheetListHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomSheetListHeader;

  @NonNull
  public final ImageView bottomSheetListItemImage;

  public BottomSheetListHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomSheetListHeader, @NonNull ImageView bottomSheetListItemImage) {
    this.rootView = rootView;
    this.bottomSheetListHeader = bottomSheetListHeader;
    this.bottomSheetListItemImage = bottomSheetListItemImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflated root, not the parent, is returned for bind; the
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.renderer_bottom_sheet_list_header, parent, false);
    // A true value needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Both ids are read from R.id, so the layout's views must carry exactly these ids for the
      // lookups to succeed.
      id = R.id.bottomSheetListHeader;
      TextView bottomSheetListHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetListHeader == null) {
        break missingId;
      }

      id = R.id.bottomSheetListItemImage;
      ImageView bottomSheetListItemImage = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetListItemImage == null) {
        break missingId;
      }

      return new BottomSheetListHeaderBinding((LinearLayout) rootView, bottomSheetListHeader,
          bottomSheetListItemImage);
    }
    // id holds whichever lookup failed, bottomSheetListHeader or bottomSheetListItemImage, when
    // the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
