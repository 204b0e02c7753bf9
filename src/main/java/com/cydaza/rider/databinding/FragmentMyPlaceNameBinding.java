/*
 * Keeps typed references to a form's LinearLayout root, its FormEditTextField for a name and its
 * BrandButton. bind finds both children under the root and builds the binding only when both
 * exist. Otherwise it throws with the missing view's resource name.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_my_place_name: the new place's name field and the button that goes on.
 */
public final class FragmentMyPlaceNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FormEditTextField nameInput;

  @NonNull
  public final BrandButton confirmButton;

  public FragmentMyPlaceNameBinding(@NonNull LinearLayout rootView, @NonNull FormEditTextField nameInput, @NonNull BrandButton confirmButton) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyPlaceNameBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup break out to one shared error path with id still
    // set to the view it sought. For example, a missing nameInput reports nameInput, and
    // confirmButton is then not looked up.
    missingId: {
      id = R.id.nameInput;
      FormEditTextField nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      BrandButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The root is cast only once both children are found. A root that is not a LinearLayout
      // throws ClassCastException.
      return new FragmentMyPlaceNameBinding((LinearLayout) rootView, nameInput, confirmButton);
    }
    // Runs only after a break; a successful pass returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
