/*
 * Binds a screen showing a logs list with a progress indicator. bind fills two of its three view
 * fields by lookup; the container field is the root itself. A missing child makes bind throw an
 * exception that names its id.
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

public final class LogsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout logsListContainer;

  @NonNull
  public final RecyclerView logsList;

  @NonNull
  public final ProgressBar progressView;

  public LogsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout logsListContainer, @NonNull RecyclerView logsList,
      @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.logsListContainer = logsListContainer;
    this.logsList = logsList;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LogsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is taken from the root by a cast rather than a lookup, because the child
      // search only looks below the root and would never return the root itself. As a result,
      // rootView and logsListContainer always refer to the same object.
      ConstraintLayout logsListContainer = (ConstraintLayout) rootView;
      id = R.id.logsList;
      RecyclerView logsList = ViewBindings.findChildViewById(rootView, id);
      if (logsList == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      return new LogsListBinding((ConstraintLayout) rootView, logsListContainer, logsList,
          progressView);
    }
    // Reached only through a break, with id set to whichever of logsList or progressView was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
