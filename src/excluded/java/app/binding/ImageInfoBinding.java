/*
 * Gives typed access to the child views of an image info screen whose root is a ConstraintLayout.
 * Only bind is offered, so the caller must already hold the inflated root view. bind looks each
 * child up by id and either returns a binding with every field populated or throws an exception
 * naming the first view it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Every field is final and set once by the constructor, so a binding stays tied to the views it
 * was built from for its whole life.
 */
public final class ImageInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imageBackButton;

  @NonNull
  public final FrameLayout imageContent;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final Guideline imageInfoGuideline;

  @NonNull
  public final BrandButton mainButton;

  @NonNull
  public final BrandButton secondaryButton;

  @NonNull
  public final TextView subtitleInfo;

  @NonNull
  public final TextView titleInfo;

  @NonNull
  public final ProgressBar uploadProgress;

  /**
   * Stores the given views as they are, with no checks; bind is the path that guarantees each
   * argument was actually found in the layout.
   */
  public ImageInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView imageBackButton,
      @NonNull FrameLayout imageContent, @NonNull ImageView imageInfo,
      @NonNull Guideline imageInfoGuideline, @NonNull BrandButton mainButton,
      @NonNull BrandButton secondaryButton, @NonNull TextView subtitleInfo,
      @NonNull TextView titleInfo, @NonNull ProgressBar uploadProgress) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.imageBackButton = imageBackButton;
    this.imageContent = imageContent;
    this.imageInfo = imageInfo;
    this.imageInfoGuideline = imageInfoGuideline;
    this.mainButton = mainButton;
    this.secondaryButton = secondaryButton;
    this.subtitleInfo = subtitleInfo;
    this.titleInfo = titleInfo;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageInfoBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // Lookups run in field order and stop at the first miss. When several views are absent, only
    // the earliest one is reported, for example animationView before imageBackButton.
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.imageBackButton;
      ImageView imageBackButton = ViewBindings.findChildViewById(rootView, id);
      if (imageBackButton == null) {
        break missingId;
      }

      id = R.id.imageContent;
      FrameLayout imageContent = ViewBindings.findChildViewById(rootView, id);
      if (imageContent == null) {
        break missingId;
      }

      id = R.id.imageInfo;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      // The guideline is a view too, so a layout without it fails binding like any other missing
      // child.
      id = R.id.imageInfoGuideline;
      Guideline imageInfoGuideline = ViewBindings.findChildViewById(rootView, id);
      if (imageInfoGuideline == null) {
        break missingId;
      }

      id = R.id.mainButton;
      BrandButton mainButton = ViewBindings.findChildViewById(rootView, id);
      if (mainButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      BrandButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.subtitleInfo;
      TextView subtitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (subtitleInfo == null) {
        break missingId;
      }

      id = R.id.titleInfo;
      TextView titleInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleInfo == null) {
        break missingId;
      }

      id = R.id.uploadProgress;
      ProgressBar uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById only searches beneath rootView.
      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // lookup has succeeded.
      return new ImageInfoBinding((ConstraintLayout) rootView, animationView, imageBackButton,
          imageContent, imageInfo, imageInfoGuideline, mainButton, secondaryButton, subtitleInfo,
          titleInfo, uploadProgress);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
