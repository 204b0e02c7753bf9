/*
 * Gives typed access to the contact-info list screen's views. bind looks up the toolbar, both stop
 * containers and the order button under a given root, then wraps them together with the root, cast
 * to LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_contact_info_list: the toolbar, the senders' and receivers' stop rows and
 * the button that submits them.
 */
public final class FragmentContactInfoListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlainToolbar listToolbar;

  @NonNull
  public final LinearLayout sendersContainer;

  @NonNull
  public final LinearLayout receiversContainer;

  @NonNull
  public final BrandButton orderButton;

  /**
   * Public, so a binding can also be built from views obtained elsewhere, without bind's checks.
   */
  public FragmentContactInfoListBinding(@NonNull LinearLayout rootView,
      @NonNull PlainToolbar listToolbar, @NonNull LinearLayout sendersContainer,
      @NonNull LinearLayout receiversContainer, @NonNull BrandButton orderButton) {
    this.rootView = rootView;
    this.listToolbar = listToolbar;
    this.sendersContainer = sendersContainer;
    this.receiversContainer = receiversContainer;
    this.orderButton = orderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactInfoListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order: toolbar, senders, receivers, button. The first null stops the
    // search with id set to that view's id, so later views are never looked up.
    missingId: {
      id = R.id.listToolbar;
      PlainToolbar listToolbar = ViewBindings.findChildViewById(rootView, id);
      if (listToolbar == null) {
        break missingId;
      }

      id = R.id.sendersContainer;
      LinearLayout sendersContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendersContainer == null) {
        break missingId;
      }

      id = R.id.receiversContainer;
      LinearLayout receiversContainer = ViewBindings.findChildViewById(rootView, id);
      if (receiversContainer == null) {
        break missingId;
      }

      id = R.id.orderButton;
      BrandButton orderButton = ViewBindings.findChildViewById(rootView, id);
      if (orderButton == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a LinearLayout fails the
      // cast with ClassCastException.
      return new FragmentContactInfoListBinding((LinearLayout) rootView, listToolbar,
          sendersContainer, receiversContainer, orderButton);
    }
    // Reached only through a break. getResourceName turns the failing id into its resource name
    // for the exception text, so the error says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
