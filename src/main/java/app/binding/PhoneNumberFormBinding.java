/*
 * Binds a phone number form made of a prefix field and a number field. inflateInto adds the form
 * layout to the caller's parent and then binds that parent, so rootView is the parent, not a view
 * from the form layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.solvovo.passenger.android.R;

public final class PhoneNumberFormBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FormEditTextField numberField;

  @NonNull
  public final FormEditTextField prefixField;

  public PhoneNumberFormBinding(@NonNull View rootView, @NonNull FormEditTextField numberField,
      @NonNull FormEditTextField prefixField) {
    this.rootView = rootView;
    this.numberField = numberField;
    this.prefixField = prefixField;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneNumberFormBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked before inflating, so a null parent fails with a message naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent because parent is non-null.
    inflater.inflate(R.layout.form_phone_number, parent);
    // Binding the parent means the lookups search all of its descendants, including any views it
    // held before inflation.
    return bind(parent);
  }

  @NonNull
  public static PhoneNumberFormBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.numberFormField;
      FormEditTextField numberField = ViewBindings.findChildViewById(rootView, id);
      if (numberField == null) {
        break missingId;
      }

      id = R.id.prefixFormField;
      FormEditTextField prefixField = ViewBindings.findChildViewById(rootView, id);
      if (prefixField == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so a root of any view type is accepted here.
      return new PhoneNumberFormBinding(rootView, numberField, prefixField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
