/*
 * Binds the hosts list screen: a ConstraintLayout root that holds an empty-state view, the hosts
 * RecyclerView and a progress bar. The container field is the root itself rather than a separate
 * child, so container and rootView always refer to the same object.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class HostsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout emptyView;

  @NonNull
  public final RecyclerView hostsList;

  @NonNull
  public final ProgressBar progressView;

  public HostsListBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull ConstraintLayout emptyView, @NonNull RecyclerView hostsList,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.hostsList = hostsList;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HostsListBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // container is taken from rootView by cast, not by lookup, because findChildViewById only
      // searches beneath rootView. The cast uses no id, so it can never lead into the missing-view
      // path.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in the order emptyView, hostsList, progressView, and the first absent one is
      // the one reported; for example, a missing hostsList is named even if progressView is
      // missing too.
      id = R.id.emptyView;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.hostsList;
      RecyclerView hostsList = ViewBindings.findChildViewById(rootView, id);
      if (hostsList == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new HostsListBinding((ConstraintLayout) rootView, container, emptyView, hostsList,
          progressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
