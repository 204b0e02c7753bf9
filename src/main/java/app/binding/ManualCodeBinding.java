/*
 * Binds a screen for typing a code by hand: a toolbar, a code input field, help text and a confirm
 * button under a constraint-layout root. With no inflate method, callers pass an already inflated
 * view to bind, which finds each child by id in order and either builds the binding or throws
 * naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

/**
 * A view binding class for a screen to enter a code by hand.
 */
public final class ManualCodeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BrandButton confirmButton;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final FormEditTextField manualCodeInput;

  @NonNull
  public final PlainToolbar manualCodeToolbar;

  public ManualCodeBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final BrandButton confirmButton, @NonNull final TextView helpText,
      @NonNull final FormEditTextField manualCodeInput,
      @NonNull final PlainToolbar manualCodeToolbar) {
    this.rootLayout = rootLayout;
    this.confirmButton = confirmButton;
    this.helpText = helpText;
    this.manualCodeInput = manualCodeInput;
    this.manualCodeToolbar = manualCodeToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ManualCodeBinding bind(@NonNull final View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides the reported id: a tree missing both helpText and manualCodeToolbar
      // yields an error naming helpText.
      id = R.id.confirmButton;
      BrandButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.helpText;
      TextView helpText = ViewBindings.findChildViewById(rootView, id);
      if (helpText == null) {
        break missingId;
      }

      id = R.id.manualCodeInput;
      FormEditTextField manualCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (manualCodeInput == null) {
        break missingId;
      }

      id = R.id.manualCodeToolbar;
      PlainToolbar manualCodeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (manualCodeToolbar == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a root of another type fails
      // with ClassCastException instead of the missing-view error.
      return new ManualCodeBinding((ConstraintLayout) rootView, confirmButton, helpText,
          manualCodeInput, manualCodeToolbar);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
