/*
 * Wraps a FrameLayout root and five of its child views: an asset selector, a branded button and
 * three text views. bind looks up each child by id in a fixed order. At the first id not found it
 * stops and throws with that id's resource name. Only after all five are found does it cast the
 * root and pass everything to the constructor, so bind never returns a partly filled binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorView;
import com.solvovo.passenger.android.R;

public final class AssetSelectorBinding implements ViewBinding {
  /**
   * The same object that bind received, cast to FrameLayout; getRoot hands it back unchanged.
   */
  @NonNull public final FrameLayout rootView;

  @NonNull public final AssetSelectorView assetSelector;

  @NonNull public final BrandButton button;

  @NonNull public final TextView buttonElevation;

  @NonNull public final TextView minus;

  @NonNull public final TextView plus;

  public AssetSelectorBinding(@NonNull FrameLayout rootView,
      @NonNull AssetSelectorView assetSelector, @NonNull BrandButton button,
      @NonNull TextView buttonElevation, @NonNull TextView minus, @NonNull TextView plus) {
    this.rootView = rootView;
    this.assetSelector = assetSelector;
    this.button = button;
    this.buttonElevation = buttonElevation;
    this.minus = minus;
    this.plus = plus;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetSelectorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the return, so the throw below
    // is reached only while id still names the view that was not found.
    missingId: {
      id = R.id.assetSelector;
      // findChildViewById searches the root's descendants but not the root itself, so the selector
      // must sit inside the layout rather than be its root.
      AssetSelectorView assetSelector = ViewBindings.findChildViewById(rootView, id);
      if (assetSelector == null) {
        break missingId;
      }

      id = R.id.button;
      BrandButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.buttonElevation;
      TextView buttonElevation = ViewBindings.findChildViewById(rootView, id);
      if (buttonElevation == null) {
        break missingId;
      }

      id = R.id.minus;
      TextView minus = ViewBindings.findChildViewById(rootView, id);
      if (minus == null) {
        break missingId;
      }

      id = R.id.plus;
      TextView plus = ViewBindings.findChildViewById(rootView, id);
      if (plus == null) {
        break missingId;
      }

      // The cast runs only after all five lookups succeed, so a root of the wrong type throws
      // ClassCastException rather than the missing-view error.
      return new AssetSelectorBinding((FrameLayout) rootView, assetSelector, button, buttonElevation,
          minus, plus);
    }
    // getResourceName turns the numeric id into its full package:type/name form, so a missing
    // minus view is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
