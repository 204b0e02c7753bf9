/*
 * Binds a layout that pairs a RiderGameView with an AppCompatSpinner theme selector. bind looks up
 * both children and returns the binding only if both are found, otherwise it throws an exception
 * naming the missing id.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.rider_game.view.RiderGameView;
import com.solvovo.passenger.android.R;

public final class RiderGameBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RiderGameView riderGameView;

  @NonNull
  public final AppCompatSpinner themeSelector;

  public RiderGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull RiderGameView riderGameView, @NonNull AppCompatSpinner themeSelector) {
    this.rootView = rootView;
    this.riderGameView = riderGameView;
    this.themeSelector = themeSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * riderGameView is looked up first, so when both views are missing the error names
   * riderGameView. The root must be a ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static RiderGameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.riderGameView;
      RiderGameView riderGameView = ViewBindings.findChildViewById(rootView, id);
      if (riderGameView == null) {
        break missingId;
      }

      id = R.id.themeSelector;
      AppCompatSpinner themeSelector = ViewBindings.findChildViewById(rootView, id);
      if (themeSelector == null) {
        break missingId;
      }

      return new RiderGameBinding((ConstraintLayout) rootView, riderGameView, themeSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
