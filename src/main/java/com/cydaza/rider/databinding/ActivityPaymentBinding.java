/*
 * Inflates the payment layout and binds its root and six child views, looking each one up by id
 * and failing on the first one missing. The inflate overloads end in bind, and the constructor is
 * private, so these are the only ways to get an instance.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.solvovo.passenger.android.R;

/**
 * Binding for activity_payment: the top bar, the container the payment screens go in, the error
 * view, the disclaimer group and the two wallet buttons.
 */
public final class ActivityPaymentBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BrandButton addAmountToWallet;

  @NonNull
  public final FrameLayout container;

  /**
   * A ConstraintLayout Group: its visibility applies to every view it references, so the
   * disclaimer views show or hide together.
   */
  @NonNull
  public final Group disclaimerGroup;

  /**
   * A ComposeView, so the error content is set as Compose UI rather than inflated from XML.
   */
  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final CollapsingLayout paymentCollapsingLayout;

  @NonNull
  public final BrandButton showWalletMovements;

  private ActivityPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton addAmountToWallet, @NonNull FrameLayout container,
      @NonNull Group disclaimerGroup, @NonNull ComposeView errorView,
      @NonNull CollapsingLayout paymentCollapsingLayout, @NonNull BrandButton showWalletMovements) {
    this.rootView = rootView;
    this.addAmountToWallet = addAmountToWallet;
    this.container = container;
    this.disclaimerGroup = disclaimerGroup;
    this.errorView = errorView;
    this.paymentCollapsingLayout = paymentCollapsingLayout;
    this.showWalletMovements = showWalletMovements;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the binding's root is the new view;
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order, each storing its id first; a break leaves id on the first
    // missing view, so a layout lacking both errorView and showWalletMovements reports only
    // errorView.
    missingId: {
      id = R.id.addAmountToWallet;
      BrandButton addAmountToWallet = ViewBindings.findChildViewById(rootView, id);
      if (addAmountToWallet == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.disclaimerGroup;
      Group disclaimerGroup = ViewBindings.findChildViewById(rootView, id);
      if (disclaimerGroup == null) {
        break missingId;
      }

      id = R.id.errorView;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.paymentCollapsingLayout;
      CollapsingLayout paymentCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.showWalletMovements;
      BrandButton showWalletMovements = ViewBindings.findChildViewById(rootView, id);
      if (showWalletMovements == null) {
        break missingId;
      }

      // Reached only when all six views were found; the root is cast to ConstraintLayout, which
      // throws ClassCastException for any other root type.
      return new ActivityPaymentBinding((ConstraintLayout) rootView, addAmountToWallet, container,
          disclaimerGroup, errorView, paymentCollapsingLayout, showWalletMovements);
    }
    // getResourceName gives the id's full resource name for the message; the failure surfaces as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
