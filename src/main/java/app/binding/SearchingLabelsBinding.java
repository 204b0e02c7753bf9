/*
 * Binds a small searching state: a ConstraintLayout root with a progress bar and a loading text.
 * inflate builds the layout with the parent supplying layout params only, attaches it if asked and
 * then hands the root to bind. bind looks up both children in turn; if either is absent it throws
 * a NullPointerException naming that id, otherwise it casts the root and stores the three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class SearchingLabelsBinding implements ViewBinding {
  /**
   * The inflated root, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final ProgressBar loadingProgress;

  @NonNull public final TextView loadingText;

  public SearchingLabelsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingProgress, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchingLabelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return this layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.renderer_journey_labels_searching, parent, false);
    if (attachToParent) {
      // Manual attach step; it needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchingLabelsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // If the progress bar is missing the loading text is never looked up, so only the first
    // missing id is ever reported.
    missingId: {
      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // Only here is the root cast, after both children were found.
      return new SearchingLabelsBinding((ConstraintLayout) rootView, loadingProgress, loadingText);
    }
    // The id that broke the block is turned into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
