/*
 * Holds typed references to the views of the asset sharing finish picture layout, whose root is a
 * ConstraintLayout. Both inflate overloads lead to bind: the one-argument form inflates with no
 * parent, and the three-argument form may attach the result to a parent. bind looks up ten
 * required descendants in a fixed order and either builds the holder or throws for the first one
 * that is missing. A layout change that drops or renames any of those ids therefore fails at bind
 * time, not later when a field is used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.solvovo.passenger.android.R;

public final class MibeNixJalnoRiaBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView assetImage;

  @NonNull
  public final AppCompatImageView assetTypeImage;

  @NonNull
  public final BrandButton button;

  @NonNull
  public final BrandButton confirmButton;

  /**
   * This is the same object as rootView; bind takes it by cast, not by id lookup.
   */
  @NonNull
  public final ConstraintLayout pictureLayout;

  /**
   * Bound from the id grPreviewPicture, so the field name and the layout id differ.
   */
  @NonNull
  public final Group previewPictureGroup;

  /**
   * Bound from the id grTakePictureViews, so the field name and the layout id differ.
   */
  @NonNull
  public final Group takePictureGroup;

  @NonNull
  public final AppCompatTextView hintSubtitle;

  @NonNull
  public final AppCompatTextView hintTitle;

  @NonNull
  public final BrandButton retryButton;

  @NonNull
  public final AppCompatTextView skipButton;

  public MibeNixJalnoRiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView assetImage, @NonNull AppCompatImageView assetTypeImage,
      @NonNull BrandButton button, @NonNull BrandButton confirmButton,
      @NonNull ConstraintLayout pictureLayout, @NonNull Group previewPictureGroup,
      @NonNull Group takePictureGroup, @NonNull AppCompatTextView hintSubtitle,
      @NonNull AppCompatTextView hintTitle, @NonNull BrandButton retryButton,
      @NonNull AppCompatTextView skipButton) {
    this.rootView = rootView;
    this.assetImage = assetImage;
    this.assetTypeImage = assetTypeImage;
    this.button = button;
    this.confirmButton = confirmButton;
    this.pictureLayout = pictureLayout;
    this.previewPictureGroup = previewPictureGroup;
    this.takePictureGroup = takePictureGroup;
    this.hintSubtitle = hintSubtitle;
    this.hintTitle = hintTitle;
    this.retryButton = retryButton;
    this.skipButton = skipButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MibeNixJalnoRiaBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the root's layout_ attributes, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MibeNixJalnoRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here because inflating with true would return the parent, and
    // bind needs the new root. When a parent is given, it still supplies layout params for the
    // root.
    View root = inflater.inflate(R.layout.activity_asset_sharing_finish_picture, parent, false);
    // Attaching needs a non-null parent; passing true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MibeNixJalnoRiaBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it names the view that was not found.
    int id;
    missingId: {
      id = R.id_2.assetImage;
      ShapeableImageView assetImage = ViewBindings.findChildViewById(rootView, id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id_2.assetTypeImage;
      AppCompatImageView assetTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeImage == null) {
        break missingId;
      }

      id = R.id_2.button;
      BrandButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id_2.confirmButton;
      BrandButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the descendants of rootView, so the field for
      // the root itself comes from a cast. This cast throws ClassCastException if the root is not
      // a ConstraintLayout, but only after the four earlier lookups have succeeded.
      ConstraintLayout pictureLayout = (ConstraintLayout) rootView;

      id = R.id_2.grPreviewPicture;
      Group previewPictureGroup = ViewBindings.findChildViewById(rootView, id);
      if (previewPictureGroup == null) {
        break missingId;
      }

      id = R.id_2.grTakePictureViews;
      Group takePictureGroup = ViewBindings.findChildViewById(rootView, id);
      if (takePictureGroup == null) {
        break missingId;
      }

      id = R.id_2.hintSubtitle;
      AppCompatTextView hintSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (hintSubtitle == null) {
        break missingId;
      }

      id = R.id_2.hintTitle;
      AppCompatTextView hintTitle = ViewBindings.findChildViewById(rootView, id);
      if (hintTitle == null) {
        break missingId;
      }

      id = R.id_2.retryButton;
      BrandButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id_2.skipButton;
      AppCompatTextView skipButton = ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      return new MibeNixJalnoRiaBinding((ConstraintLayout) rootView, assetImage,
          assetTypeImage, button, confirmButton, pictureLayout, previewPictureGroup,
          takePictureGroup, hintSubtitle, hintTitle, retryButton, skipButton);
    }
    // getResourceName turns the failed id into its full resource name for the message. For
    // example, a layout without retryButton reaches this line with id set to R.id_2.retryButton,
    // after the eight earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
