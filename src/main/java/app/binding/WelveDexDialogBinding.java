/*
 * Holds the finder dialog's two constraint Groups under its ConstraintLayout root, so a caller can
 * show or hide each set of grouped views at once. bind casts the root and finds both groups by id;
 * the private constructor makes bind the way in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_asset_finder_dialog: the groups of the searching and the not-found views.
 */
public final class WelveDexDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group grLoadingViews;

  @NonNull
  public final Group grErrorViews;

  private WelveDexDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Group grLoadingViews,
      @NonNull Group grErrorViews) {
    this.rootView = rootView;
    this.grLoadingViews = grLoadingViews;
    this.grErrorViews = grErrorViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelveDexDialogBinding bind(@NonNull View rootView) {
    // The root must be the layout's ConstraintLayout, and both lookups are typed as Group by the
    // constructor's parameters.
    return new WelveDexDialogBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.grLoadingViews),
        rootView.findViewById(R.id.grErrorViews));
  }
}
