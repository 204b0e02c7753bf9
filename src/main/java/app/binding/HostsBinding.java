/*
 * Binds a screen layout rooted in a CollapsingLayout that holds an add button, a FrameLayout
 * container and a second floating action button named nukeButton. Both inflate overloads create
 * the layout detached, add it to a parent only when asked, and hand the new root to bind. bind
 * looks up the children by id and reuses the root itself as contentRoot. It throws a
 * NullPointerException naming the first child it cannot find.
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

public final class HostsBinding implements ViewBinding {
  @NonNull
  public final CollapsingLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  /**
   * Same object as rootView; bind assigns both from the one root.
   */
  @NonNull
  public final CollapsingLayout contentRoot;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FloatingActionButton nukeButton;

  public HostsBinding(@NonNull CollapsingLayout rootView, @NonNull FloatingActionButton addButton,
      @NonNull CollapsingLayout contentRoot, @NonNull FrameLayout container,
      @NonNull FloatingActionButton nukeButton) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.contentRoot = contentRoot;
    this.container = container;
    this.nukeButton = nukeButton;
  }

  @Override
  @NonNull
  public CollapsingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HostsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hosts, parent, false);
    // Setting attachToParent to true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // contentRoot is not looked up: it is the root view itself, cast to CollapsingLayout. id
      // stays at R.id.addButton, and this step can never break out of the block.
      CollapsingLayout contentRoot = (CollapsingLayout) rootView;

      // The container id is read from another package's R class rather than the app's R; the
      // lookup only compares its integer value.
      id = com.karumi.dexter.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Example: if addButton and container are found but nukeButton is not, the block is left
      // with id equal to R.id.nukeButton.
      id = R.id.nukeButton;
      FloatingActionButton nukeButton = ViewBindings.findChildViewById(rootView, id);
      if (nukeButton == null) {
        break missingId;
      }

      return new HostsBinding((CollapsingLayout) rootView, addButton, contentRoot, container,
          nukeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
