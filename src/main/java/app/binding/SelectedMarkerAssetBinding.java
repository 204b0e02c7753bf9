/*
 * Binds view_marker_asset_selected, a LinearLayout root holding an etaLabel LinearLayout, a text
 * label and a selected icon. inflate produces the root and optionally attaches it. bind then finds
 * the three children by id in that order and returns a binding, or throws naming the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class SelectedMarkerAssetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout etaLabel;

  @NonNull
  public final TextView label;

  @NonNull
  public final AppCompatImageView selectedIcon;

  public SelectedMarkerAssetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout etaLabel, @NonNull TextView label,
      @NonNull AppCompatImageView selectedIcon) {
    this.rootView = rootView;
    this.etaLabel = etaLabel;
    this.label = label;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedMarkerAssetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is left unattached and without layout params from its XML attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedMarkerAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is this layout's root; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_marker_asset_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedMarkerAssetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order is etaLabel, label, selectedIcon: with label and selectedIcon both absent, the
    // message names label.
    missingId: {
      id = R.id.etaLabel;
      LinearLayout etaLabel = ViewBindings.findChildViewById(rootView, id);
      if (etaLabel == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      AppCompatImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at the end, so a wrong root type shows up only after
      // all three children were found.
      return new SelectedMarkerAssetBinding((LinearLayout) rootView, etaLabel, label, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
