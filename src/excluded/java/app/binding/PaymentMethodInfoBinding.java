/*
 * Binds a payment method info block whose root is a ConstraintLayout to its icon, subtitle and
 * title views. Only bind exists, so the block is always bound from a root obtained elsewhere, as
 * PaymentMethodViewBinding does for its nested block.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class PaymentMethodInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView methodIcon;

  @NonNull
  public final TextView methodSubTitle;

  @NonNull
  public final TextView methodTitle;

  public PaymentMethodInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView methodIcon, @NonNull TextView methodSubTitle,
      @NonNull TextView methodTitle) {
    this.rootView = rootView;
    this.methodIcon = methodIcon;
    this.methodSubTitle = methodSubTitle;
    this.methodTitle = methodTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodInfoBinding bind(@NonNull View rootView) {
    // Lookups run in the order icon, subtitle, title. If the icon is present but the subtitle is
    // missing, id is R.id.methodSubTitle at the break, the title is never looked up, and the
    // message names methodSubTitle.
    int id;
    missingId: {
      id = R.id.methodIcon;
      ImageView methodIcon = ViewBindings.findChildViewById(rootView, id);
      if (methodIcon == null) {
        break missingId;
      }

      id = R.id.methodSubTitle;
      TextView methodSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (methodSubTitle == null) {
        break missingId;
      }

      id = R.id.methodTitle;
      TextView methodTitle = ViewBindings.findChildViewById(rootView, id);
      if (methodTitle == null) {
        break missingId;
      }

      // A root of any other layout type throws ClassCastException here, after all three children
      // have been found.
      return new PaymentMethodInfoBinding((ConstraintLayout) rootView, methodIcon, methodSubTitle,
          methodTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
