/*
 * Binds a cancel-reason layout with a continue button, a free-text reason field and a title. Only
 * bind is offered, so callers pass a hierarchy that is already inflated. bind finds each required
 * child by id and throws a NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

public final class CancelReasonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final EditText reason;

  @NonNull
  public final TextView title;

  public CancelReasonBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton continueButton, @NonNull EditText reason, @NonNull TextView title) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.reason = reason;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CancelReasonBinding bind(@NonNull View rootView) {
    int id;
    // Lookups break out of this labeled block on the first null, leaving id at the failed id for
    // the error message after the block.
    missingId: {
      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.reason;
      EditText reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      // The title id is read from androidx.media's R class. Any view under rootView with that id
      // value satisfies the lookup.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root other than a ConstraintLayout fails here with a
      // ClassCastException.
      return new CancelReasonBinding((ConstraintLayout) rootView, continueButton, reason, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
