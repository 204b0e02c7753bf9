/*
 * Binds an inflated dialog layout with a ConstraintLayout root to typed references for a dismiss
 * text view, an image, a title, a divider and a background view. bind is the only entry point. It
 * checks five children in a fixed order and either returns a binding that holds all of them or
 * throws, naming the first one that is absent.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class ImageDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView buttonDismiss;

  /**
   * Found under R.id.ivImage, so when this view is missing the exception names ivImage, not the
   * field name.
   */
  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final View titleDivider;

  /**
   * Found under R.id.tvTitle, so a failure is reported as tvTitle rather than title.
   */
  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View viewBackground;

  public ImageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView buttonDismiss, @NonNull AppCompatImageView image,
      @NonNull View titleDivider, @NonNull AppCompatTextView title,
      @NonNull View viewBackground) {
    this.rootView = rootView;
    this.buttonDismiss = buttonDismiss;
    this.image = image;
    this.titleDivider = titleDivider;
    this.title = title;
    this.viewBackground = viewBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDialogBinding bind(@NonNull View rootView) {
    // Lookups run in the order buttonDismiss, ivImage, titleDivider, tvTitle, viewBackground. If
    // both ivImage and tvTitle are missing, id is R.id.ivImage at the break, and tvTitle is never
    // checked or reported.
    int id;
    missingId: {
      id = R.id.buttonDismiss;
      AppCompatTextView buttonDismiss = ViewBindings.findChildViewById(rootView, id);
      if (buttonDismiss == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.viewBackground;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException for a root that is not a ConstraintLayout,
      // even after all five children were found.
      return new ImageDialogBinding((ConstraintLayout) rootView, buttonDismiss, image,
          titleDivider, title, viewBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
