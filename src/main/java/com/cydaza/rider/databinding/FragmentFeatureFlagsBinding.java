/*
 * Binds the feature flags layout: bind casts the inflated root to FrameLayout and finds the flags
 * list by id, and the public constructor stores both.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_feature_flags: the flags list in a frame that error messages attach to.
 */
public final class FragmentFeatureFlagsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView featureFlagsList;

  public FragmentFeatureFlagsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView featureFlagsList) {
    this.rootView = rootView;
    this.featureFlagsList = featureFlagsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureFlagsBinding bind(@NonNull View rootView) {
    // The list is bound only as a RecyclerView; its adapter and layout manager are not set here.
    return new FragmentFeatureFlagsBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.featureFlagsList));
  }
}
