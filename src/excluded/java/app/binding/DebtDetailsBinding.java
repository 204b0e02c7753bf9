/*
 * Binds the views of a debt details screen under a FrameLayout root: a content area with amount
 * and description text, an info row, a list, an error view and an in-flight view. Only bind is
 * offered, so callers inflate the layout themselves and pass its root. bind looks up each child in
 * a fixed order and throws on the first id that is absent, so an instance returned by bind has
 * every field non-null.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;
import com.cydaza.rider.presentation.payment.method.InFlightView;
import com.solvovo.passenger.android.R;

public final class DebtDetailsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final LoaderTextView debtAmountView;

  @NonNull
  public final LoaderTextView debtDescriptionView;

  @NonNull
  public final LinearLayoutCompat debtInfoView;

  /**
   * Holds the same view as rootView; bind casts the root into it instead of looking it up.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final InFlightView inFlightView;

  @NonNull
  public final RecyclerView recyclerView;

  public DebtDetailsBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout contentView,
      @NonNull LoaderTextView debtAmountView, @NonNull LoaderTextView debtDescriptionView,
      @NonNull LinearLayoutCompat debtInfoView, @NonNull FrameLayout root,
      @NonNull ComposeView errorView, @NonNull InFlightView inFlightView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.debtAmountView = debtAmountView;
    this.debtDescriptionView = debtDescriptionView;
    this.debtInfoView = debtInfoView;
    this.root = root;
    this.errorView = errorView;
    this.inFlightView = inFlightView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DebtDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the constructor and falls through to the throw,
    // with id still set to the lookup that failed.
    missingId: {
      // Lookups follow this order, so when several views are missing only the first is reported;
      // if contentView is one of them, it is the one named.
      id = R.id.contentView;
      ConstraintLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.debtAmountView;
      LoaderTextView debtAmountView = ViewBindings.findChildViewById(rootView, id);
      if (debtAmountView == null) {
        break missingId;
      }

      id = R.id.debtDescriptionView;
      LoaderTextView debtDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (debtDescriptionView == null) {
        break missingId;
      }

      id = R.id.debtInfoView;
      LinearLayoutCompat debtInfoView = ViewBindings.findChildViewById(rootView, id);
      if (debtInfoView == null) {
        break missingId;
      }

      // Cast rather than found by id, since findChildViewById searches only the root's
      // descendants. A root of another type throws ClassCastException here, but only after the
      // four lookups above have succeeded.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.errorView;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.inFlightView;
      InFlightView inFlightView = ViewBindings.findChildViewById(rootView, id);
      if (inFlightView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new DebtDetailsBinding((FrameLayout) rootView, contentView, debtAmountView,
          debtDescriptionView, debtInfoView, root, errorView, inFlightView, recyclerView);
    }
    // Resolves the failing id back to its resource name for the message; this is the only
    // exception path for a missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
