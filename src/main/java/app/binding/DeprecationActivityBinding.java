/*
 * Holds typed references to the views of one screen layout: a logo, a title, a description, a
 * store button and an image inside a constraint-layout root. Both inflate methods funnel into
 * bind, which looks up each child by id and either builds the binding or throws, naming the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * A view binding class for the layout {@code activity_deprecation}.
 */
public final class DeprecationActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Looked up by R.id.cydazaLogo, so the field name and the id differ.
   */
  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final TextView deprecationTitle;

  @NonNull
  public final TextView description;

  @NonNull
  public final BrandButton goToStoreButton;

  @NonNull
  public final AppCompatImageView image;

  public DeprecationActivityBinding(@NonNull final ConstraintLayout rootLayout,
      @NonNull final AppCompatImageView logo, @NonNull final TextView deprecationTitle,
      @NonNull final TextView description, @NonNull final BrandButton goToStoreButton,
      @NonNull final AppCompatImageView image) {
    this.rootLayout = rootLayout;
    this.logo = logo;
    this.deprecationTitle = deprecationTitle;
    this.description = description;
    this.goToStoreButton = goToStoreButton;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DeprecationActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeprecationActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's own root; attaching is done
    // by hand below, which needs a non-null parent when attachToParent is true.
    final View root = inflater.inflate(R.layout.activity_deprecation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeprecationActivityBinding bind(@NonNull final View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.cydazaLogo;
      // Lookups run in a fixed order, so with several views missing the error names the first: if
      // description and image are both absent, it names description.
      AppCompatImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.deprecationTitle;
      TextView deprecationTitle = ViewBindings.findChildViewById(rootView, id);
      if (deprecationTitle == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.goToStoreButton;
      BrandButton goToStoreButton = ViewBindings.findChildViewById(rootView, id);
      if (goToStoreButton == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a ConstraintLayout
      // fails here with a ClassCastException rather than the missing-view error.
      return new DeprecationActivityBinding((ConstraintLayout) rootView, logo,
          deprecationTitle, description, goToStoreButton, image);
    }
    // getResourceName gives the id's package:type/name form for the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
