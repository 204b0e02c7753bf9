/*
 * Binds R.layout.rating_dropdown_view, which holds a counter, an indicator image and a title.
 * inflate places the layout's views directly into the given parent and binds against that parent,
 * so the parent becomes the binding's root. bind finds the three children or throws an exception
 * naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * ViewBinding bindings for {@code R.layout.rating_dropdown_view}.
 */
public final class RatingDropdownBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final AppCompatTextView counter;

  @NonNull
  public final ImageView indicator;

  @NonNull
  public final AppCompatTextView title;

  public RatingDropdownBinding(@NonNull View rootView, @NonNull AppCompatTextView counter,
      @NonNull ImageView indicator, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.counter = counter;
    this.indicator = indicator;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required even though it is annotated NonNull. The explicit check throws
   * NullPointerException with the message "parent" before any inflation is attempted.
   */
  @NonNull
  public static RatingDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent. Because
    // of that, bind runs on parent, not on the return value.
    inflater.inflate(R.layout.rating_dropdown_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RatingDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.counter;
      AppCompatTextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.indicator;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The title id is read from androidx.media.R instead of the app's own R class, so the lookup
      // matches only a view that carries that resource id.
      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so bind accepts any root type. That root
      // is whatever parent or view the caller supplied.
      return new RatingDropdownBinding(rootView, counter, indicator, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
