/*
 * Binds one row of the renderer_country_prefix_item layout: a ConstraintLayout root with a flag
 * image, a selection-indicator image and a prefix text. inflate always inflates detached, attaches
 * only when asked, and hands the root to bind. bind checks the three children in order, reports
 * the first one it cannot find, and builds the binding only when all three are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class CountryPrefixItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView countryFlagImage;

  @NonNull
  public final ImageView countryPrefixSelectedIndicator;

  @NonNull
  public final TextView countryPrefixText;

  public CountryPrefixItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView countryFlagImage, @NonNull ImageView countryPrefixSelectedIndicator,
      @NonNull TextView countryPrefixText) {
    this.rootView = rootView;
    this.countryFlagImage = countryFlagImage;
    this.countryPrefixSelectedIndicator = countryPrefixSelectedIndicator;
    this.countryPrefixText = countryPrefixText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryPrefixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // There is no one-argument overload here, so callers always supply the parent whose layout
    // params the row root should receive. When attachToParent is true, that parent must be
    // non-null.
    View root = inflater.inflate(R.layout.renderer_country_prefix_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryPrefixItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two ImageView children differ only by id, so swapping the flag and indicator ids in
      // the layout would still bind without error but would point each field at the wrong image.
      id = R.id.countryFlagImage;
      ImageView countryFlagImage = ViewBindings.findChildViewById(rootView, id);
      if (countryFlagImage == null) {
        break missingId;
      }

      id = R.id.countryPrefixSelectedIndicator;
      ImageView countryPrefixSelectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (countryPrefixSelectedIndicator == null) {
        break missingId;
      }

      id = R.id.countryPrefixText;
      TextView countryPrefixText = ViewBindings.findChildViewById(rootView, id);
      if (countryPrefixText == null) {
        break missingId;
      }

      // A non-ConstraintLayout root throws ClassCastException here, after all three lookups have
      // passed.
      return new CountryPrefixItemBinding((ConstraintLayout) rootView, countryFlagImage,
          countryPrefixSelectedIndicator, countryPrefixText);
    }
    // The message names whichever of the three ids the block broke out on.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
