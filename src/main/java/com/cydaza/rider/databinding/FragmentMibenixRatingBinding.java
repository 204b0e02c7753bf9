/*
 * Keeps typed references to a rating screen's FrameLayout root and the views under it: a
 * LinearLayout, the RatingProcessView, the price container with its value text, and a ComposeView.
 * The constructor is private, so bind is the one way in: it looks each child up under the given
 * root and passes it on. getRoot is the only access to the root itself.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.rating.RatingProcessView;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_mibenix_rating: the shared-vehicle rating sheet's container, its rating
 * view, the ride's price and the Compose content under it (the advertisement).
 */
public final class FragmentMibenixRatingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout asRatingRoot;

  @NonNull
  public final RatingProcessView ratingProcessView;

  @NonNull
  public final LinearLayout containerPrice;

  @NonNull
  public final TextView finalPriceValue;

  @NonNull
  public final ComposeView composeView;

  private FragmentMibenixRatingBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout asRatingRoot,
      @NonNull RatingProcessView ratingProcessView, @NonNull LinearLayout containerPrice,
      @NonNull TextView finalPriceValue, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.asRatingRoot = asRatingRoot;
    this.ratingProcessView = ratingProcessView;
    this.containerPrice = containerPrice;
    this.finalPriceValue = finalPriceValue;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMibenixRatingBinding bind(@NonNull View rootView) {
    // findViewById is generic, so each result takes the type of the constructor parameter it
    // fills. A view of another type under that id throws ClassCastException at this call, and the
    // lookup order must match the constructor's parameter order.
    return new FragmentMibenixRatingBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.asRatingRoot),
        rootView.findViewById(R.id.ratingProcessView),
        rootView.findViewById(R.id.containerPrice),
        rootView.findViewById(R.id.finalPriceValue),
        rootView.findViewById(R.id.composeView));
  }
}
