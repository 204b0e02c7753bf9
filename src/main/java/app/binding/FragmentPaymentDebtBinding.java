/*
 * Binds the payment-debt screen's layout: two texts for the debt's amount and description, the
 * RecyclerView of payment choices, a Compose error host and the in-flight view. bind finds the
 * five views under a FrameLayout root in the order the fields are declared. The first missing one
 * aborts it with a NullPointerException naming that view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.payment.method.InFlightView;
import com.solvovo.passenger.android.R;

/**
 * Binds fragment_payment_debt: the debt's amount and description, the list of methods or options
 * to pay it, the retry error view and the in-flight view of the payment.
 */
public final class FragmentPaymentDebtBinding implements ViewBinding {
  /**
   * Public as well as returned by getRoot, so callers can reach the root either way.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView debtAmountView;

  @NonNull
  public final TextView debtDescriptionView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final InFlightView inFlightView;

  /**
   * A public constructor, so instances can also be built without bind's lookups and checks.
   */
  public FragmentPaymentDebtBinding(@NonNull FrameLayout rootView, @NonNull TextView debtAmountView,
      @NonNull TextView debtDescriptionView, @NonNull RecyclerView recyclerView,
      @NonNull ComposeView errorView, @NonNull InFlightView inFlightView) {
    this.rootView = rootView;
    this.debtAmountView = debtAmountView;
    this.debtDescriptionView = debtDescriptionView;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
    this.inFlightView = inFlightView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentDebtBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // On a break the remaining views are skipped: if recyclerView is missing, errorView and
    // inFlightView are never looked up.
    missingId: {
      id = R.id.debtAmountView;
      TextView debtAmountView = ViewBindings.findChildViewById(rootView, id);
      if (debtAmountView == null) {
        break missingId;
      }

      id = R.id.debtDescriptionView;
      TextView debtDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (debtDescriptionView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.inFlightView;
      InFlightView inFlightView = ViewBindings.findChildViewById(rootView, id);
      if (inFlightView == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new FragmentPaymentDebtBinding((FrameLayout) rootView, debtAmountView,
          debtDescriptionView, recyclerView, errorView, inFlightView);
    }
    // Only a break reaches this point, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
