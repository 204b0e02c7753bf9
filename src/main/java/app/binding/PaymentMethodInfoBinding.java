/*
 * Builds the info binding either by inflating the block or from an existing root, and
 * PaymentMethodViewBinding uses bind to resolve its nested block. inflate always finishes through
 * bind, so both routes apply the same three child checks and the same LinearLayout cast on the
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvovo.passenger.android.R;

/**
 * Binds payment_method_info: a method's icon, title and subtitle.
 */
public final class PaymentMethodInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView methodIcon;

  @NonNull
  public final TextView methodTitle;

  @NonNull
  public final TextView methodSubTitle;

  public PaymentMethodInfoBinding(@NonNull LinearLayout rootView, @NonNull ImageView methodIcon, @NonNull TextView methodTitle, @NonNull TextView methodSubTitle) {
    this.rootView = rootView;
    this.methodIcon = methodIcon;
    this.methodTitle = methodTitle;
    this.methodSubTitle = methodSubTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The block is inflated unattached so parent only supplies layout parameters. It is added only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.payment_method_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodInfoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in the order icon, title, subtitle. If the icon is present and the title is
    // missing, id is R.id.methodTitle at the break, the subtitle is never checked, and the message
    // names methodTitle.
    missingId: {
      id = R.id.methodIcon;
      ImageView methodIcon = ViewBindings.findChildViewById(rootView, id);
      if (methodIcon == null) {
        break missingId;
      }

      id = R.id.methodTitle;
      TextView methodTitle = ViewBindings.findChildViewById(rootView, id);
      if (methodTitle == null) {
        break missingId;
      }

      id = R.id.methodSubTitle;
      TextView methodSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (methodSubTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all three children
      // were found.
      return new PaymentMethodInfoBinding((LinearLayout) rootView, methodIcon, methodTitle, methodSubTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
