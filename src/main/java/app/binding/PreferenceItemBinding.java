/*
 * Inflates or binds a preference row with a FrameLayout root, two image views and two text views.
 * inflate builds the row without attaching it, adds it to the parent only when asked, then calls
 * bind. bind looks up the four children in order and throws naming the first that is absent. When
 * all four are found, it stores them beside the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PreferenceItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView rightIndicator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public PreferenceItemBinding(@NonNull FrameLayout root, @NonNull ImageView icon,
      @NonNull ImageView rightIndicator, @NonNull TextView subtitle, @NonNull TextView title) {
    this.root = root;
    this.icon = icon;
    this.rightIndicator = rightIndicator;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreferenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters but not attached to, so the inflated row itself
    // is returned and added by hand; a true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(com.solvovo.passenger.android.R.layout.section_preferences_item_layout,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreferenceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The icon and title IDs come from a library R class while the other two come from the
      // app's; the lookup compares only integer IDs, so each must match what the layout assigns.
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.rightIndicator;
      ImageView rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new PreferenceItemBinding((FrameLayout) rootView, icon, rightIndicator, subtitle,
          title);
    }
    // Resolves the last tried ID to its package:type/entry name so the exception names the row
    // child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
