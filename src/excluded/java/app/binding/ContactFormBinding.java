/*
 * Holds typed references to the views of a contact form: a delete button, name, email and phone
 * fields, and a container. bind takes a root that was inflated elsewhere and finds each child by
 * id in a fixed order. It then builds an instance that holds them all, or throws naming the first
 * id it could not find. Every field is final and set once in the constructor, and contentRoot is
 * the root itself rather than a looked-up child.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.cydaza.rider.presentation.customviews.form.FormPhoneNumberField;
import com.solvovo.passenger.android.R;

/**
 * When built by bind, rootView and contentRoot point to the same ConstraintLayout object.
 */
public final class ContactFormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrandButton contactDeleteButton;

  @NonNull
  public final FormEditTextField contactEmailField;

  @NonNull
  public final FormEditTextField contactNameField;

  @NonNull
  public final FormPhoneNumberField contactPhoneField;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * Stores the given views as they are, with no checks; bind is what makes sure each one was
   * actually found.
   */
  public ContactFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton contactDeleteButton, @NonNull FormEditTextField contactEmailField,
      @NonNull FormEditTextField contactNameField, @NonNull FormPhoneNumberField contactPhoneField,
      @NonNull LinearLayout container, @NonNull ConstraintLayout contentRoot) {
    this.rootView = rootView;
    this.contactDeleteButton = contactDeleteButton;
    this.contactEmailField = contactEmailField;
    this.contactNameField = contactNameField;
    this.contactPhoneField = contactPhoneField;
    this.container = container;
    this.contentRoot = contentRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactFormBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup sets id before searching and breaks out of this labelled block on null. Control
    // then drops to the throw below with id still naming the failed view. The first missing view
    // in this order is the one reported: if both the email and phone fields are absent, the email
    // field's id appears in the message.
    missingId: {
      id = R.id.contactDeleteButton;
      BrandButton contactDeleteButton = ViewBindings.findChildViewById(rootView, id);
      if (contactDeleteButton == null) {
        break missingId;
      }

      id = R.id.contactEmailFormField;
      // The view is looked up under R.id.contactEmailFormField but stored as contactEmailField;
      // the name field and phone field follow the same pattern.
      FormEditTextField contactEmailField = ViewBindings.findChildViewById(rootView, id);
      if (contactEmailField == null) {
        break missingId;
      }

      id = R.id.contactNameFormField;
      FormEditTextField contactNameField = ViewBindings.findChildViewById(rootView, id);
      if (contactNameField == null) {
        break missingId;
      }

      id = R.id.contactPhoneFormField;
      FormPhoneNumberField contactPhoneField = ViewBindings.findChildViewById(rootView, id);
      if (contactPhoneField == null) {
        break missingId;
      }

      // The container's id is read from an R class of another package, not from the app's R.
      id = com.karumi.dexter.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No lookup is made for contentRoot, because it is the root cast. It can never be missing,
      // and a root of another type throws ClassCastException here instead of the missing-view
      // exception.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      return new ContactFormBinding((ConstraintLayout) rootView, contactDeleteButton,
          contactEmailField, contactNameField, contactPhoneField, container, contentRoot);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
