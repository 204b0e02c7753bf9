/*
 * Keeps typed references to a payment gateway screen's FrameLayout root, its WebView, its
 * ProgressBar and its InFlightView. bind looks each child up by id under the root and builds the
 * binding only when all three are found. Otherwise it throws with the missing view's resource
 * name.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.payment.method.InFlightView;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_gateway_payment_method: the gateway's page, its loader and the in-flight view.
 */
public final class FragmentGatewayPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final WebView gatewayWebView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final InFlightView inFlightView;

  public FragmentGatewayPaymentMethodBinding(@NonNull FrameLayout rootView, @NonNull WebView gatewayWebView,
      @NonNull ProgressBar progressView, @NonNull InFlightView inFlightView) {
    this.rootView = rootView;
    this.gatewayWebView = gatewayWebView;
    this.progressView = progressView;
    this.inFlightView = inFlightView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGatewayPaymentMethodBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed lookup it names the view that was
    // absent. Lookups nest in field order and stop at the first null: with no progressView,
    // inFlightView is never sought.
    int id = R.id.gatewayWebView;
    WebView gatewayWebView = ViewBindings.findChildViewById(rootView, id);
    if (gatewayWebView != null) {
      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView != null) {
        id = R.id.inFlightView;
        InFlightView inFlightView = ViewBindings.findChildViewById(rootView, id);
        if (inFlightView != null) {
          // The root is cast only after all children are found. A root that is not a FrameLayout
          // throws ClassCastException here.
          return new FragmentGatewayPaymentMethodBinding((FrameLayout) rootView, gatewayWebView, progressView,
              inFlightView);
        }
      }
    }
    // Reached only when a lookup returned null. getResourceName turns the numeric id into its full
    // name, of the form package:id/progressView, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
