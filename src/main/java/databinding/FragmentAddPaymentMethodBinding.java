/*
 * Wraps an already inflated fragment_add_payment_method view: bind, its only factory, looks up the
 * InFlightView by id and casts the root to FrameLayout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.payment.method.InFlightView;
import com.solvovo.passenger.android.R;

/**
 * Binds fragment_add_payment_method: the in-flight view of a method being added.
 */
public final class FragmentAddPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final InFlightView inFlightView;

  /**
   * Public, so callers can build it without bind's lookup and id check.
   */
  public FragmentAddPaymentMethodBinding(@NonNull FrameLayout rootView, @NonNull InFlightView inFlightView) {
    this.rootView = rootView;
    this.inFlightView = inFlightView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddPaymentMethodBinding bind(@NonNull View rootView) {
    int id = R.id.inFlightView;
    InFlightView inFlightView = ViewBindings.findChildViewById(rootView, id);
    // A missing view throws with the id's resource name, here naming inFlightView, before the root
    // is cast.
    if (inFlightView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new FragmentAddPaymentMethodBinding((FrameLayout) rootView, inFlightView);
  }
}
