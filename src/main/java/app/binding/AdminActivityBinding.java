/*
 * Gives typed access to the activity_admin layout: a CollapsingLayout root, a FrameLayout
 * container and two FloatingActionButtons. inflate creates the view tree and passes its root to
 * bind. bind finds each child by id and returns a binding, or throws naming the first id it could
 * not find. The one-argument inflate is the parentless case of the three-argument one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solvovo.passenger.android.R;

public final class AdminActivityBinding implements ViewBinding {
  @NonNull
  public final CollapsingLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  /**
   * When produced by bind, this is the same object as rootView.
   */
  @NonNull
  public final CollapsingLayout collapsingLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton nukeButton;

  public AdminActivityBinding(@NonNull CollapsingLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull CollapsingLayout collapsingLayout,
      @NonNull FrameLayout container, @NonNull FloatingActionButton nukeButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.collapsingLayout = collapsingLayout;
    this.container = container;
    this.nukeButton = nukeButton;
  }

  @Override
  @NonNull
  public CollapsingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdminActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params for, so the root's
    // layout_ attributes from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdminActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand afterwards. The parent still
    // supplies layout params, while bind receives the layout's own root instead of the parent.
    // Passing attachToParent as true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdminActivityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run addButton, container, nukeButton; a null result breaks out with id set to that
    // view, so only the first missing one is named.
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // The root is cast, not looked up, between the first and second lookups. A root that is not
      // a CollapsingLayout passes the addButton check and then fails here with ClassCastException.
      CollapsingLayout collapsingLayout = (CollapsingLayout) rootView;

      id = com.karumi.dexter.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.nukeButton;
      FloatingActionButton nukeButton = ViewBindings.findChildViewById(rootView, id);
      if (nukeButton == null) {
        break missingId;
      }

      return new AdminActivityBinding((CollapsingLayout) rootView, addButton, collapsingLayout,
          container, nukeButton);
    }
    // Runs only after a break, turning the stored int id into a readable resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
