/*
 * Holds typed references to the views of a list layout with a title, icon, action button and list,
 * built from an already inflated FrameLayout root. bind looks up each child by id in a fixed order
 * and stops at the first one that is absent, reporting it by resource name. There is no inflate
 * method, so callers inflate the layout themselves and pass its root in.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

public final class ActionListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BrandButton actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  public ActionListBinding(@NonNull FrameLayout rootView, @NonNull BrandButton actionButton,
      @NonNull ImageView icon, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionListBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls to the error path below, with
    // id still set to the lookup that failed. For example, if the button and icon are found but
    // the list is not, the message names the recyclerview id.
    missingId: {
      id = R.id.actionButton;
      BrandButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout.
      return new ActionListBinding((FrameLayout) rootView, actionButton, icon, recyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
