/*
 * Binds a payment method row with a LinearLayout root to its nested info binding, alert flag,
 * progress bar, radio button and delete image. inflate creates the row and hands its root to bind.
 * bind resolves the nested block through PaymentMethodInfoBinding.bind, so a complete binding
 * includes a complete info binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvovo.passenger.android.R;

/**
 * Binds payment_method_view, a payment method row; its root LinearLayout is the container.
 */
public final class PaymentMethodViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The same object as rootView; bind casts the one root for both fields.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PaymentMethodInfoBinding paymentMethodInfo;

  @NonNull
  public final TextView alertFlag;

  @NonNull
  public final ProgressBar methodProgress;

  @NonNull
  public final RadioButton methodSelected;

  @NonNull
  public final ImageView deleteButton;

  public PaymentMethodViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull PaymentMethodInfoBinding paymentMethodInfo, @NonNull TextView alertFlag, @NonNull ProgressBar methodProgress, @NonNull RadioButton methodSelected, @NonNull ImageView deleteButton) {
    this.rootView = rootView;
    this.container = container;
    this.paymentMethodInfo = paymentMethodInfo;
    this.alertFlag = alertFlag;
    this.methodProgress = methodProgress;
    this.methodSelected = methodSelected;
    this.deleteButton = deleteButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached applies parent's layout parameters without adding the row. addView runs
    // only when requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodViewBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type fails with
      // ClassCastException even when no child is missing.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.paymentMethodInfo;
      // If the info block exists but one of its own children is missing, the exception comes from
      // PaymentMethodInfoBinding.bind and names the inner id rather than paymentMethodInfo.
      View paymentMethodInfoView = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodInfoView == null) {
        break missingId;
      }
      PaymentMethodInfoBinding paymentMethodInfo = PaymentMethodInfoBinding.bind(paymentMethodInfoView);

      // The remaining lookups run as alertFlag, methodProgress, methodSelected, deleteButton. For
      // example, with methodProgress missing, the message names methodProgress and the last two
      // views are not checked.
      id = R.id.alertFlag;
      TextView alertFlag = ViewBindings.findChildViewById(rootView, id);
      if (alertFlag == null) {
        break missingId;
      }

      id = R.id.methodProgress;
      ProgressBar methodProgress = ViewBindings.findChildViewById(rootView, id);
      if (methodProgress == null) {
        break missingId;
      }

      id = R.id.methodSelected;
      RadioButton methodSelected = ViewBindings.findChildViewById(rootView, id);
      if (methodSelected == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      ImageView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      return new PaymentMethodViewBinding((LinearLayout) rootView, container, paymentMethodInfo, alertFlag, methodProgress, methodSelected, deleteButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
