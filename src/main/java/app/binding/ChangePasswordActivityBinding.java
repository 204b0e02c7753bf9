/*
 * Wraps the activity_profile_change_password layout, a LinearLayout holding a PlainToolbar and
 * three PasswordFormEditTextField views: current, new and confirmation. The one-argument inflate
 * delegates with no parent. The three-argument form inflates the layout, attaches it on request
 * and calls bind. bind looks up each view and returns a binding or throws naming the first missing
 * id. The field names differ from the layout ids; for example, currentPasswordField is found under
 * R.id.currentPasswordFormField.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.form.PasswordFormEditTextField;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class ChangePasswordActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PasswordFormEditTextField currentPasswordField;

  @NonNull
  public final PasswordFormEditTextField newPasswordConfirmationField;

  @NonNull
  public final PasswordFormEditTextField newPasswordField;

  @NonNull
  public final PlainToolbar toolbar;

  public ChangePasswordActivityBinding(@NonNull LinearLayout rootView,
      @NonNull PasswordFormEditTextField currentPasswordField,
      @NonNull PasswordFormEditTextField newPasswordConfirmationField,
      @NonNull PasswordFormEditTextField newPasswordField, @NonNull PlainToolbar toolbar) {
    this.rootView = rootView;
    this.currentPasswordField = currentPasswordField;
    this.newPasswordConfirmationField = newPasswordConfirmationField;
    this.newPasswordField = newPasswordField;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no parent supplies layout params and addView is skipped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangePasswordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_profile_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangePasswordActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // The order is current, confirmation, new, toolbar; if both the confirmation and the new
      // field are missing, the message names newPasswordConfirmationFormField, because it is
      // checked first.
      id = R.id.currentPasswordFormField;
      PasswordFormEditTextField currentPasswordField =
          ViewBindings.findChildViewById(rootView, id);
      if (currentPasswordField == null) {
        break missingId;
      }

      id = R.id.newPasswordConfirmationFormField;
      PasswordFormEditTextField newPasswordConfirmationField =
          ViewBindings.findChildViewById(rootView, id);
      if (newPasswordConfirmationField == null) {
        break missingId;
      }

      id = R.id.newPasswordFormField;
      PasswordFormEditTextField newPasswordField = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordField == null) {
        break missingId;
      }

      // The toolbar id comes from a library's R class rather than the app's own, so the toolbar in
      // the layout must carry that id.
      id = com.adyen.checkout.adyen3ds2.R.id.toolbarView;
      PlainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed; another root type
      // throws ClassCastException.
      return new ChangePasswordActivityBinding((LinearLayout) rootView, currentPasswordField,
          newPasswordConfirmationField, newPasswordField, toolbar);
    }
    // The resource name of the failed lookup's id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
