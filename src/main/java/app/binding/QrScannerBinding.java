/*
 * Wraps a FrameLayout root holding a QRScannerCustomView, a CameraOverlayLayout with a
 * CameraOverlayWindowView, a PlainToolbar, a subtitle TextView, a torchButton ImageView and an
 * enterManuallyButton BrandButton. No inflate method exists here, so the caller supplies an
 * inflated view tree. bind looks up the seven children in field order and throws naming the first
 * one it cannot find. The toolbar field is found under the id qrscannerToolbar.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.movo.presentation.qrscan.QRScannerCustomView;
import com.cydaza.movo.presentation.qrscan.scanner.CameraOverlayLayout;
import com.cydaza.movo.presentation.qrscan.scanner.CameraOverlayWindowView;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class QrScannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BrandButton enterManuallyButton;

  @NonNull
  public final CameraOverlayLayout overlay;

  @NonNull
  public final CameraOverlayWindowView overlayPlaceholder;

  @NonNull
  public final QRScannerCustomView qrScanner;

  @NonNull
  public final PlainToolbar toolbar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView torchButton;

  public QrScannerBinding(@NonNull FrameLayout rootView,
      @NonNull BrandButton enterManuallyButton, @NonNull CameraOverlayLayout overlay,
      @NonNull CameraOverlayWindowView overlayPlaceholder, @NonNull QRScannerCustomView qrScanner,
      @NonNull PlainToolbar toolbar, @NonNull TextView subtitle, @NonNull ImageView torchButton) {
    this.rootView = rootView;
    this.enterManuallyButton = enterManuallyButton;
    this.overlay = overlay;
    this.overlayPlaceholder = overlayPlaceholder;
    this.qrScanner = qrScanner;
    this.toolbar = toolbar;
    this.subtitle = subtitle;
    this.torchButton = torchButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrScannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every child is required; even when only torchButton, the last lookup, is absent, the six
    // found views are dropped and the exception names R.id.torchButton.
    missingId: {
      id = R.id.enterManuallyButton;
      BrandButton enterManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (enterManuallyButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      CameraOverlayLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.overlayPlaceholder;
      CameraOverlayWindowView overlayPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (overlayPlaceholder == null) {
        break missingId;
      }

      id = R.id.qrScanner;
      QRScannerCustomView qrScanner = ViewBindings.findChildViewById(rootView, id);
      if (qrScanner == null) {
        break missingId;
      }

      // The id differs from the field name: the toolbar is found under qrscannerToolbar.
      id = R.id.qrscannerToolbar;
      PlainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The search is limited to rootView's subtree, so this id matches only a subtitle inside
      // this layout, even if other layouts reuse it.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.torchButton;
      ImageView torchButton = ViewBindings.findChildViewById(rootView, id);
      if (torchButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout after all seven lookups; another root type throws
      // ClassCastException.
      return new QrScannerBinding((FrameLayout) rootView, enterManuallyButton, overlay,
          overlayPlaceholder, qrScanner, toolbar, subtitle, torchButton);
    }
    // The failed lookup's id is converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
