/*
 * Binds an already inflated password-reset screen, a LinearLayout root holding buttons, a
 * coordinator, a toolbar and a password field, to typed final fields. bind looks up six children
 * in a fixed order. It leaves the labeled block at the first null and throws with that view's
 * resource name. Otherwise it casts the root and passes it into both the root and rootView slots.
 * No inflate method exists here, so callers inflate the layout themselves.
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
import com.cydaza.rider.presentation.customviews.form.PasswordFormEditTextField;
import com.solvovo.passenger.android.R;

public final class PasswordResetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout buttonsWrapper;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final HeaderFormView mainToolbar;

  @NonNull
  public final PasswordFormEditTextField passwordField;

  @NonNull
  public final BrandButton resetButton;

  /**
   * Same object as root; bind supplies the one cast root view for both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  public PasswordResetBinding(@NonNull LinearLayout root, @NonNull LinearLayout buttonsWrapper,
      @NonNull BrandButton continueButton, @NonNull CoordinatorLayout coordinator,
      @NonNull HeaderFormView mainToolbar, @NonNull PasswordFormEditTextField passwordField,
      @NonNull BrandButton resetButton, @NonNull LinearLayout rootView) {
    this.root = root;
    this.buttonsWrapper = buttonsWrapper;
    this.continueButton = continueButton;
    this.coordinator = coordinator;
    this.mainToolbar = mainToolbar;
    this.passwordField = passwordField;
    this.resetButton = resetButton;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PasswordResetBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; a break leaves it holding the ID of the view that was not
    // found, and the lookups after it are skipped.
    int id;
    missingId: {
      id = R.id.buttonsWrapper;
      LinearLayout buttonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonsWrapper == null) {
        break missingId;
      }

      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // This ID comes from another R class; the lookup uses only its integer value, which must
      // equal the ID the layout gives the coordinator.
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

      id = R.id.passwordField;
      PasswordFormEditTextField passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.resetButton;
      BrandButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this runs only after all six
      // child lookups have succeeded.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new PasswordResetBinding((LinearLayout) rootView, buttonsWrapper, continueButton,
          coordinator, mainToolbar, passwordField, resetButton, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
