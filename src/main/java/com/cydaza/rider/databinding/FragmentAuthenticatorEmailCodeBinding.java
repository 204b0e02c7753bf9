/*
 * Binds the email-code step of the authenticator flow: inflate creates the layout, and bind
 * resolves the header, hint, code field and two buttons before the private constructor stores
 * them. bind checks each view in a fixed order and stops at the first one missing. It therefore
 * builds a binding only when all five are present and throws otherwise.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.HeaderFormView;
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_authenticator_email_code: the header, the hint about the email, the code
 * boxes and the resend and continue buttons; rootView is the layout's root.
 */
public final class FragmentAuthenticatorEmailCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HeaderFormView titleWidget;

  @NonNull
  public final TextView emailHint;

  @NonNull
  public final FormVerificationCodeField codeView;

  @NonNull
  public final BrandButton resendButton;

  @NonNull
  public final BrandButton continueButton;

  /**
   * Private: instances come only from bind, which has already checked that every argument was
   * found.
   */
  private FragmentAuthenticatorEmailCodeBinding(@NonNull LinearLayout rootView,
      @NonNull HeaderFormView titleWidget, @NonNull TextView emailHint,
      @NonNull FormVerificationCodeField codeView, @NonNull BrandButton resendButton,
      @NonNull BrandButton continueButton) {
    this.rootView = rootView;
    this.titleWidget = titleWidget;
    this.emailHint = emailHint;
    this.codeView = codeView;
    this.resendButton = resendButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthenticatorEmailCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_authenticator_email_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthenticatorEmailCodeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.titleWidget;
      // ViewBindings.findChildViewById searches below rootView, and its generic return lets each
      // result be assigned to its declared type without a cast.
      HeaderFormView titleWidget = ViewBindings.findChildViewById(rootView, id);
      if (titleWidget == null) {
        break missingId;
      }

      id = R.id.emailHint;
      TextView emailHint = ViewBindings.findChildViewById(rootView, id);
      if (emailHint == null) {
        break missingId;
      }

      id = R.id.codeView;
      FormVerificationCodeField codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.resendButton;
      BrandButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The root cast assumes the layout's root is a LinearLayout.
      return new FragmentAuthenticatorEmailCodeBinding((LinearLayout) rootView, titleWidget,
          emailHint, codeView, resendButton, continueButton);
    }
    // Reached only through a break. getResourceName turns the id into its package:type/entry name.
    // For example, a found titleWidget and a missing emailHint give a message ending in
    // id/emailHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
