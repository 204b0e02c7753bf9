/*
 * Binds an email form screen: a toolbar header, an email field, legal text, a continue button and
 * a coordinator layout under a LinearLayout root. It has no inflate method, so callers pass an
 * already inflated view to bind, which finds each child by id in order and either builds the
 * binding or throws naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.HeaderFormView;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.solvovo.passenger.android.R;

/**
 * A view binding class for a form with an email field and a continue button.
 */
public final class EmailFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FormEditTextField emailField;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final HeaderFormView mainToolbar;

  @NonNull
  public final LinearLayout layout;

  public EmailFormBinding(@NonNull final LinearLayout rootLayout,
      @NonNull final BrandButton continueButton, @NonNull final CoordinatorLayout coordinator,
      @NonNull final FormEditTextField emailField, @NonNull final TextView legalText,
      @NonNull final HeaderFormView mainToolbar, @NonNull final LinearLayout layout) {
    this.rootLayout = rootLayout;
    this.continueButton = continueButton;
    this.coordinator = coordinator;
    this.emailField = emailField;
    this.legalText = legalText;
    this.mainToolbar = mainToolbar;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static EmailFormBinding bind(@NonNull final View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The coordinator id comes from another R class than the other ids here; only its int value
      // is used for the lookup.
      id = com.karumi.dexter.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.emailField;
      FormEditTextField emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.legalText;
      TextView legalText = ViewBindings.findChildViewById(rootView, id);
      if (legalText == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      HeaderFormView mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // The root itself serves as layout with no lookup; this cast and the one below run only
      // after all five children are found, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-view error.
      final LinearLayout layout = (LinearLayout) rootView;

      // rootLayout and layout receive the same view.
      return new EmailFormBinding((LinearLayout) rootView, continueButton, coordinator, emailField,
          legalText, mainToolbar, layout);
    }
    // For instance, a tree lacking both emailField and legalText is reported as missing
    // emailField, the earlier lookup.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
