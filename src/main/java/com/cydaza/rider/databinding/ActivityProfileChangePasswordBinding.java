/*
 * Holds typed references to the change-password screen's views so callers need not look them up by
 * id. inflate builds the view tree from the layout and hands its root to bind. bind finds the
 * toolbar and the three password fields by id and passes them, with the root, to the constructor,
 * which sets each final field once. The one-argument inflate delegates with no parent and without
 * attaching.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.cydaza.rider.presentation.toolbar.EditToolbar;
import com.solvovo.passenger.android.R;

/**
 * Binding for activity_profile_change_password: the edit toolbar and the three password fields.
 */
public final class ActivityProfileChangePasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditToolbar toolbar;

  @NonNull
  public final FormEditTextField currentPasswordFormField;

  @NonNull
  public final FormEditTextField newPasswordFormField;

  @NonNull
  public final FormEditTextField newPasswordConfirmationFormField;

  /**
   * Public, so a binding can also be built from views the caller already holds; bind is the path
   * that looks them up by id.
   */
  public ActivityProfileChangePasswordBinding(@NonNull LinearLayout rootView, @NonNull EditToolbar toolbar,
      @NonNull FormEditTextField currentPasswordFormField, @NonNull FormEditTextField newPasswordFormField,
      @NonNull FormEditTextField newPasswordConfirmationFormField) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.currentPasswordFormField = currentPasswordFormField;
    this.newPasswordFormField = newPasswordFormField;
    this.newPasswordConfirmationFormField = newPasswordConfirmationFormField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, where true would return parent,
    // so bind receives the LinearLayout. parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_profile_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileChangePasswordBinding bind(@NonNull View rootView) {
    return new ActivityProfileChangePasswordBinding((LinearLayout) rootView,
        (EditToolbar) rootView.findViewById(R.id.toolbar),
        (FormEditTextField) rootView.findViewById(R.id.currentPasswordFormField),
        (FormEditTextField) rootView.findViewById(R.id.newPasswordFormField),
        (FormEditTextField) rootView.findViewById(R.id.newPasswordConfirmationFormField));
  }
}
