/*
 * Binds a layout with a ConstraintLayout root to its RecyclerView of analytics events. There is
 * only bind, which requires one child and exposes the root a second time as container.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class AnalyticsEventsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView analyticsEventsList;

  @NonNull
  public final ConstraintLayout container;

  public AnalyticsEventsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView analyticsEventsList, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.analyticsEventsList = analyticsEventsList;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnalyticsEventsBinding bind(@NonNull View rootView) {
    // When the list is missing, id still holds R.id.analyticsEventsList, and getResourceName turns
    // it into the full resource name for the message.
    int id;
    missingId: {
      id = R.id.analyticsEventsList;
      RecyclerView analyticsEventsList = ViewBindings.findChildViewById(rootView, id);
      if (analyticsEventsList == null) {
        break missingId;
      }

      // container is the same instance as rootView. A root that is not a ConstraintLayout throws
      // ClassCastException here, after the list was found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new AnalyticsEventsBinding((ConstraintLayout) rootView, analyticsEventsList, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
