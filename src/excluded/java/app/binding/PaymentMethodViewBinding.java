/*
 * Binds a payment method row whose ConstraintLayout root holds an alert flag, a delete button, a
 * progress bar, a selection checkbox, a barrier and an included info block. inflate creates the
 * row and passes its root to bind. bind resolves the included block through
 * PaymentMethodInfoBinding.bind, so the returned binding holds that block's own binding. The root
 * is exposed twice, as rootView and as container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class PaymentMethodViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView alertFlag;

  @NonNull
  public final TextView deleteButton;

  @NonNull
  public final ProgressBar methodProgress;

  @NonNull
  public final CheckBox methodSelected;

  @NonNull
  public final PaymentMethodInfoBinding paymentMethodInfo;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final Barrier stateBarrier;

  public PaymentMethodViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView alertFlag,
      @NonNull TextView deleteButton, @NonNull ProgressBar methodProgress,
      @NonNull CheckBox methodSelected, @NonNull PaymentMethodInfoBinding paymentMethodInfo,
      @NonNull ConstraintLayout container, @NonNull Barrier stateBarrier) {
    this.rootView = rootView;
    this.alertFlag = alertFlag;
    this.deleteButton = deleteButton;
    this.methodProgress = methodProgress;
    this.methodSelected = methodSelected;
    this.paymentMethodInfo = paymentMethodInfo;
    this.container = container;
    this.stateBarrier = stateBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters without adding the
    // row; the row is added afterwards only on request. With attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.renderer_payment_method, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodViewBinding bind(@NonNull View rootView) {
    // id holds the id of each lookup before it runs. For example, if alertFlag and deleteButton
    // are found but methodProgress is missing, the message names methodProgress and the later
    // views are not checked.
    int id;
    missingId: {
      id = R.id.alertFlag;
      TextView alertFlag = ViewBindings.findChildViewById(rootView, id);
      if (alertFlag == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      TextView deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.methodProgress;
      ProgressBar methodProgress = ViewBindings.findChildViewById(rootView, id);
      if (methodProgress == null) {
        break missingId;
      }

      id = R.id.methodSelected;
      CheckBox methodSelected = ViewBindings.findChildViewById(rootView, id);
      if (methodSelected == null) {
        break missingId;
      }

      id = R.id.payment_method_info;
      // The included block is found as a plain View and then bound. If the block exists but lacks
      // one of its own children, the exception comes from PaymentMethodInfoBinding.bind and names
      // that inner id, not payment_method_info.
      View paymentMethodInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodInfo == null) {
        break missingId;
      }
      PaymentMethodInfoBinding binding_paymentMethodInfo = PaymentMethodInfoBinding.bind(paymentMethodInfo);

      // container is the root itself cast again, so container and rootView always refer to the
      // same view.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The barrier is checked only after the nested block is bound. If a child of the info block
      // and the barrier are both missing, the info block's failure is the one reported.
      id = R.id.stateBarrier;
      Barrier stateBarrier = ViewBindings.findChildViewById(rootView, id);
      if (stateBarrier == null) {
        break missingId;
      }

      return new PaymentMethodViewBinding((ConstraintLayout) rootView, alertFlag, deleteButton,
          methodProgress, methodSelected, binding_paymentMethodInfo, container, stateBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
