/*
 * Binds view_threading_monitoring: three count TextViews found by id under a LinearLayout root
 * that is also exposed as threadingMonitoringLayout. inflate loads the layout detached, optionally
 * attaches it and calls bind; ActivityJourneyBaseBinding calls bind directly on its included view,
 * so a missing counter here also stops the journey binding. bind looks the counters up in a fixed
 * order and throws naming the first one not found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * Binding of view_threading_monitoring: the counters of the request executor (services, queued
 * requests, pending tasks) under a LinearLayout root.
 */
public final class ViewThreadingMonitoringBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView pendingTasksCount;

  @NonNull
  public final TextView queueRequestsCount;

  @NonNull
  public final TextView servicesCount;

  /**
   * Not looked up: it is the root itself, cast in bind.
   */
  @NonNull
  public final LinearLayout threadingMonitoringLayout;

  private ViewThreadingMonitoringBinding(@NonNull LinearLayout rootView,
      @NonNull TextView pendingTasksCount, @NonNull TextView queueRequestsCount,
      @NonNull TextView servicesCount, @NonNull LinearLayout threadingMonitoringLayout) {
    this.rootView = rootView;
    this.pendingTasksCount = pendingTasksCount;
    this.queueRequestsCount = queueRequestsCount;
    this.servicesCount = servicesCount;
    this.threadingMonitoringLayout = threadingMonitoringLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewThreadingMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewThreadingMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the LinearLayout root as the result that bind casts.
    View root = inflater.inflate(R.layout.view_threading_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewThreadingMonitoringBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which names the missing view after a break.
    int id;
    missingId: {
      id = R.id.pendingTasksCount;
      TextView pendingTasksCount = ViewBindings.findChildViewById(rootView, id);
      if (pendingTasksCount == null) {
        break missingId;
      }

      // Checked only after pendingTasksCount is found; with both absent, the message names
      // pendingTasksCount.
      id = R.id.queueRequestsCount;
      TextView queueRequestsCount = ViewBindings.findChildViewById(rootView, id);
      if (queueRequestsCount == null) {
        break missingId;
      }

      id = R.id.servicesCount;
      TextView servicesCount = ViewBindings.findChildViewById(rootView, id);
      if (servicesCount == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a root of the wrong type throws
      // ClassCastException only when all three counters exist.
      LinearLayout threadingMonitoringLayout = (LinearLayout) rootView;

      return new ViewThreadingMonitoringBinding((LinearLayout) rootView, pendingTasksCount,
          queueRequestsCount, servicesCount, threadingMonitoringLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
