/*
 * Gives typed access to the add-national-ID fragment's root, its national ID field and its confirm
 * button. inflate creates the view tree and passes the root to bind, which fetches the two
 * children by id and stores them through the constructor in final fields.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_add_national_id: the national ID field and its confirm button.
 */
public final class FragmentAddNationalIdBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FormEditTextField nationalIdFormField;

  @NonNull
  public final BrandButton confirmButton;

  public FragmentAddNationalIdBinding(@NonNull LinearLayout rootView,
      @NonNull FormEditTextField nationalIdFormField, @NonNull BrandButton confirmButton) {
    this.rootView = rootView;
    this.nationalIdFormField = nationalIdFormField;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddNationalIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_add_national_id, parent, false);
    // The layout is inflated detached and attached here by hand, so attachToParent true needs a
    // non-null parent or addView fails on null. The returned root is still the layout's own
    // LinearLayout.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddNationalIdBinding bind(@NonNull View rootView) {
    return new FragmentAddNationalIdBinding((LinearLayout) rootView,
        (FormEditTextField) rootView.findViewById(R.id.nationalIdFormField),
        (BrandButton) rootView.findViewById(R.id.confirmButton));
  }
}
