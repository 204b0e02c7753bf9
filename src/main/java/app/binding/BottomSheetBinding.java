/*
 * Binds a bottom sheet whose RelativeLayout root holds a blocking linear layout, a title, a
 * message and an image, a cancel button, two progress bars, a scrollable options container and a
 * list. Only bind is provided, so the caller inflates the layout and passes its root. bind reads
 * nine children by id in a fixed order, casts the root for contentLayout, and throws naming the
 * first id it cannot find. On success every public field is non-null and contentLayout is the same
 * object as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.options_bottom_sheet.BlockingLinearLayout;
import com.solvovo.passenger.android.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found by the blockingLinearLayout id, not by an id matching the field name.
   */
  @NonNull
  public final BlockingLinearLayout bottomSheet;

  /**
   * Alias of rootView, so any change made through one is seen through the other.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView sheetImage;

  @NonNull
  public final TextView sheetMessage;

  @NonNull
  public final TextView sheetTitle;

  /**
   * loader and loaderTop are separate ProgressBars found under different ids, and both must exist
   * for bind to succeed.
   */
  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final ProgressBar loaderTop;

  @NonNull
  public final NestedScrollView optionsContainer;

  @NonNull
  public final RecyclerView recyclerView;

  public BottomSheetBinding(@NonNull RelativeLayout rootView,
      @NonNull BlockingLinearLayout bottomSheet, @NonNull RelativeLayout contentLayout,
      @NonNull Button cancelButton, @NonNull ImageView sheetImage, @NonNull TextView sheetMessage,
      @NonNull TextView sheetTitle, @NonNull ProgressBar loader, @NonNull ProgressBar loaderTop,
      @NonNull NestedScrollView optionsContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.contentLayout = contentLayout;
    this.cancelButton = cancelButton;
    this.sheetImage = sheetImage;
    this.sheetMessage = sheetMessage;
    this.sheetTitle = sheetTitle;
    this.loader = loader;
    this.loaderTop = loaderTop;
    this.optionsContainer = optionsContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blockingLinearLayout;
      BlockingLinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a RelativeLayout throws
      // ClassCastException only after the bottom sheet child has been found.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // The three dynamicBottomSheet ids map to sheetImage, sheetMessage and sheetTitle; the field
      // names drop the prefix.
      id = R.id.dynamicBottomSheetImage;
      ImageView sheetImage = ViewBindings.findChildViewById(rootView, id);
      if (sheetImage == null) {
        break missingId;
      }

      id = R.id.dynamicBottomSheetMessage;
      TextView sheetMessage = ViewBindings.findChildViewById(rootView, id);
      if (sheetMessage == null) {
        break missingId;
      }

      id = R.id.dynamicBottomSheetTitle;
      TextView sheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (sheetTitle == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderTop;
      ProgressBar loaderTop = ViewBindings.findChildViewById(rootView, id);
      if (loaderTop == null) {
        break missingId;
      }

      id = R.id.nestedScrollOptionsContainer;
      NestedScrollView optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new BottomSheetBinding((RelativeLayout) rootView, bottomSheet, contentLayout,
          cancelButton, sheetImage, sheetMessage, sheetTitle, loader, loaderTop, optionsContainer,
          recyclerView);
    }
    // Reached only through a break, with id holding the last id tried. For example, if loaderTop
    // is absent the message names R.id.loaderTop even though loader was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
