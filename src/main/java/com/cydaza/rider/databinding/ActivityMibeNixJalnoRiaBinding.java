/*
 * Inflates the layout for the photo screen and binds its root and nine child views in a single
 * constructor call. The constructor is private, so the inflate overloads and bind are the only
 * ways to get an instance, and each inflate overload ends in bind.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Binding for activity_mibe_nix_jalno_ria: the parking photo screen's capture views (vehicle image,
 * title, take-photo and skip buttons) and its preview (the photo, retry and confirm).
 */
public final class ActivityMibeNixJalnoRiaBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; reached only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView jalnoRiaImage;

  @NonNull
  public final BrandButton skipButton;

  @NonNull
  public final BrandButton button;

  @NonNull
  public final BrandButton retryButton;

  @NonNull
  public final BrandButton confirmButton;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references at once.
   */
  @NonNull
  public final Group grTakePictureViews;

  @NonNull
  public final Group grPreviewPicture;

  /**
   * Private, so instances come only from bind; every field is final and set once here.
   */
  private ActivityMibeNixJalnoRiaBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull ImageView jalnoRiaImage, @NonNull BrandButton skipButton,
      @NonNull BrandButton button, @NonNull BrandButton retryButton, @NonNull BrandButton confirmButton,
      @NonNull Group grTakePictureViews, @NonNull Group grPreviewPicture) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.jalnoRiaImage = jalnoRiaImage;
    this.skipButton = skipButton;
    this.button = button;
    this.retryButton = retryButton;
    this.confirmButton = confirmButton;
    this.grTakePictureViews = grTakePictureViews;
    this.grPreviewPicture = grPreviewPicture;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMibeNixJalnoRiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMibeNixJalnoRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added by hand, so the returned root is the new view;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_mibe_nix_jalno_ria, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMibeNixJalnoRiaBinding bind(@NonNull View rootView) {
    // No null checks here: a view whose id isn't found leaves that field null, and each result is
    // cast to its parameter's type, so a view of the wrong type throws ClassCastException.
    return new ActivityMibeNixJalnoRiaBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.image),
        rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.jalnoRiaImage),
        rootView.findViewById(R.id.skipButton),
        rootView.findViewById(R.id.button),
        rootView.findViewById(R.id.retryButton),
        rootView.findViewById(R.id.confirmButton),
        rootView.findViewById(R.id.grTakePictureViews),
        rootView.findViewById(R.id.grPreviewPicture));
  }
}
