/*
 * Binds the activity_user_journeys layout: a ConstraintLayout root holding an empty-state view, a
 * Compose error view, a collapsing toolbar and a RecyclerView. Both inflate overloads inflate the
 * layout detached, optionally add it to a parent, and then call bind. bind resolves each child by
 * id in order and throws on the first one it cannot find. The contentLayout field is not looked up
 * by id; it is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.cydaza.rider.presentation.customviews.EmptyStateView;
import com.solvovo.passenger.android.R;

public final class BelbeRexBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateView emptyLayout;

  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CollapsingLayout toolbarView;

  @NonNull
  public final RecyclerView belbeRexRecyclerView;

  public BelbeRexBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateView emptyLayout, @NonNull ComposeView errorView,
      @NonNull ConstraintLayout contentLayout, @NonNull CollapsingLayout toolbarView,
      @NonNull RecyclerView belbeRexRecyclerView) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.errorView = errorView;
    this.contentLayout = contentLayout;
    this.toolbarView = toolbarView;
    this.belbeRexRecyclerView = belbeRexRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BelbeRexBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root gets no layout params from a parent and is not
    // attached anywhere; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BelbeRexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from the parent without adding it. Because of that, bind always receives the inflated root,
    // never the parent.
    View root = inflater.inflate(R.layout.activity_user_journeys, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BelbeRexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyLayout;
      EmptyStateView emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.errorView;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      // contentLayout is rootView cast to ConstraintLayout, so the contentLayout and rootView
      // fields hold the same object. The cast runs before the toolbarView lookup, so a root of
      // another type throws ClassCastException before that lookup happens.
      ConstraintLayout constraintLayout1 = (ConstraintLayout) rootView;

      id = R.id.toolbarView;
      CollapsingLayout toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      id = R.id.belbeRexRecyclerView;
      RecyclerView belbeRexRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (belbeRexRecyclerView == null) {
        break missingId;
      }

      return new BelbeRexBinding((ConstraintLayout) rootView, emptyLayout, errorView,
          constraintLayout1, toolbarView, belbeRexRecyclerView);
    }
    // id holds whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    // If the belbeRexRecyclerView lookup failed, for instance, the message ends with that entry's
    // resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
