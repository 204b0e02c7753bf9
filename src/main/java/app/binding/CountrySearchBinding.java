/*
 * Gives typed access to a LinearLayout root holding a RecyclerView, a PlainToolbar and a
 * FormEditTextField. Only bind is offered, so the view tree must be built elsewhere; the children
 * are found by id in the order countryList, mainToolbar, searchCountryForm.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class CountrySearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final PlainToolbar mainToolbar;

  @NonNull
  public final FormEditTextField searchCountryForm;

  public CountrySearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView countryList,
      @NonNull PlainToolbar mainToolbar, @NonNull FormEditTextField searchCountryForm) {
    this.rootView = rootView;
    this.countryList = countryList;
    this.mainToolbar = mainToolbar;
    this.searchCountryForm = searchCountryForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountrySearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id names the child
    // that came back null. If countryList and mainToolbar are found but searchCountryForm is not,
    // the exception names searchCountryForm.
    missingId: {
      id = R.id.countryList;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      PlainToolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.searchCountryForm;
      FormEditTextField searchCountryForm = ViewBindings.findChildViewById(rootView, id);
      if (searchCountryForm == null) {
        break missingId;
      }

      return new CountrySearchBinding((LinearLayout) rootView, countryList, mainToolbar,
          searchCountryForm);
    }
    // getResourceName gives the full package, type and entry name of the id, which reads more
    // clearly in the message than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
