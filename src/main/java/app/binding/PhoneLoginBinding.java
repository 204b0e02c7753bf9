/*
 * Binds the phone login screen's views as typed fields, including the phone number field, the
 * continue and Google controls, text views, a header toolbar and an incentive banner. Only bind is
 * offered, so the caller supplies a hierarchy that is already inflated. bind resolves each
 * required child by id in a fixed order and uses the root ConstraintLayout itself as
 * contentLayout. It throws a NullPointerException naming the first child it cannot find, and the
 * root is stored twice, as rootView and as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.HeaderFormView;
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField;
import com.cydaza.slideup.banner.BannerView;
import com.solvovo.passenger.android.R;

public final class PhoneLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ComposeView googleButton;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final HeaderFormView mainToolbar;

  @NonNull
  public final TextView orText;

  @NonNull
  public final FormPhoneNumberField phoneNumberField;

  @NonNull
  public final LinearLayout separatorLayout;

  @NonNull
  public final BannerView signupIncentiveBanner;

  @NonNull
  public final View solidBackground;

  /**
   * Parameter order differs from field declaration order, with contentLayout ninth, so bind must
   * pass arguments in this signature order.
   */
  public PhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton continueButton, @NonNull CoordinatorLayout coordinator,
      @NonNull ComposeView googleButton, @NonNull TextView legalText,
      @NonNull HeaderFormView mainToolbar, @NonNull TextView orText,
      @NonNull FormPhoneNumberField phoneNumberField, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout separatorLayout, @NonNull BannerView signupIncentiveBanner,
      @NonNull View solidBackground) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.coordinator = coordinator;
    this.googleButton = googleButton;
    this.legalText = legalText;
    this.mainToolbar = mainToolbar;
    this.orText = orText;
    this.phoneNumberField = phoneNumberField;
    this.contentLayout = contentLayout;
    this.separatorLayout = separatorLayout;
    this.signupIncentiveBanner = signupIncentiveBanner;
    this.solidBackground = solidBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block, leaving id at the id that failed, and
    // later lookups are skipped. If coordinator is missing, the message names coordinator even
    // when googleButton is also absent.
    missingId: {
      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // The coordinator id comes from com.karumi.dexter.R instead of the app's R. The lookup only
      // needs a view under rootView whose id equals that value.
      id = com.karumi.dexter.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.googleButton;
      ComposeView googleButton = ViewBindings.findChildViewById(rootView, id);
      if (googleButton == null) {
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

      id = R.id.orText;
      TextView orText = ViewBindings.findChildViewById(rootView, id);
      if (orText == null) {
        break missingId;
      }

      id = R.id.phoneNumberField;
      FormPhoneNumberField phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      // contentLayout is the root cast, not a looked-up child. A root that is not a
      // ConstraintLayout fails here with a ClassCastException, before the remaining three lookups
      // run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.separatorLayout;
      LinearLayout separatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (separatorLayout == null) {
        break missingId;
      }

      id = R.id.signupIncentiveBanner;
      BannerView signupIncentiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (signupIncentiveBanner == null) {
        break missingId;
      }

      id = R.id.solidBackground;
      View solidBackground = ViewBindings.findChildViewById(rootView, id);
      if (solidBackground == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and contentLayout parameters, so getRoot and
      // contentLayout return the same view.
      return new PhoneLoginBinding(contentLayout, continueButton, coordinator, googleButton,
          legalText, mainToolbar, orText, phoneNumberField, contentLayout,
          separatorLayout, signupIncentiveBanner, solidBackground);
    }
    // getResourceName turns the failed numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
