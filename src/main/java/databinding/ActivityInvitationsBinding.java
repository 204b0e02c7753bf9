/*
 * Wraps the activity_invitations layout, exposing its FrameLayout root also as container. The
 * two-argument inflate inflates detached, adds to parent only on request, and ends in bind, which
 * does no child lookup.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binds the invitations host: a single container that the navigator fills with the home or list
 * fragment.
 */
public final class ActivityInvitationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityInvitationsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invitations, parent, false);
    // parent is nullable, but must be non-null when attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInvitationsBinding bind(@NonNull View rootView) {
    // Casting the root is the whole bind; a root that is not a FrameLayout throws
    // ClassCastException, and container is the root itself.
    FrameLayout container = (FrameLayout) rootView;
    return new ActivityInvitationsBinding(container, container);
  }
}
