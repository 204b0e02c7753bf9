/*
 * Binds the activity_selfie_verification layout, a FrameLayout root holding one
 * FragmentContainerView. The one-argument inflate delegates with no parent and no attach. The
 * three-argument form inflates and optionally attaches. Both end in bind, which throws a
 * NullPointerException if the container is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

public final class LanneVikBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView container;

  public LanneVikBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanneVikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanneVikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id comes from the app's R class, while the container id in bind comes from the
    // imported com.karumi.dexter R, so the two are resolved through different R classes.
    View root = inflater.inflate(com.solvovo.passenger.android.R.layout.activity_selfie_verification,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanneVikBinding bind(@NonNull View rootView) {
    FragmentContainerView container = ViewBindings.findChildViewById(rootView, R.id.container);
    if (container == null) {
      String missingId = rootView.getResources().getResourceName(R.id.container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast, so a root that is not a FrameLayout fails with ClassCastException.
    return new LanneVikBinding((FrameLayout) rootView, container);
  }
}
