/*
 * Binds the phone-number page of the phone check: inflate creates the layout detached, and bind
 * resolves the toolbar, the phone number field and the continue button before the private
 * constructor stores them. bind checks the three views in order and throws at the first missing
 * one, so any binding it returns has all three.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_cydaza_verify_phone_number: the phone check's number page (toolbar, prefix and number, continue); rootView is the layout's root.
 */
public final class FragmentCydazaVerifyPhoneNumberBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlainToolbar mainToolbar;

  @NonNull
  public final FormPhoneNumberField contactPhoneField;

  @NonNull
  public final BrandButton continueButton;

  /**
   * Private, so bind with its checks is the only way to build one.
   */
  private FragmentCydazaVerifyPhoneNumberBinding(@NonNull LinearLayout rootView, @NonNull PlainToolbar mainToolbar, @NonNull FormPhoneNumberField contactPhoneField, @NonNull BrandButton continueButton) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.contactPhoneField = contactPhoneField;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCydazaVerifyPhoneNumberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return the layout's own root, which bind casts to LinearLayout;
    // true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_cydaza_verify_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCydazaVerifyPhoneNumberBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress so the exception after the block can name it.
    int id;
    missingId: {
      id = R.id.mainToolbar;
      PlainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.contactPhoneField;
      FormPhoneNumberField contactPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneField == null) {
        break missingId;
      }

      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      return new FragmentCydazaVerifyPhoneNumberBinding((LinearLayout) rootView, mainToolbar, contactPhoneField, continueButton);
    }
    // Reached only by a break. For example, with mainToolbar found and contactPhoneField missing,
    // id is R.id.contactPhoneField and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
