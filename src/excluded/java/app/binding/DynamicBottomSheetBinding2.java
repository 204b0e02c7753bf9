/*
 * Holds typed references to the views of a bottom-sheet layout whose root is a ConstraintLayout.
 * The static bind method looks up each required child by resource id in a fixed order. It then
 * either builds the binding through the constructor or throws a NullPointerException naming the
 * first id it could not find. The constructor only stores its arguments, so every lookup and check
 * happens in bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

public final class DynamicBottomSheetBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found under the id accept, so the field name and the layout id differ.
   */
  @NonNull
  public final BrandButton acceptButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final TextView dynamicBottomSheetMessage;

  @NonNull
  public final TextView dynamicBottomSheetTitle;

  /**
   * Found under the id ivCloseButton.
   */
  @NonNull
  public final ImageView closeImage;

  /**
   * Not looked up: bind passes the root itself here, so this is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View separator;

  public DynamicBottomSheetBinding2(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton acceptButton, @NonNull ImageView backImage,
      @NonNull TextView dynamicBottomSheetMessage, @NonNull TextView dynamicBottomSheetTitle,
      @NonNull ImageView closeImage, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView recyclerView, @NonNull View separator) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.backImage = backImage;
    this.dynamicBottomSheetMessage = dynamicBottomSheetMessage;
    this.dynamicBottomSheetTitle = dynamicBottomSheetTitle;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicBottomSheetBinding2 bind(@NonNull View rootView) {
    int id;
    // Labeled block: any break jumps past the return to the throw below, with id still holding the
    // lookup that failed.
    missingId:
    {
      // id is set before each lookup so the error message names the view that failed; for example,
      // if accept is found but back is not, the break leaves id as R.id.back.
      id = R.id.accept;
      // The generic result is cast to the declared type at this assignment, so a view of another
      // class under this id throws ClassCastException instead of yielding null.
      BrandButton acceptButton = ViewBindings.findChildViewById(rootView, R.id.accept);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, R.id.back);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.dynamicBottomSheetMessage;
      TextView dynamicBottomSheetMessage = ViewBindings.findChildViewById(rootView,
          R.id.dynamicBottomSheetMessage);
      if (dynamicBottomSheetMessage == null) {
        break missingId;
      }

      id = R.id.dynamicBottomSheetTitle;
      TextView dynamicBottomSheetTitle = ViewBindings.findChildViewById(rootView,
          R.id.dynamicBottomSheetTitle);
      if (dynamicBottomSheetTitle == null) {
        break missingId;
      }

      id = R.id.ivCloseButton;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, R.id.ivCloseButton);
      if (closeImage == null) {
        break missingId;
      }

      // This cast throws ClassCastException when the root is not a ConstraintLayout, and it runs
      // before the recyclerView and separator lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, R.id.separator);
      if (separator == null) {
        break missingId;
      }

      return new DynamicBottomSheetBinding2((ConstraintLayout) rootView, acceptButton, backImage,
          dynamicBottomSheetMessage, dynamicBottomSheetTitle, closeImage, contentLayout,
          recyclerView, separator);
    }
    // getResourceName returns the full name in package:type/entry form, and throws its own
    // exception if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
