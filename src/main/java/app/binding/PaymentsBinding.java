/*
 * Binds a payments screen whose NestedScrollView root holds an empty-state view, a list and a
 * ComposeView. bind finds the three children in order, aliases the root as scrollContainer, and
 * throws naming the first missing id. No inflate method is offered, so callers supply an already
 * inflated root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.EmptyStateView;
import com.solvovo.passenger.android.R;

public final class PaymentsBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final EmptyStateView emptyState;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Same object as rootView; bind assigns it by cast.
   */
  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final ComposeView savingMoneyDialog;

  public PaymentsBinding(@NonNull NestedScrollView rootView, @NonNull EmptyStateView emptyState,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollContainer,
      @NonNull ComposeView savingMoneyDialog) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.recyclerView = recyclerView;
    this.scrollContainer = scrollContainer;
    this.savingMoneyDialog = savingMoneyDialog;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.paymentsEmpty;
      EmptyStateView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Cast after two successful lookups, so a root of another type throws ClassCastException
      // here rather than the missing-view exception.
      NestedScrollView scrollContainer = (NestedScrollView) rootView;

      id = R.id.savingMoneyDialog;
      ComposeView savingMoneyDialog = ViewBindings.findChildViewById(rootView, id);
      if (savingMoneyDialog == null) {
        break missingId;
      }

      // The root is cast twice, once for scrollContainer and once for rootView, and both casts
      // yield the same reference.
      return new PaymentsBinding((NestedScrollView) rootView, emptyState, recyclerView,
          scrollContainer, savingMoneyDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
