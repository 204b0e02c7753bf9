/*
 * Binds a rating screen section: a LinearLayout root that also serves as contentLayout, a
 * ComposeView, a price container with its title and a LoaderTextView value, and a
 * RatingProcessView. bind is the only factory here. It casts the root first, then looks up the
 * five children in order, and on the first miss leaves the labeled block to report that id by
 * resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;
import com.cydaza.rider.presentation.rating.RatingProcessView;
import com.solvovo.passenger.android.R;

public final class RatingPriceBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout containerPrice;

  @NonNull
  public final TextView finalPriceTitle;

  @NonNull
  public final LoaderTextView finalPriceValue;

  @NonNull
  public final RatingProcessView ratingProcessView;

  public RatingPriceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull ComposeView composeView, @NonNull ConstraintLayout containerPrice,
      @NonNull TextView finalPriceTitle, @NonNull LoaderTextView finalPriceValue,
      @NonNull RatingProcessView ratingProcessView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.composeView = composeView;
    this.containerPrice = containerPrice;
    this.finalPriceTitle = finalPriceTitle;
    this.finalPriceValue = finalPriceValue;
    this.ratingProcessView = ratingProcessView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingPriceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException even when every child is present. id is still unassigned here, which is
      // fine because nothing breaks out before its first assignment.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.containerPrice;
      ConstraintLayout containerPrice = ViewBindings.findChildViewById(rootView, id);
      if (containerPrice == null) {
        break missingId;
      }

      id = R.id.finalPriceTitle;
      TextView finalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceTitle == null) {
        break missingId;
      }

      id = R.id.finalPriceValue;
      // The generic lookup returns whatever view carries this id, and the assignment casts it to
      // LoaderTextView, so a view of another type there fails with ClassCastException rather than
      // null.
      LoaderTextView finalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceValue == null) {
        break missingId;
      }

      id = R.id.ratingProcessView;
      RatingProcessView ratingProcessView = ViewBindings.findChildViewById(rootView, id);
      if (ratingProcessView == null) {
        break missingId;
      }

      // rootView and contentLayout are the same object, passed twice.
      return new RatingPriceBinding((LinearLayout) rootView, contentLayout, composeView,
          containerPrice, finalPriceTitle, finalPriceValue, ratingProcessView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
