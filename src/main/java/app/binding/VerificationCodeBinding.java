/*
 * Binds a verification-code form: a LinearLayout root holding a button wrapper, a code field,
 * continue and resend buttons, a CoordinatorLayout and a header view. bind looks up six children
 * in order, then casts the root and passes it as both rootView and contentLayout. The first
 * missing child ends the labeled block and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.HeaderFormView;
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField;
import com.solvovo.passenger.android.R;

public final class VerificationCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsWrapper;

  @NonNull
  public final FormVerificationCodeField codeField;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final HeaderFormView mainToolbar;

  @NonNull
  public final BrandButton resendButton;

  @NonNull
  public final LinearLayout contentLayout;

  public VerificationCodeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsWrapper, @NonNull FormVerificationCodeField codeField,
      @NonNull BrandButton continueButton, @NonNull CoordinatorLayout coordinator,
      @NonNull HeaderFormView mainToolbar, @NonNull BrandButton resendButton,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.buttonsWrapper = buttonsWrapper;
    this.codeField = codeField;
    this.continueButton = continueButton;
    this.coordinator = coordinator;
    this.mainToolbar = mainToolbar;
    this.resendButton = resendButton;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups follow the order buttonsWrapper, codeField, continueButton, coordinator,
    // mainToolbar, resendButton. If codeField and resendButton are both absent, for example, only
    // codeField is named.
    missingId: {
      id = R.id.buttonsWrapper;
      LinearLayout buttonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonsWrapper == null) {
        break missingId;
      }

      id = R.id.codeField;
      FormVerificationCodeField codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The coordinator id comes from the com.karumi.dexter R class, unlike the other ids here,
      // which come from the app's R.
      id = com.karumi.dexter.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      HeaderFormView mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.resendButton;
      // continueButton and resendButton share the BrandButton type; only their ids keep them
      // apart.
      BrandButton resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The cast happens only after all six lookups succeed, so a missing child is reported before
      // a wrong root type would be. The same cast reference fills both the first and the last
      // constructor arguments.
      LinearLayout contentLayout = (LinearLayout) rootView;
      return new VerificationCodeBinding(contentLayout, buttonsWrapper, codeField,
          continueButton, coordinator, mainToolbar, resendButton, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
