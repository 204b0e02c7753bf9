/*
 * Wraps the activity_accessibility layout, whose CollapsingLayout root holds a RecyclerView,
 * accessibilityOptions. The one-argument inflate delegates with no parent. The three-argument form
 * inflates the layout, adds it to the parent on request and then calls bind. bind needs only the
 * RecyclerView and throws naming its id when it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.solvovo.passenger.android.R;

public final class AccessibilityActivityBinding implements ViewBinding {
  @NonNull
  public final CollapsingLayout rootView;

  @NonNull
  public final RecyclerView accessibilityOptions;

  /**
   * The same object as rootView, not a separate child view.
   */
  @NonNull
  public final CollapsingLayout container;

  public AccessibilityActivityBinding(@NonNull CollapsingLayout rootView,
      @NonNull RecyclerView accessibilityOptions, @NonNull CollapsingLayout container) {
    this.rootView = rootView;
    this.accessibilityOptions = accessibilityOptions;
    this.container = container;
  }

  @Override
  @NonNull
  public CollapsingLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccessibilityActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means no parent supplies layout params and addView is never called.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccessibilityActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_accessibility, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccessibilityActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Only one lookup can fail here, so a failure always reports R.id.accessibilityOptions.
    missingId: {
      id = R.id.accessibilityOptions;
      RecyclerView accessibilityOptions = ViewBindings.findChildViewById(rootView, id);
      if (accessibilityOptions == null) {
        break missingId;
      }

      // The root itself serves as container, so no lookup is needed; a root that is not a
      // CollapsingLayout throws ClassCastException at this cast.
      CollapsingLayout container = (CollapsingLayout) rootView;

      return new AccessibilityActivityBinding((CollapsingLayout) rootView, accessibilityOptions,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
