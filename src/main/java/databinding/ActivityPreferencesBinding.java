/*
 * Binds the activity_preferences layout: a LinearLayout root holding a collapsing layout, a
 * RecyclerView and a ComposeView, each found by id. inflate loads it detached, attaches it to
 * parent on request and calls bind. bind finds the three children in order inside a labelled block
 * and throws with the resource name of the first one absent; only a full set reaches the
 * constructor.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.solvovo.passenger.android.R;

/**
 * Binding of activity_preferences: the collapsing top bar, the preferences list and the error view
 * shown in its place.
 */
public final class ActivityPreferencesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingLayout collapsingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView errorView;

  private ActivityPreferencesBinding(@NonNull LinearLayout rootView,
      @NonNull CollapsingLayout collapsingLayout, @NonNull RecyclerView recyclerView,
      @NonNull ComposeView errorView) {
    this.rootView = rootView;
    this.collapsingLayout = collapsingLayout;
    this.recyclerView = recyclerView;
    this.errorView = errorView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflated root, not parent, as the view that bind receives and casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.activity_preferences, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPreferencesBinding bind(@NonNull View rootView) {
    // Lives outside the block so a break keeps the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.collapsingLayout;
      CollapsingLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }
      // Reached only once collapsingLayout is present; if both it and recyclerView were missing,
      // the message would name collapsingLayout.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.errorView;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }
      // The root cast comes after the lookups, so a root of the wrong type fails here with
      // ClassCastException.
      return new ActivityPreferencesBinding((LinearLayout) rootView, collapsingLayout, recyclerView,
          errorView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
