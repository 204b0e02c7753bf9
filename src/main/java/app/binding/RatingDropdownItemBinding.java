/*
 * Wraps the renderer_rating_dropdown_item layout, whose root is itself a RatingDropdownItemView,
 * so first and rootView hold the same view. inflate inflates the layout without attaching it, adds
 * it to the parent only when attachToParent is true, and calls bind. bind only checks for null and
 * casts, because there are no child views to look up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.rating.RatingDropdownItemView;
import com.solvovo.passenger.android.R;

public final class RatingDropdownItemBinding implements ViewBinding {
  @NonNull
  public final RatingDropdownItemView rootView;

  @NonNull
  public final RatingDropdownItemView first;

  public RatingDropdownItemBinding(@NonNull RatingDropdownItemView rootView,
      @NonNull RatingDropdownItemView first) {
    this.rootView = rootView;
    this.first = first;
  }

  @Override
  @NonNull
  public RatingDropdownItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.renderer_rating_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingDropdownItemBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView"; a non-null view of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RatingDropdownItemView first = (RatingDropdownItemView) rootView;
    // The one cast view fills both fields.
    return new RatingDropdownItemBinding(first, first);
  }
}
