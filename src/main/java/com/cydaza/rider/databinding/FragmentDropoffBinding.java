/*
 * Binds the drop-off layout, whose root is a FrameLayout. bind takes an inflated root and looks up
 * the drop-off container, the rating view and the Compose view by id, and the private constructor
 * stores them.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.rating.RatingProcessView;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_dropoff: the drop-off sheet's container, its rating view and the Compose
 * content under it (price and advertisement).
 */
public final class FragmentDropoffBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout dropoffContainer;

  @NonNull
  public final RatingProcessView ratingView;

  /**
   * A ComposeView has no content until a caller sets it; this binding only holds the reference.
   */
  @NonNull
  public final ComposeView composeView;

  private FragmentDropoffBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dropoffContainer,
      @NonNull RatingProcessView ratingView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.dropoffContainer = dropoffContainer;
    this.ratingView = ratingView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDropoffBinding bind(@NonNull View rootView) {
    // The root cast is to FrameLayout here, matching getRoot's return type.
    return new FragmentDropoffBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.dropoffContainer),
        rootView.findViewById(R.id.ratingView),
        rootView.findViewById(R.id.composeView));
  }
}
