/*
 * Binds the components sample screen to typed fields. bind takes a root the caller has already
 * inflated and casts it to LinearLayout. It then looks up the sample button, its elevation text
 * and the minus and plus buttons by id and stores them through the public constructor.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_components: the elevation sample button, its elevation text and the minus
 * and plus buttons.
 */
public final class FragmentComponentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView buttonElevation;

  @NonNull
  public final Button minus;

  @NonNull
  public final Button plus;

  public FragmentComponentsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull TextView buttonElevation, @NonNull Button minus, @NonNull Button plus) {
    this.rootView = rootView;
    this.button = button;
    this.buttonElevation = buttonElevation;
    this.minus = minus;
    this.plus = plus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentComponentsBinding bind(@NonNull View rootView) {
    // findViewById results are passed without a cast; the constructor's parameter types fix the
    // inferred generic type of each one.
    return new FragmentComponentsBinding((LinearLayout) rootView, rootView.findViewById(R.id.button),
        rootView.findViewById(R.id.buttonElevation), rootView.findViewById(R.id.minus),
        rootView.findViewById(R.id.plus));
  }
}
