/*
 * Binds a screen with a ConstraintLayout root holding a FrameLayout container and a plain toolbar.
 * The one-argument inflate delegates to the three-argument one with no parent, which inflates
 * without attaching, adds to the parent if asked, then calls bind. bind finds the container and
 * the toolbar by id in that order and throws naming the first one missing; otherwise it casts the
 * root and stores the three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class ZensaRoBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  /**
   * A FrameLayout child of the root, found by id.
   */
  @NonNull public final FrameLayout container;

  @NonNull public final PlainToolbar toolbar;

  public ZensaRoBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull PlainToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZensaRoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ZensaRoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified R class, the same class imported above.
    View root = inflater.inflate(com.solvovo.passenger.android.R.layout.activity_journey_labels,
        parent, false);
    if (attachToParent) {
      // Only valid with a non-null parent; true with a null parent fails on this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ZensaRoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The toolbar is looked up under the toolbarView id and must be a PlainToolbar; a view of
      // another type there fails on the cast rather than with the missing-view error.
      id = R.id.toolbarView;
      PlainToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast happens last, only after both children were found.
      return new ZensaRoBinding((ConstraintLayout) rootView, container, toolbar);
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
