/*
 * Binds a thread pool info panel. bind finds seven required children of a ConstraintLayout root,
 * six title and value TextViews for active threads, pool size and queue count plus a Group, and
 * builds the binding from them. Lookups run in a fixed order, and the first absent id aborts the
 * bind with a NullPointerException naming it, so a partly bound instance is never produced. Both
 * the container field and getRoot expose the root itself. Callers inflate the layout elsewhere and
 * hand its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class ThreadPoolInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView activeThreadsTitle;

  @NonNull
  public final TextView activeThreadsValue;

  @NonNull
  public final TextView poolSizeTitle;

  @NonNull
  public final TextView poolSizeValue;

  @NonNull
  public final TextView queueCountTitle;

  @NonNull
  public final TextView queueCountValue;

  /**
   * A ConstraintLayout Group, which sets visibility for the views it references as a set rather
   * than holding them as children.
   */
  @NonNull
  public final Group threadingExtraInfoGroup;

  /**
   * Same object as rootView, because bind uses the one root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  public ThreadPoolInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activeThreadsTitle, @NonNull TextView activeThreadsValue,
      @NonNull TextView poolSizeTitle, @NonNull TextView poolSizeValue,
      @NonNull TextView queueCountTitle, @NonNull TextView queueCountValue,
      @NonNull Group threadingExtraInfoGroup, @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.activeThreadsTitle = activeThreadsTitle;
    this.activeThreadsValue = activeThreadsValue;
    this.poolSizeTitle = poolSizeTitle;
    this.poolSizeValue = poolSizeValue;
    this.queueCountTitle = queueCountTitle;
    this.queueCountValue = queueCountValue;
    this.threadingExtraInfoGroup = threadingExtraInfoGroup;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreadPoolInfoBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Each failed null check breaks out of this labeled block to the lines after it, skipping the
    // constructor call. At that point id is whichever lookup failed; for example, it is
    // poolSizeValue when the first three views exist but that one does not.
    missingId: {
      id = R.id.activeThreadsTitle;
      TextView activeThreadsTitle = ViewBindings.findChildViewById(rootView, id);
      if (activeThreadsTitle == null) {
        break missingId;
      }

      id = R.id.activeThreadsValue;
      TextView activeThreadsValue = ViewBindings.findChildViewById(rootView, id);
      if (activeThreadsValue == null) {
        break missingId;
      }

      id = R.id.poolSizeTitle;
      TextView poolSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (poolSizeTitle == null) {
        break missingId;
      }

      id = R.id.poolSizeValue;
      TextView poolSizeValue = ViewBindings.findChildViewById(rootView, id);
      if (poolSizeValue == null) {
        break missingId;
      }

      id = R.id.queueCountTitle;
      TextView queueCountTitle = ViewBindings.findChildViewById(rootView, id);
      if (queueCountTitle == null) {
        break missingId;
      }

      id = R.id.queueCountValue;
      TextView queueCountValue = ViewBindings.findChildViewById(rootView, id);
      if (queueCountValue == null) {
        break missingId;
      }

      id = R.id.threadingExtraInfoGroup;
      Group threadingExtraInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (threadingExtraInfoGroup == null) {
        break missingId;
      }

      // Throws ClassCastException for a root that is not a ConstraintLayout; it is reached only
      // after all seven lookups have succeeded.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new ThreadPoolInfoBinding((ConstraintLayout) rootView, activeThreadsTitle,
          activeThreadsValue, poolSizeTitle, poolSizeValue, queueCountTitle, queueCountValue,
          threadingExtraInfoGroup, container);
    }
    // Converts the numeric id to its package:type/name resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
