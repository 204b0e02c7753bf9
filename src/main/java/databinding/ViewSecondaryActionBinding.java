/*
 * Wraps view_secondary_action, whose root TextView is exposed again as button. Both inflate forms
 * end in bind, which ActivityJourneyBaseBinding also calls on its secondaryActionLayout view; bind
 * only checks for null and casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding of view_secondary_action: the secondary action button over the map, as its own root.
 */
public final class ViewSecondaryActionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView button;

  private ViewSecondaryActionBinding(@NonNull TextView rootView, @NonNull TextView button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondaryActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecondaryActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the TextView root, not parent; the optional
    // addView follows.
    View root = inflater.inflate(R.layout.view_secondary_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecondaryActionBinding bind(@NonNull View rootView) {
    // Gives a null root a NullPointerException named rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // button and rootView are the same TextView; a root of any other type throws
    // ClassCastException.
    TextView button = (TextView) rootView;
    return new ViewSecondaryActionBinding((TextView) rootView, button);
  }
}
