/*
 * Collects the views of a screen built around a country list so callers can use them without
 * repeated lookups. The static bind method is the only factory shown here. It looks up each
 * required child by id in a fixed order and stops at the first one that is absent. It then either
 * returns a binding whose final fields never change, or throws an exception that names the missing
 * id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.solvovo.passenger.android.R;

public final class CountryListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final BrandButton continueButton;

  @NonNull
  public final RecyclerView countryList;

  @NonNull
  public final Group errorGroup;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final CollapsingLayout selectCountryHeader;

  /**
   * Stores the views exactly as given, with no lookup or check. Only bind verifies that the views
   * exist, so a caller who uses this constructor directly must pass views from the matching
   * layout.
   */
  public CountryListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeIcon,
      @NonNull BrandButton continueButton, @NonNull RecyclerView countryList,
      @NonNull Group errorGroup, @NonNull ImageView errorImage, @NonNull TextView errorMessage,
      @NonNull CollapsingLayout selectCountryHeader) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.continueButton = continueButton;
    this.countryList = countryList;
    this.errorGroup = errorGroup;
    this.errorImage = errorImage;
    this.errorMessage = errorMessage;
    this.selectCountryHeader = selectCountryHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout, or the cast in the final return throws ClassCastException
   * even after every lookup has succeeded.
   */
  @NonNull
  public static CountryListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block straight to the throw below, and id
    // still holds the last id tried. For example, if closeIcon is found but continueButton is not,
    // id is R.id.continueButton when control reaches the throw.
    missingId: {
      id = R.id.closeIcon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.continueButton;
      BrandButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.countryList;
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      id = R.id.errorGroup;
      Group errorGroup = ViewBindings.findChildViewById(rootView, id);
      if (errorGroup == null) {
        break missingId;
      }

      id = R.id.errorImage;
      ImageView errorImage = ViewBindings.findChildViewById(rootView, id);
      if (errorImage == null) {
        break missingId;
      }

      id = R.id.errorMessage;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.selectCountryHeader;
      CollapsingLayout selectCountryHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectCountryHeader == null) {
        break missingId;
      }

      return new CountryListBinding((ConstraintLayout) rootView, closeIcon, continueButton,
          countryList, errorGroup, errorImage, errorMessage, selectCountryHeader);
    }
    // getResourceName turns the numeric id back into its package-qualified resource name, so the
    // exception message names the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
