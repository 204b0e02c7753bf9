/*
 * Keeps typed references to one layout's root LinearLayout, its title text, its reason input and
 * its continue button, so a screen reaches them without its own lookups. inflate builds the layout
 * and passes the new root to bind, which finds each child by id and casts it to its field's type.
 * The constructor only stores what it is given.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_journey_text_label.
 */
public final class FragmentGarvaViaBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final EditText reason;

  @NonNull
  public final BrandButton continueButton;

  public FragmentGarvaViaBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull EditText reason, @NonNull BrandButton continueButton) {
    this.rootView = rootView;
    this.title = title;
    this.reason = reason;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGarvaViaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated view itself, not parent, so bind gets
    // the right root. parent still supplies layout params, and the view is added to it by hand
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.fragment_journey_text_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarvaViaBinding bind(@NonNull View rootView) {
    // rootView must be the LinearLayout itself. A view of another type under any of these ids
    // fails its cast with ClassCastException.
    return new FragmentGarvaViaBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.title),
        (EditText) rootView.findViewById(R.id.reason),
        (BrandButton) rootView.findViewById(R.id.continueButton));
  }
}
