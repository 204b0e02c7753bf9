/*
 * Holds the views of a phone sign-up screen, rooted in a ConstraintLayout, with a toolbar, a phone
 * number field, a continue button, legal text and a banner. bind wraps an already inflated tree
 * and runs eight id lookups in a fixed order; it throws on the first one that returns null. The
 * contentLayout field is not a separate child but the root itself, cast before the last two
 * lookups. The constructor only stores what bind found.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.HeaderFormView;
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField;
import com.cydaza.slideup.banner.BannerView;
import com.solvovo.passenger.android.R;

public final class PhoneSignupBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsWrapper;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final TextView legalText;

  @NonNull
  public final HeaderFormView mainToolbar;

  @NonNull
  public final FormPhoneNumberField phoneNumberField;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BannerView signupIncentiveBanner;

  @NonNull
  public final View solidBackground;

  public PhoneSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonsWrapper, @NonNull BrandButton continueButton,
      @NonNull CoordinatorLayout coordinator, @NonNull TextView legalText,
      @NonNull HeaderFormView mainToolbar, @NonNull FormPhoneNumberField phoneNumberField,
      @NonNull ConstraintLayout contentLayout, @NonNull BannerView signupIncentiveBanner,
      @NonNull View solidBackground) {
    this.rootView = rootView;
    this.buttonsWrapper = buttonsWrapper;
    this.continueButton = continueButton;
    this.coordinator = coordinator;
    this.legalText = legalText;
    this.mainToolbar = mainToolbar;
    this.phoneNumberField = phoneNumberField;
    this.contentLayout = contentLayout;
    this.signupIncentiveBanner = signupIncentiveBanner;
    this.solidBackground = solidBackground;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneSignupBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup that just ran, so on a break the error message below
    // names the view whose lookup returned null.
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

      // The coordinator id is read from the com.karumi.dexter R class rather than the app's R
      // class; the CoordinatorLayout in the layout must carry that id.
      id = com.karumi.dexter.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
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

      id = R.id.phoneNumberField;
      FormPhoneNumberField phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      // contentLayout is the root cast to ConstraintLayout, so the rootView and contentLayout
      // fields hold the same object. A root of another type throws ClassCastException here, before
      // the banner and background lookups.
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

      id = R.id.signupIncentiveBanner;
      BannerView signupIncentiveBanner = ViewBindings.findChildViewById(rootView, id);
      if (signupIncentiveBanner == null) {
        break missingId;
      }

      id = R.id.solidBackground;
      // solidBackground is typed as a plain View, so any view class carrying this id satisfies the
      // lookup.
      View solidBackground = ViewBindings.findChildViewById(rootView, id);
      if (solidBackground == null) {
        break missingId;
      }

      // The second cast of rootView cannot fail at this point, because the same cast already
      // succeeded above.
      return new PhoneSignupBinding((ConstraintLayout) rootView, buttonsWrapper, continueButton,
          coordinator, legalText, mainToolbar, phoneNumberField, constraintLayout1,
          signupIncentiveBanner, solidBackground);
    }
    // For example, a tree without signupIncentiveBanner gets past the first six lookups and the
    // cast, and the message names signupIncentiveBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
