/*
 * Wraps an already inflated layout in typed final references to its icon, primary button, subtitle
 * and title views, with the root cast to ConstraintLayout. The static bind method finds the four
 * children in a fixed order. It leaves its labeled block at the first one it cannot find and
 * throws an exception that names it. There is no inflate method, so the caller must inflate the
 * layout first.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;

public final class IconTitleButtonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final BrandButton primaryButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  public IconTitleButtonBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull BrandButton primaryButton, @NonNull TextView subtitleView,
      @NonNull TextView titleView) {
    this.root = root;
    this.icon = icon;
    this.primaryButton = primaryButton;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static IconTitleButtonBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the ID that came back null;
    // if the icon is found but the primary button is not, the message names primaryButton and the
    // two text views are never searched.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.primaryButton;
      BrandButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new IconTitleButtonBinding((ConstraintLayout) rootView, icon, primaryButton,
          subtitleView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
