/*
 * Wraps an inflated empty-state layout with a ConstraintLayout root: an add-contact button, a
 * container, an illustration and a text. bind is the only factory; it finds four required
 * descendants in order and throws for the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

public final class MiraTorEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrandButton addContactButton;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView emptyIllustration;

  @NonNull
  public final TextView emptyText;

  public MiraTorEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton addContactButton, @NonNull LinearLayout container,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView emptyIllustration,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.addContactButton = addContactButton;
    this.container = container;
    this.contentLayout = contentLayout;
    this.emptyIllustration = emptyIllustration;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiraTorEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id_2.addContactButton;
      BrandButton addContactButton = ViewBindings.findChildViewById(rootView, id);
      if (addContactButton == null) {
        break missingId;
      }

      // This id comes from another package's R class instead of the app's, so the layout's
      // container must carry this same id value for the lookup to match.
      id = com.karumi.dexter.R.id_2.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is taken by cast because the lookup helper never matches the root itself. The
      // cast sits between lookups, so a wrong root type fails only after addContactButton and
      // container were both found.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id_2.trusted_contact_empty_illustration;
      ImageView emptyIllustration = ViewBindings.findChildViewById(rootView, id);
      if (emptyIllustration == null) {
        break missingId;
      }

      id = R.id_2.trusted_contact_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new MiraTorEmptyBinding((ConstraintLayout) rootView, addContactButton,
          container, contentLayout, emptyIllustration, emptyText);
    }
    // id still holds the value set just before the failed lookup, so the exception message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
