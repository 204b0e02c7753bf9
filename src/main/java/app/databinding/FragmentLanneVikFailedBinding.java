/*
 * Holds typed references to the verification-failed layout's subtitle and three BrandButtons under
 * its LinearLayout root. inflate creates the layout without attaching it, adds it to the parent by
 * hand when attachToParent is set, and passes the new root to bind. bind looks up each child by id
 * in a fixed order and builds the binding once all four are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Binds the views of fragment_selfie_verification_failed that the fragment looks up.
 */
public final class FragmentLanneVikFailedBinding implements ViewBinding {
  /**
   * rootView is private, so callers reach it through getRoot, which returns the concrete
   * LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final BrandButton startCaptureButton;

  @NonNull
  public final BrandButton buttonAddPaymentMethod;

  @NonNull
  public final BrandButton noThanksButton;

  private FragmentLanneVikFailedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitle,
      @NonNull BrandButton startCaptureButton,
      @NonNull BrandButton buttonAddPaymentMethod,
      @NonNull BrandButton noThanksButton) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.startCaptureButton = startCaptureButton;
    this.buttonAddPaymentMethod = buttonAddPaymentMethod;
    this.noThanksButton = noThanksButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanneVikFailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root view rather than the parent, and
    // bind needs that root for its cast.
    View root = inflater.inflate(R.layout.fragment_selfie_verification_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanneVikFailedBinding bind(@NonNull View rootView) {
    // A missing view throws, with the resource name of its id in the message.
    int id;
    // Breaking out of this labelled block skips the constructor and leaves id holding the lookup
    // that failed. For example, a layout without noThanksButton fails on the fourth check, with id
    // equal to R.id.noThanksButton.
    missingId: {
    id = R.id.subtitle;
    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      break missingId;
    }

    id = R.id.startCaptureButton;
    BrandButton startCaptureButton = ViewBindings.findChildViewById(rootView, id);
    if (startCaptureButton == null) {
      break missingId;
    }

    id = R.id.buttonAddPaymentMethod;
    BrandButton buttonAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
    if (buttonAddPaymentMethod == null) {
      break missingId;
    }

    id = R.id.noThanksButton;
    BrandButton noThanksButton = ViewBindings.findChildViewById(rootView, id);
    if (noThanksButton == null) {
      break missingId;
    }

      // The root must be a LinearLayout; a root of another class fails at this cast even when all
      // four children are found.
      return new FragmentLanneVikFailedBinding((LinearLayout) rootView, subtitle, startCaptureButton, buttonAddPaymentMethod, noThanksButton);
    }
    // The name comes from the root's own resources, as the full package:type/entry form of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
