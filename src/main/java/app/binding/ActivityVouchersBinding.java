/*
 * Binds the vouchers activity layout, exposing buttons, constraint helpers, Compose-hosted empty
 * and error views, a collapsing toolbar and a frame container as typed fields. The one-argument
 * inflate delegates to the three-argument one with no parent, which inflates the layout and passes
 * the root to bind. bind resolves each required view by id in a fixed sequence and uses the root
 * ConstraintLayout itself as contentLayout. It stops with a NullPointerException naming the first
 * id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.solvovo.passenger.android.R;

public final class ActivityVouchersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrandButton addButton;

  @NonNull
  public final Barrier bottomActionsTopBarrier;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Guideline collapsingLayoutGuideline;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final BrandButton discountNotAppliedButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ComposeView emptyView;

  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final CollapsingLayout toolbarView;

  public ActivityVouchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton addButton, @NonNull Barrier bottomActionsTopBarrier,
      @NonNull Guideline collapsingLayoutGuideline, @NonNull FrameLayout container,
      @NonNull BrandButton discountNotAppliedButton, @NonNull View divider,
      @NonNull ComposeView emptyView, @NonNull ComposeView errorView,
      @NonNull ConstraintLayout contentLayout, @NonNull CollapsingLayout toolbarView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.bottomActionsTopBarrier = bottomActionsTopBarrier;
    this.collapsingLayoutGuideline = collapsingLayoutGuideline;
    this.container = container;
    this.discountNotAppliedButton = discountNotAppliedButton;
    this.divider = divider;
    this.emptyView = emptyView;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false returns the root detached, with no layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. Attaching happens only through parent.addView, which
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVouchersBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labeled block with id left at the id being searched, and
    // no later lookups run. With addButton present and bottomActionsTopBarrier absent, the message
    // names bottomActionsTopBarrier.
    missingId: {
      id = R.id.addButton;
      BrandButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.bottomActionsTopBarrier;
      Barrier bottomActionsTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsTopBarrier == null) {
        break missingId;
      }

      id = R.id.collapsingLayoutGuideline;
      Guideline collapsingLayoutGuideline = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayoutGuideline == null) {
        break missingId;
      }

      // The container id is read from com.karumi.dexter.R instead of the app's R. The lookup only
      // needs a view under rootView whose id equals that constant's value.
      id = com.karumi.dexter.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.discountNotAppliedButton;
      BrandButton discountNotAppliedButton = ViewBindings.findChildViewById(rootView, id);
      if (discountNotAppliedButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emptyView;
      ComposeView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // contentLayout is the root itself, not a looked-up child, so it and rootView refer to one
      // object. A root of another type fails here with a ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // The toolbar in the layout must carry this id.
      id = R.id.toolbarView;
      CollapsingLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // contentLayout fills both the rootView and contentLayout parameters. Because the
      // constructor takes contentLayout second to last, arguments must follow the constructor
      // signature, not the field declaration order.
      return new ActivityVouchersBinding(contentLayout, addButton,
          bottomActionsTopBarrier, collapsingLayoutGuideline, container,
          discountNotAppliedButton, divider, emptyView, errorView, contentLayout, toolbarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
