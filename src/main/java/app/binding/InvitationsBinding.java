/*
 * Binds the invitations screen, whose FrameLayout root must contain a FrameLayout with the
 * container id. The one-argument inflate creates the layout without a parent, while the
 * three-argument form can add it to one. Both end in bind, which fails with the missing id's name
 * when container is absent.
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

import com.karumi.dexter.R;

/**
 * View binding for the activity_invitations layout.
 */
public final class InvitationsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * Same FrameLayout as rootView; bind stores the one cast root in both fields.
   */
  @NonNull
  public final FrameLayout rootCopy;

  public InvitationsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull FrameLayout rootCopy) {
    this.rootView = rootView;
    this.container = container;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvitationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InvitationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, while parent, when given,
    // still supplies layout parameters; attaching is then done by hand below.
    View root = inflater.inflate(com.solvovo.passenger.android.R.layout.activity_invitations,
        parent, false);
    // Passing attachToParent as true needs a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return InvitationsBinding.bind(root);
  }

  @NonNull
  public static InvitationsBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      FrameLayout rootCopy = (FrameLayout) rootView;

      return new InvitationsBinding((FrameLayout) rootView, container, rootCopy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
