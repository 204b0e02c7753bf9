/*
 * Keeps typed references to a payment list screen's FrameLayout root, its RecyclerView, the
 * TextView shown for an empty list and a ComposeView for a dialog. inflate creates the layout and
 * passes the root to bind. bind requires all three children, and when any is absent it throws
 * naming the first one not found.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.solvovo.passenger.android.R;

/**
 * Binds fragment_payment_list: the payment methods list, its empty text and the saving-money dialog host.
 */
public final class FragmentPaymentListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView paymentsEmpty;

  @NonNull
  public final ComposeView savingMoneyDialog;

  public FragmentPaymentListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView, @NonNull TextView paymentsEmpty, @NonNull ComposeView savingMoneyDialog) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.paymentsEmpty = paymentsEmpty;
    this.savingMoneyDialog = savingMoneyDialog;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root. With attachToParent set,
    // the root is added to parent only after inflation, and bind still gets the new root.
    View root = inflater.inflate(R.layout.fragment_payment_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Lookups run in field order: recyclerView, paymentsEmpty, savingMoneyDialog. The first null
    // breaks out of the block, so later views are not sought and the message names only that one.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.paymentsEmpty;
      TextView paymentsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (paymentsEmpty == null) {
        break missingId;
      }

      id = R.id.savingMoneyDialog;
      ComposeView savingMoneyDialog = ViewBindings.findChildViewById(rootView, id);
      if (savingMoneyDialog == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The root cast throws ClassCastException if
      // the layout's top view is not a FrameLayout.
      return new FragmentPaymentListBinding((FrameLayout) rootView, recyclerView, paymentsEmpty, savingMoneyDialog);
    }
    // getResourceName gives the id's full name, so the message reads in the form Missing required
    // view with ID: package:id/paymentsEmpty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
