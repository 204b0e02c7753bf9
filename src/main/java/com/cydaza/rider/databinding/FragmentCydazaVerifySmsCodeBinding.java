/*
 * Binds the code-entry page of the phone check: inflate creates the layout, and bind finds the
 * toolbar, the subtitle, the code field and the resend and continue buttons, handing them with the
 * root to the private constructor. The five lookups run in a fixed order inside a labeled block.
 * The first that returns null breaks out and bind throws with that view's name, so only complete
 * bindings are returned.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_cydaza_verify_sms_code: the phone check's code page (toolbar, where the code went, the code boxes, resend and continue); rootView is the layout's root.
 */
public final class FragmentCydazaVerifySmsCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlainToolbar mainToolbar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final FormVerificationCodeField codeField;

  @NonNull
  public final BrandButton resendButton;

  @NonNull
  public final BrandButton continueButton;

  /**
   * Private; bind calls it only after all five lookups have succeeded.
   */
  private FragmentCydazaVerifySmsCodeBinding(@NonNull LinearLayout rootView, @NonNull PlainToolbar mainToolbar, @NonNull TextView subtitle, @NonNull FormVerificationCodeField codeField, @NonNull BrandButton resendButton, @NonNull BrandButton continueButton) {
    this.rootView = rootView;
    this.mainToolbar = mainToolbar;
    this.subtitle = subtitle;
    this.codeField = codeField;
    this.resendButton = resendButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCydazaVerifySmsCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Adding to it happens below when attachToParent is
    // true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_cydaza_verify_sms_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCydazaVerifySmsCodeBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.mainToolbar;
      PlainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.codeField;
      // findChildViewById looks among rootView's descendants and returns null when nothing has the
      // id, which the check below turns into a break.
      FormVerificationCodeField codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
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

      return new FragmentCydazaVerifySmsCodeBinding((LinearLayout) rootView, mainToolbar, subtitle, codeField, resendButton, continueButton);
    }
    // With subtitle missing, the three later lookups never run and the message names subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
