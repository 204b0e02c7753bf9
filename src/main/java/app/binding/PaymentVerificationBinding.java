/*
 * Binds a payment verification view with a ConstraintLayout root: a toolbar, an image, a title and
 * subtitle, and two buttons, one to add a payment method and one to start verification. Only bind
 * is offered, so the root must be inflated elsewhere. bind resolves six ids in order and throws a
 * NullPointerException with the resource name of the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class PaymentVerificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id buttonAddPaymentMethod, not addPaymentMethodButton.
   */
  @NonNull
  public final BrandButton addPaymentMethodButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BrandButton startVerificationButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final PlainToolbar toolbar;

  public PaymentVerificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton addPaymentMethodButton, @NonNull ImageView image,
      @NonNull BrandButton startVerificationButton, @NonNull TextView subtitle,
      @NonNull TextView title, @NonNull PlainToolbar toolbar) {
    this.rootView = rootView;
    this.addPaymentMethodButton = addPaymentMethodButton;
    this.image = image;
    this.startVerificationButton = startVerificationButton;
    this.subtitle = subtitle;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentVerificationBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.buttonAddPaymentMethod;
      BrandButton addPaymentMethodButton = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodButton == null) {
        break missingId;
      }

      // The image, title and toolbarView ids come from other packages' R classes, so these lookups
      // succeed only if the layout's views use the same id values.
      id = com.karumi.dexter.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.startVerificationButton;
      BrandButton startVerificationButton = ViewBindings.findChildViewById(rootView, id);
      if (startVerificationButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The view found under this id must be a PlainToolbar, because the generic lookup result is
      // cast on assignment.
      id = com.adyen.checkout.adyen3ds2.R.id.toolbarView;
      PlainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast needs a ConstraintLayout root and runs only after all six children were
      // found.
      return new PaymentVerificationBinding((ConstraintLayout) rootView, addPaymentMethodButton,
          image, startVerificationButton, subtitle, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
