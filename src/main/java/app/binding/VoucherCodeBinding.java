/*
 * Binds an already inflated voucher-entry screen, rooted in a CoordinatorLayout, to typed
 * references for its buttons, code input field and scroll view. bind looks up four children in
 * order and throws with the resource name of the first one missing. The root itself is not looked
 * up. It is cast and stored twice, as root and as coordinator. Callers inflate the layout before
 * calling bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.solvovo.passenger.android.R;

public final class VoucherCodeBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final BrandButton addCodeButton;

  @NonNull
  public final FormEditTextField codeInputText;

  @NonNull
  public final BrandButton helpWithVoucherButton;

  @NonNull
  public final NestedScrollView mainScroll;

  /**
   * Same object as root, taken from the cast root rather than found by ID, so the layout needs no
   * child carrying a coordinator ID.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  public VoucherCodeBinding(@NonNull CoordinatorLayout root, @NonNull BrandButton addCodeButton,
      @NonNull FormEditTextField codeInputText, @NonNull BrandButton helpWithVoucherButton,
      @NonNull NestedScrollView mainScroll, @NonNull CoordinatorLayout coordinator) {
    this.root = root;
    this.addCodeButton = addCodeButton;
    this.codeInputText = codeInputText;
    this.helpWithVoucherButton = helpWithVoucherButton;
    this.mainScroll = mainScroll;
    this.coordinator = coordinator;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static VoucherCodeBinding bind(@NonNull View rootView) {
    // The last ID assigned before a break names the missing view; if the add button is present but
    // the input field is absent, the codeInputText ID stays here and the remaining two lookups are
    // skipped.
    int id;
    missingId: {
      id = R.id.addCodeButton;
      BrandButton addCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (addCodeButton == null) {
        break missingId;
      }

      id = R.id.codeInputText;
      FormEditTextField codeInputText = ViewBindings.findChildViewById(rootView, id);
      if (codeInputText == null) {
        break missingId;
      }

      id = R.id.helpWithVoucherButton;
      BrandButton helpWithVoucherButton = ViewBindings.findChildViewById(rootView, id);
      if (helpWithVoucherButton == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a CoordinatorLayout; it runs only after all
      // four child lookups succeed, so a missing child is reported before a wrong root type.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      return new VoucherCodeBinding((CoordinatorLayout) rootView, addCodeButton, codeInputText,
          helpWithVoucherButton, mainScroll, coordinator);
    }
    // Converts the failed integer ID into its package:type/entry name so the message identifies
    // which of the four children was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
