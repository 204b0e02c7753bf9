/*
 * Keeps typed references to a document check screen's LinearLayout root and its eight children: a
 * back image, a Lottie animation, an info image, a title and a subtitle, an upload ProgressBar,
 * and a main and a secondary Button. bind looks each child up under the root and passes them to
 * the constructor in its parameter order. The constructor only stores them.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_post_capture_validation: the sending and verifying steps of a captured
 * document, with their header image or animation, texts, progress and two buttons.
 */
public final class FragmentPostCaptureValidationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imageBackButton;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final TextView titleInfo;

  @NonNull
  public final TextView subtitleInfo;

  @NonNull
  public final ProgressBar uploadProgress;

  @NonNull
  public final Button mainButton;

  @NonNull
  public final Button secondaryButton;

  /**
   * Parameters come in same-typed pairs: two ImageViews, two TextViews and two Buttons. Swapping
   * two of one type at a call still compiles and silently swaps the views.
   */
  public FragmentPostCaptureValidationBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageBackButton, @NonNull LottieAnimationView animationView,
      @NonNull ImageView imageInfo, @NonNull TextView titleInfo, @NonNull TextView subtitleInfo,
      @NonNull ProgressBar uploadProgress, @NonNull Button mainButton,
      @NonNull Button secondaryButton) {
    this.rootView = rootView;
    this.imageBackButton = imageBackButton;
    this.animationView = animationView;
    this.imageInfo = imageInfo;
    this.titleInfo = titleInfo;
    this.subtitleInfo = subtitleInfo;
    this.uploadProgress = uploadProgress;
    this.mainButton = mainButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostCaptureValidationBinding bind(@NonNull View rootView) {
    // Each findViewById result takes the type of the parameter it fills, so a view of the wrong
    // type under an id throws ClassCastException here. Two ids of one type in swapped positions,
    // such as titleInfo and subtitleInfo, would pass unnoticed.
    return new FragmentPostCaptureValidationBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.imageBackButton), rootView.findViewById(R.id.animationView),
        rootView.findViewById(R.id.imageInfo), rootView.findViewById(R.id.titleInfo),
        rootView.findViewById(R.id.subtitleInfo), rootView.findViewById(R.id.uploadProgress),
        rootView.findViewById(R.id.mainButton), rootView.findViewById(R.id.secondaryButton));
  }
}
