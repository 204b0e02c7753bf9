/*
 * Holds the views of a voucher list screen: a ConstraintLayout root with a Compose loading view
 * and a NestedScrollView that holds the Compose content view. bind wraps an already inflated tree
 * and resolves three children by id in order, throwing on the first one that is missing.
 * contentLayout is not looked up by id; it is the root itself.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class VoucherListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ComposeView loadingView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NestedScrollView voucherListContainer;

  @NonNull
  public final ComposeView voucherListContent;

  public VoucherListBinding(@NonNull ConstraintLayout rootView, @NonNull ComposeView loadingView,
      @NonNull ConstraintLayout contentLayout, @NonNull NestedScrollView voucherListContainer,
      @NonNull ComposeView voucherListContent) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.contentLayout = contentLayout;
    this.voucherListContainer = voucherListContainer;
    this.voucherListContent = voucherListContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoucherListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      ComposeView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // contentLayout is the root cast to ConstraintLayout, so the rootView and contentLayout
      // fields hold the same object. A root of another type throws ClassCastException here, after
      // loadingView is found but before the scroll container is looked up.
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

      // voucherListContainer is filled from the id voucherListComposeContainer, and
      // voucherListContent below from voucherListComposeContent; the field names and the id names
      // differ.
      id = R.id.voucherListComposeContainer;
      NestedScrollView voucherListContainer = ViewBindings.findChildViewById(rootView, id);
      if (voucherListContainer == null) {
        break missingId;
      }

      id = R.id.voucherListComposeContent;
      ComposeView voucherListContent = ViewBindings.findChildViewById(rootView, id);
      if (voucherListContent == null) {
        break missingId;
      }

      // The constructor receives the same root object twice, once as rootView and once as
      // contentLayout.
      return new VoucherListBinding((ConstraintLayout) rootView, loadingView, constraintLayout1,
          voucherListContainer, voucherListContent);
    }
    // If the loadingView lookup fails, neither the cast nor the later lookups run, and the message
    // names loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
