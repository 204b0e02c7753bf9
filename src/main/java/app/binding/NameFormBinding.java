/*
 * Binds a name-entry form rooted in a RelativeLayout, with a confirm button and a form edit-text
 * field. bind accepts a root that is already inflated, looks up the two children by id, and
 * exposes the root twice, as rootView and as layout. A missing child raises a NullPointerException
 * carrying that child's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.solvovo.passenger.android.R;

public final class NameFormBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BrandButton confirmButton;

  @NonNull
  public final FormEditTextField nameFormField;

  /**
   * Refers to the same RelativeLayout object as rootView.
   */
  @NonNull
  public final RelativeLayout layout;

  public NameFormBinding(@NonNull RelativeLayout rootView, @NonNull BrandButton confirmButton,
      @NonNull FormEditTextField nameFormField, @NonNull RelativeLayout layout) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nameFormField = nameFormField;
    this.layout = layout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If confirmButton is found but nameFormField is not, the block is left with id equal to
    // R.id.nameFormField.
    missingId: {
      id = R.id.confirmButton;
      BrandButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.nameFormField;
      FormEditTextField nameFormField = ViewBindings.findChildViewById(rootView, id);
      if (nameFormField == null) {
        break missingId;
      }

      // layout is the root itself, not a looked-up child, so this step cannot fail through a
      // missing id. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout layout = (RelativeLayout) rootView;

      return new NameFormBinding((RelativeLayout) rootView, confirmButton, nameFormField, layout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
