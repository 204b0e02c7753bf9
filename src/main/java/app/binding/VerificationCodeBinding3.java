/*
 * Binds a verification code screen to typed fields: the code field, continue and resend controls,
 * a subtitle, a toolbar and a coordinator. The caller inflates the layout and passes its root to
 * bind, since there is no inflate method. bind looks up the children in a fixed order, casts the
 * root to LinearLayout part way through, and throws a NullPointerException naming the first id
 * with no view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormVerificationCodeField;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class VerificationCodeBinding3 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsWrapper;

  @NonNull
  public final FormVerificationCodeField codeField;

  @NonNull
  public final BrandButton continueButton;

  /**
   * bind finds this view under an id constant taken from another package's R class, not from the
   * app's.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final PlainToolbar mainToolbar;

  @NonNull
  public final TextView resendButton;

  /**
   * The same object as rootView: bind casts the root once and passes it to both parameters.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final TextView subtitle;

  public VerificationCodeBinding3(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonsWrapper, @NonNull FormVerificationCodeField codeField,
      @NonNull BrandButton continueButton, @NonNull CoordinatorLayout coordinator,
      @NonNull PlainToolbar mainToolbar, @NonNull TextView resendButton,
      @NonNull LinearLayout rootContainer, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.buttonsWrapper = buttonsWrapper;
    this.codeField = codeField;
    this.continueButton = continueButton;
    this.coordinator = coordinator;
    this.mainToolbar = mainToolbar;
    this.resendButton = resendButton;
    this.rootContainer = rootContainer;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationCodeBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonsWrapper;
      LinearLayout buttonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonsWrapper == null) {
        break missingId;
      }

      id = R.id.codeField;
      FormVerificationCodeField codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      // Only the integer value of this constant is used, so the lookup succeeds only if the
      // coordinator in the layout carries that same id.
      id = com.karumi.dexter.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      PlainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.resendButton;
      TextView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      // The cast sits between the resendButton and subtitle lookups, so a root that is not a
      // LinearLayout throws ClassCastException before a missing subtitle could be reported.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Arguments are positional, and four of them are LinearLayouts (rootView, buttonsWrapper,
      // rootContainer and the first argument again), so a swapped argument still compiles. Keep
      // this call in the constructor's order.
      return new VerificationCodeBinding3(rootContainer, buttonsWrapper, codeField,
          continueButton, coordinator, mainToolbar, resendButton, rootContainer, subtitle);
    }
    // id still holds the first id that found no view, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
