/*
 * Binds a form holding a confirm button and a national id field to typed fields. There is no
 * inflate method, so the caller inflates the layout and passes its root to bind. bind looks up
 * both children by id and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.solvovo.passenger.android.R;

public final class NationalIdFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrandButton confirmButton;

  @NonNull
  public final FormEditTextField nationalIdFormField;

  public NationalIdFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton confirmButton, @NonNull FormEditTextField nationalIdFormField) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nationalIdFormField = nationalIdFormField;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Precondition: rootView is a ConstraintLayout that contains both views.
   */
  @NonNull
  public static NationalIdFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.confirmButton;
      BrandButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.nationalIdFormField;
      FormEditTextField nationalIdFormField = ViewBindings.findChildViewById(rootView, id);
      if (nationalIdFormField == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing child is reported before a
      // wrong root type would raise ClassCastException.
      return new NationalIdFormBinding((ConstraintLayout) rootView, confirmButton,
          nationalIdFormField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
