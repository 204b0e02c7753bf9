/*
 * Binds the senders and receivers list screen, a LinearLayout root with a toolbar, sender and
 * receiver containers with titles, a separator and an order button. bind is the only factory. It
 * resolves the children by id in declaration order and returns a binding only when all are
 * present; otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class SendersReceiversBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BrandButton btnOrder;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final PlainToolbar listToolbar;

  @NonNull
  public final LinearLayout receiversContainer;

  @NonNull
  public final LinearLayout sendersContainer;

  @NonNull
  public final View separator;

  @NonNull
  public final AppCompatTextView txtReceiverTitle;

  @NonNull
  public final AppCompatTextView txtSenderTitle;

  /**
   * Plain assignment constructor that trusts its arguments, so any caller other than bind must
   * pass views taken from this layout itself.
   */
  public SendersReceiversBinding(@NonNull LinearLayout rootView, @NonNull BrandButton btnOrder,
      @NonNull LinearLayout contentContainer, @NonNull PlainToolbar listToolbar,
      @NonNull LinearLayout receiversContainer, @NonNull LinearLayout sendersContainer,
      @NonNull View separator, @NonNull AppCompatTextView txtReceiverTitle,
      @NonNull AppCompatTextView txtSenderTitle) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.contentContainer = contentContainer;
    this.listToolbar = listToolbar;
    this.receiversContainer = receiversContainer;
    this.sendersContainer = sendersContainer;
    this.separator = separator;
    this.txtReceiverTitle = txtReceiverTitle;
    this.txtSenderTitle = txtSenderTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendersReceiversBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // If btnOrder is missing, the break happens with id still set to R.id.btnOrder, so that is the
    // name reported even if later views are also absent.
    missingId: {
      id = R.id.btnOrder;
      BrandButton btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.listToolbar;
      PlainToolbar listToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listToolbar == null) {
        break missingId;
      }

      id = R.id.receiversContainer;
      LinearLayout receiversContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiversContainer == null) {
        break missingId;
      }

      id = R.id.sendersContainer;
      LinearLayout sendersContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendersContainer == null) {
        break missingId;
      }

      // separator is held as a plain View, so a view of any type with this id satisfies the
      // lookup.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.txtReceiverTitle;
      AppCompatTextView txtReceiverTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtReceiverTitle == null) {
        break missingId;
      }

      id = R.id.txtSenderTitle;
      AppCompatTextView txtSenderTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtSenderTitle == null) {
        break missingId;
      }

      // The root cast requires rootView to be a LinearLayout; any other type throws
      // ClassCastException only after all eight children were found.
      return new SendersReceiversBinding((LinearLayout) rootView, btnOrder, contentContainer,
          listToolbar, receiversContainer, sendersContainer, separator, txtReceiverTitle,
          txtSenderTitle);
    }
    // This line is reached only through a break, so id is always the view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
