/*
 * Binds R.layout.activity_national_id: a ConstraintLayout with a PlainToolbar and a FrameLayout
 * container. inflate builds the layout and passes its root to bind, which finds both children or
 * throws an exception naming the one that is missing.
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

/**
 * ViewBinding bindings for {@code R.layout.activity_national_id}.
 */
public final class NationalIdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PlainToolbar toolbarView;

  public NationalIdBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull PlainToolbar toolbarView) {
    this.rootView = rootView;
    this.container = container;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, leaving the caller to set the returned root as
   * content or add it to a view.
   */
  @NonNull
  public static NationalIdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NationalIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written with its fully qualified R class, which here is the same R imported
    // for the view ids. Inflation does not attach, and parent must not be null when attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(com.solvovo.passenger.android.R.layout.activity_national_id, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * container is looked up before toolbarView, so if both are absent the exception names
   * container. The root must be a ConstraintLayout.
   */
  @NonNull
  public static NationalIdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbarView;
      PlainToolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      return new NationalIdBinding((ConstraintLayout) rootView, container, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
