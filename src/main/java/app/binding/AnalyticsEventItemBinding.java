/*
 * Binds the renderer_analyticsevent_item layout: a ConstraintLayout with a title, a track date
 * text and a properties container. Only the three-argument inflate exists, so callers always pass
 * a parent, which may be null, and decide whether to attach. bind then resolves the three children
 * by id and returns a binding, or throws with the name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class AnalyticsEventItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final LinearLayout propertiesContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView trackDate;

  public AnalyticsEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentRoot, @NonNull LinearLayout propertiesContainer,
      @NonNull TextView title, @NonNull TextView trackDate) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.propertiesContainer = propertiesContainer;
    this.title = title;
    this.trackDate = trackDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the item's own root; it is added to parent
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.renderer_analyticsevent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnalyticsEventItemBinding bind(@NonNull View rootView) {
    // The cast happens before the labelled block, so a root of the wrong type fails with
    // ClassCastException before any child is searched. contentRoot and rootView end up as the same
    // object.
    ConstraintLayout contentRoot = (ConstraintLayout) rootView;

    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order propertiesContainer, title, trackDate decides which id the message names when
    // several are missing.
    missingId: {
      id = R.id.propertiesContainer;
      LinearLayout propertiesContainer = ViewBindings.findChildViewById(rootView, id);
      if (propertiesContainer == null) {
        break missingId;
      }

      // The title id is read from androidx.media's R class, not from the app's R.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trackDate;
      TextView trackDate = ViewBindings.findChildViewById(rootView, id);
      if (trackDate == null) {
        break missingId;
      }

      return new AnalyticsEventItemBinding((ConstraintLayout) rootView, contentRoot,
          propertiesContainer, title, trackDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
