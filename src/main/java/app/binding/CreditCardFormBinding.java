/*
 * Binds a credit-card entry screen whose root is a ViewFlipper. It covers card number, expiry and
 * CVC fields, a help view, an in-flight view, a confirm button and text links. bind looks up ten
 * children below the root, and mainViewFlipper is the root itself, reached by a cast. If any
 * lookup fails, bind stops and throws an exception that names that id. The constructor only stores
 * the values it receives, so bind is the single place that checks the layout has every required
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.creditcardhelperview.CreditCardHelpView;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.cydaza.rider.presentation.payment.method.InFlightView;
import com.solvovo.passenger.android.R;

/**
 * The root type is ViewFlipper, so getRoot returns a ViewFlipper and callers can switch between
 * its child views without casting.
 */
public final class CreditCardFormBinding implements ViewBinding {
  @NonNull
  public final ViewFlipper rootView;

  @NonNull
  public final ConstraintLayout addCreditCardContainer;

  @NonNull
  public final BrandButton confirmButton;

  @NonNull
  public final FormEditTextField creditCardCvcField;

  @NonNull
  public final FormEditTextField creditCardExpirationField;

  @NonNull
  public final CreditCardHelpView creditCardHelpView;

  @NonNull
  public final FormEditTextField creditCardNumberField;

  @NonNull
  public final LinearLayout dataCvvGroup;

  @NonNull
  public final TextView extraInfoLink;

  @NonNull
  public final InFlightView inFlightView;

  @NonNull
  public final ViewFlipper mainViewFlipper;

  @NonNull
  public final TextView trustModule;

  /**
   * Twelve views are stored unchanged. mainViewFlipper and rootView are separate parameters, but
   * bind passes the same object for both.
   */
  public CreditCardFormBinding(@NonNull ViewFlipper rootView,
      @NonNull ConstraintLayout addCreditCardContainer, @NonNull BrandButton confirmButton,
      @NonNull FormEditTextField creditCardCvcField,
      @NonNull FormEditTextField creditCardExpirationField,
      @NonNull CreditCardHelpView creditCardHelpView,
      @NonNull FormEditTextField creditCardNumberField, @NonNull LinearLayout dataCvvGroup,
      @NonNull TextView extraInfoLink, @NonNull InFlightView inFlightView,
      @NonNull ViewFlipper mainViewFlipper, @NonNull TextView trustModule) {
    this.rootView = rootView;
    this.addCreditCardContainer = addCreditCardContainer;
    this.confirmButton = confirmButton;
    this.creditCardCvcField = creditCardCvcField;
    this.creditCardExpirationField = creditCardExpirationField;
    this.creditCardHelpView = creditCardHelpView;
    this.creditCardNumberField = creditCardNumberField;
    this.dataCvvGroup = dataCvvGroup;
    this.extraInfoLink = extraInfoLink;
    this.inFlightView = inFlightView;
    this.mainViewFlipper = mainViewFlipper;
    this.trustModule = trustModule;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order, from addCreditCardContainer to trustModule. The first null
   * breaks out with id set to that view's id. The casts of rootView require it to be a ViewFlipper
   * and throw ClassCastException otherwise.
   */
  @NonNull
  public static CreditCardFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addCreditCardContainer;
      ConstraintLayout addCreditCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCreditCardContainer == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      BrandButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The card number, expiry and CVC fields use the same FormEditTextField type but have
      // separate ids. Each is required on its own, so a layout missing only the CVC field still
      // fails here.
      id = R.id.creditCardCvcField;
      FormEditTextField creditCardCvcField = ViewBindings.findChildViewById(rootView, id);
      if (creditCardCvcField == null) {
        break missingId;
      }

      id = R.id.creditCardExpirationField;
      FormEditTextField creditCardExpirationField = ViewBindings.findChildViewById(rootView, id);
      if (creditCardExpirationField == null) {
        break missingId;
      }

      id = R.id.creditCardHelpView;
      CreditCardHelpView creditCardHelpView = ViewBindings.findChildViewById(rootView, id);
      if (creditCardHelpView == null) {
        break missingId;
      }

      id = R.id.creditCardNumberField;
      FormEditTextField creditCardNumberField = ViewBindings.findChildViewById(rootView, id);
      if (creditCardNumberField == null) {
        break missingId;
      }

      id = R.id.dataCvvGroup;
      LinearLayout dataCvvGroup = ViewBindings.findChildViewById(rootView, id);
      if (dataCvvGroup == null) {
        break missingId;
      }

      id = R.id.extraInfoLink;
      TextView extraInfoLink = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoLink == null) {
        break missingId;
      }

      id = R.id.inFlightView;
      InFlightView inFlightView = ViewBindings.findChildViewById(rootView, id);
      if (inFlightView == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, because findChildViewById only searches
      // below the root. This step cannot fail, and it sets no id, so a failure after it still
      // reports trustModule correctly.
      ViewFlipper mainViewFlipper = (ViewFlipper) rootView;

      id = R.id.trustModule;
      TextView trustModule = ViewBindings.findChildViewById(rootView, id);
      if (trustModule == null) {
        break missingId;
      }

      return new CreditCardFormBinding((ViewFlipper) rootView, addCreditCardContainer, confirmButton,
          creditCardCvcField, creditCardExpirationField, creditCardHelpView,
          creditCardNumberField, dataCvvGroup, extraInfoLink, inFlightView, mainViewFlipper,
          trustModule);
    }
    // The message names the first missing view. For example, if everything up to inFlightView is
    // found but trustModule is not, it names trustModule.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
