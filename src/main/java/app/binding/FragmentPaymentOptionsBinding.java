/*
 * Binds the payment options layout. bind looks up the RecyclerView of options and the Compose
 * error host under a FrameLayout root and wraps them; if either is missing, it throws naming that
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * Binds fragment_payment_options: the payment method options list and its retry error view.
 */
public final class FragmentPaymentOptionsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView errorView;

  /**
   * Public: a binding can be built from any two views without bind's checks.
   */
  public FragmentPaymentOptionsBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull ComposeView errorView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentOptionsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // The list is looked up before the error host, so when both are missing the message names
    // recyclerView.
    missingId: {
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

      return new FragmentPaymentOptionsBinding((FrameLayout) rootView, recyclerView, errorView);
    }
    // Reached only through a break; the thrown message ends with the resource name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
