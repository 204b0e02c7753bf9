/*
 * Binds a FrameLayout-rooted payment screen to typed references for a web view, an in-flight view
 * and a progress bar. bind finds the three children in order and throws on the first missing one
 * with its resource name. Otherwise it builds the binding around the root cast to FrameLayout.
 * Inflation is left to the caller.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.payment.method.InFlightView;
import com.solvovo.passenger.android.R;

public final class PaymentGatewayBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final WebView gatewayWebView;

  @NonNull
  public final InFlightView inFlightView;

  @NonNull
  public final ProgressBar progressView;

  public PaymentGatewayBinding(@NonNull FrameLayout root, @NonNull WebView gatewayWebView,
      @NonNull InFlightView inFlightView, @NonNull ProgressBar progressView) {
    this.root = root;
    this.gatewayWebView = gatewayWebView;
    this.inFlightView = inFlightView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PaymentGatewayBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that after a break it still holds the ID that came back null;
    // a missing progress bar leaves the progressView ID here even though the web view and
    // in-flight view were found.
    int id;
    missingId: {
      id = R.id.gatewayWebView;
      WebView gatewayWebView = ViewBindings.findChildViewById(rootView, id);
      if (gatewayWebView == null) {
        break missingId;
      }

      id = R.id.inFlightView;
      InFlightView inFlightView = ViewBindings.findChildViewById(rootView, id);
      if (inFlightView == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new PaymentGatewayBinding((FrameLayout) rootView, gatewayWebView, inFlightView,
          progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
