/*
 * Ties the views of a contact phone screen to typed fields. bind looks up five required children
 * under a LinearLayout root, stops at the first one that is absent, and otherwise passes them with
 * the root to the constructor. getRoot hands back that root so the hierarchy can be placed on
 * screen. No inflate method exists here, so callers inflate the layout themselves and pass the
 * resulting root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class ContactPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonsWrapper;

  @NonNull
  public final FormPhoneNumberField contactPhoneField;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final PlainToolbar mainToolbar;

  /**
   * Holds the same LinearLayout object as rootView, because bind passes the one cast root in both
   * places.
   */
  @NonNull
  public final LinearLayout rootCopy;

  public ContactPhoneBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonsWrapper,
      @NonNull FormPhoneNumberField contactPhoneField, @NonNull BrandButton continueButton,
      @NonNull CoordinatorLayout coordinator, @NonNull PlainToolbar mainToolbar,
      @NonNull LinearLayout rootCopy) {
    this.rootView = rootView;
    this.buttonsWrapper = buttonsWrapper;
    this.contactPhoneField = contactPhoneField;
    this.continueButton = continueButton;
    this.coordinator = coordinator;
    this.mainToolbar = mainToolbar;
    this.rootCopy = rootCopy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactPhoneBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Breaking out of this labeled block skips the return and drops to the error path below, with
    // id still holding the lookup that failed. For example, if buttonsWrapper is found but no
    // contactPhoneFormField child exists, the message names that second id.
    missingId: {
      id = R.id.buttonsWrapper;
      LinearLayout buttonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonsWrapper == null) {
        break missingId;
      }

      id = R.id.contactPhoneFormField;
      FormPhoneNumberField contactPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneField == null) {
        break missingId;
      }

      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      PlainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      // Throws ClassCastException when the root passed in is not a LinearLayout; it runs only
      // after all five children have been found.
      LinearLayout rootCopy = (LinearLayout) rootView;

      return new ContactPhoneBinding((LinearLayout) rootView, buttonsWrapper, contactPhoneField,
          continueButton, coordinator, mainToolbar, rootCopy);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
