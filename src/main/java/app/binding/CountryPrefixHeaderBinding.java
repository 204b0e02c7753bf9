/*
 * Inflates or binds a header layout whose FrameLayout root holds a single text view, and exposes
 * that text view as a typed field. inflate builds the view tree unattached, adds it to the parent
 * only on request, then delegates to bind. bind looks the one child up and throws if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class CountryPrefixHeaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView bottomSheetListHeader;

  public CountryPrefixHeaderBinding(@NonNull FrameLayout root,
      @NonNull TextView bottomSheetListHeader) {
    this.root = root;
    this.bottomSheetListHeader = bottomSheetListHeader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static CountryPrefixHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters, but attaching happens by hand below, so
    // a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.renderer_country_prefix_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPrefixHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomSheetListHeader;
      TextView bottomSheetListHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetListHeader == null) {
        break missingId;
      }

      return new CountryPrefixHeaderBinding((FrameLayout) rootView, bottomSheetListHeader);
    }
    // Only one ID is tried, so on failure the message always names the header text view in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
