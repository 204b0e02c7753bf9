/*
 * Keeps typed references to a label picker's root LinearLayout, its title, the search box and the
 * FrameLayout around it, and the RecyclerView of labels. inflate creates the layout and hands its
 * root to bind, which finds each child by id under that root and casts it to its field's type. The
 * constructor stores the views as given.
 */
package com.cydaza.rider.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_journey_option_label.
 */
public final class FragmentJourneyOptionLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final FrameLayout searchBoxLayout;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final RecyclerView labelsRecyler;

  public FragmentJourneyOptionLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull FrameLayout searchBoxLayout, @NonNull EditText searchBox, @NonNull RecyclerView labelsRecyler) {
    this.rootView = rootView;
    this.title = title;
    this.searchBoxLayout = searchBoxLayout;
    this.searchBox = searchBox;
    this.labelsRecyler = labelsRecyler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyOptionLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent is used here only for layout params. The root is added to it by hand when
    // attachToParent is set, so inflate can still pass the inflated view, not parent, to bind.
    View root = inflater.inflate(R.layout.fragment_journey_option_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyOptionLabelBinding bind(@NonNull View rootView) {
    // Argument order must follow the constructor's parameters: title, searchBoxLayout, searchBox,
    // labelsRecyler. Each cast names its type, so a view of another kind under one of these ids
    // throws ClassCastException instead of binding.
    return new FragmentJourneyOptionLabelBinding((LinearLayout) rootView,
        (TextView) rootView.findViewById(R.id.title),
        (FrameLayout) rootView.findViewById(R.id.searchBoxLayout),
        (EditText) rootView.findViewById(R.id.searchBox),
        (RecyclerView) rootView.findViewById(R.id.labelsRecyler));
  }
}
