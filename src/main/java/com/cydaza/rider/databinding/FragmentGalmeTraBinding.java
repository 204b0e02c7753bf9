/*
 * Binds the meeting-point picker layout. bind takes an inflated root, casts it to LinearLayout and
 * finds the title, the number picker and the instructions and confirm buttons. The private
 * constructor stores these in final fields, and getRoot returns the private root.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_pick_meeting_point: the pickup's place name, the meeting point picker, and
 * the instructions and confirm buttons.
 */
public final class FragmentGalmeTraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  /**
   * An android.widget.NumberPicker; its range and values are not set by this binding.
   */
  @NonNull
  public final NumberPicker pointPicker;

  @NonNull
  public final Button showInstructionsButton;

  @NonNull
  public final Button confirmButton;

  private FragmentGalmeTraBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull NumberPicker pointPicker, @NonNull Button showInstructionsButton,
      @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.title = title;
    this.pointPicker = pointPicker;
    this.showInstructionsButton = showInstructionsButton;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalmeTraBinding bind(@NonNull View rootView) {
    // Unlike the camelCase ids elsewhere, these ids use snake_case resource names such as
    // R.id.point_picker, while the fields keep camelCase names.
    return new FragmentGalmeTraBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.point_picker),
        rootView.findViewById(R.id.show_instructions_button),
        rootView.findViewById(R.id.confirm_button));
  }
}
