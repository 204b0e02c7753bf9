/*
 * Binds the selfie-verification welcome layout's toolbar, subtitle and two buttons. It does this
 * either by inflating the layout through inflate or from an existing root through bind. inflate
 * always ends in bind, so both paths share its lookups and its exception for a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Binds the views of fragment_selfie_verification_welcome that the fragment looks up.
 */
public final class FragmentLanneVikWelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final BrandButton startVerificationButton;

  @NonNull
  public final BrandButton buttonAddPaymentMethod;

  /**
   * Private: instances come only from bind, after every view has been found.
   */
  private FragmentLanneVikWelcomeBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar,
      @NonNull TextView subtitle,
      @NonNull BrandButton startVerificationButton,
      @NonNull BrandButton buttonAddPaymentMethod) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.startVerificationButton = startVerificationButton;
    this.buttonAddPaymentMethod = buttonAddPaymentMethod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanneVikWelcomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent,
    // which is the view bind needs. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_selfie_verification_welcome, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanneVikWelcomeBinding bind(@NonNull View rootView) {
    // A missing view throws, with the resource name of its id in the message.
    int id;
    missingId: {
    // The order of lookups decides which view is reported when several are missing: the toolbar is
    // checked first and the payment-method button last.
    id = R.id.toolbar;
    Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar == null) {
      break missingId;
    }

    id = R.id.subtitle;
    TextView subtitle = ViewBindings.findChildViewById(rootView, id);
    if (subtitle == null) {
      break missingId;
    }

    id = R.id.startVerificationButton;
    BrandButton startVerificationButton = ViewBindings.findChildViewById(rootView, id);
    if (startVerificationButton == null) {
      break missingId;
    }

    id = R.id.buttonAddPaymentMethod;
    BrandButton buttonAddPaymentMethod = ViewBindings.findChildViewById(rootView, id);
    if (buttonAddPaymentMethod == null) {
      break missingId;
    }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentLanneVikWelcomeBinding((LinearLayout) rootView, toolbar, subtitle, startVerificationButton, buttonAddPaymentMethod);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
