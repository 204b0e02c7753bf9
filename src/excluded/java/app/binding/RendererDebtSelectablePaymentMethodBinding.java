/*
 * Wraps one inflated payment-method row, giving typed access to its nested payment-info binding
 * and its select button. inflate turns the layout resource into views and hands the root to bind.
 * bind finds each required child by id, passes the nested view to PaymentMethodInfoBinding.bind,
 * and throws if any child is absent. The root ConstraintLayout is exposed twice, as rootView and
 * as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class RendererDebtSelectablePaymentMethodBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final PaymentMethodInfoBinding paymentMethodInfo;

  @NonNull
  public final TextView selectButton;

  public RendererDebtSelectablePaymentMethodBinding(@NonNull ConstraintLayout rootView,
      @NonNull PaymentMethodInfoBinding paymentMethodInfo, @NonNull ConstraintLayout container,
      @NonNull TextView selectButton) {
    this.rootView = rootView;
    this.paymentMethodInfo = paymentMethodInfo;
    this.container = container;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererDebtSelectablePaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and attaching is left to the addView call below, so parent
    // must not be null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.renderer_debt_selectable_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererDebtSelectablePaymentMethodBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id being
    // searched. The error then names the first missing view in lookup order: if
    // payment_method_info is found but selectButton is not, the message names selectButton.
    missingId: {
      id = R.id.payment_method_info;
      View paymentMethodInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodInfo == null) {
        break missingId;
      }
      PaymentMethodInfoBinding binding_paymentMethodInfo = PaymentMethodInfoBinding.bind(paymentMethodInfo);

      // The root itself serves as container, so rootView and container are one object. A root that
      // is not a ConstraintLayout fails here with a ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.selectButton;
      TextView selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      return new RendererDebtSelectablePaymentMethodBinding(container, binding_paymentMethodInfo,
          container, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
