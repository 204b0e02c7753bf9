/*
 * Binds the contact detail form: a LinearLayout root with a toolbar, name, phone and
 * driver-instruction fields, an is-me switch with its label, a title and a save button. Callers
 * inflate the layout elsewhere and pass its root to bind. bind finds each child by id in field
 * order; the first missing one aborts with an exception naming it, and only a complete set yields
 * a binding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.ActionFormEditTextField;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class ContactDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PlainToolbar detailToolbar;

  @NonNull
  public final FormEditTextField driverInstructionsField;

  @NonNull
  public final SwitchCompat isMeSwitch;

  @NonNull
  public final TextView isMeSwitchLabel;

  @NonNull
  public final ActionFormEditTextField nameField;

  @NonNull
  public final FormPhoneNumberField phoneNumberField;

  @NonNull
  public final BrandButton saveButton;

  @NonNull
  public final TextView titleLabel;

  /**
   * Assigns the eight views and the root without checks, so the guarantee that none is missing
   * comes only from bind.
   */
  public ContactDetailBinding(@NonNull LinearLayout rootView,
      @NonNull PlainToolbar detailToolbar, @NonNull FormEditTextField driverInstructionsField,
      @NonNull SwitchCompat isMeSwitch, @NonNull TextView isMeSwitchLabel,
      @NonNull ActionFormEditTextField nameField, @NonNull FormPhoneNumberField phoneNumberField,
      @NonNull BrandButton saveButton, @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.detailToolbar = detailToolbar;
    this.driverInstructionsField = driverInstructionsField;
    this.isMeSwitch = isMeSwitch;
    this.isMeSwitchLabel = isMeSwitchLabel;
    this.nameField = nameField;
    this.phoneNumberField = phoneNumberField;
    this.saveButton = saveButton;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactDetailBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // For example, if driverInstructionsField is absent: detailToolbar is found, id becomes
    // R.id.driverInstructionsField, the lookup returns null, and the exception names that id. The
    // remaining six views are never looked up.
    missingId: {
      id = R.id.detailToolbar;
      PlainToolbar detailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (detailToolbar == null) {
        break missingId;
      }

      id = R.id.driverInstructionsField;
      FormEditTextField driverInstructionsField = ViewBindings.findChildViewById(rootView, id);
      if (driverInstructionsField == null) {
        break missingId;
      }

      // The switch and its label are separate views with separate ids, so each must exist
      // independently for binding to succeed.
      id = R.id.isMeSwitch;
      SwitchCompat isMeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (isMeSwitch == null) {
        break missingId;
      }

      id = R.id.isMeSwitchLabel;
      TextView isMeSwitchLabel = ViewBindings.findChildViewById(rootView, id);
      if (isMeSwitchLabel == null) {
        break missingId;
      }

      id = R.id.nameField;
      ActionFormEditTextField nameField = ViewBindings.findChildViewById(rootView, id);
      if (nameField == null) {
        break missingId;
      }

      id = R.id.phoneNumberField;
      FormPhoneNumberField phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      id = R.id.saveButton;
      BrandButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast is done last, so a root of the wrong type fails only after every child lookup has
      // succeeded.
      return new ContactDetailBinding((LinearLayout) rootView, detailToolbar,
          driverInstructionsField, isMeSwitch, isMeSwitchLabel, nameField, phoneNumberField,
          saveButton, titleLabel);
    }
    // Resources.getResourceName itself throws NotFoundException if id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
