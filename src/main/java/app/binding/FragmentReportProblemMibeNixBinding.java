/*
 * Gives typed access to the shared-vehicle problem report's single prompt view. The binding is
 * created either by inflate, which inflates the layout and calls bind, or by bind on an existing
 * root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.user_prompt_view.UserPromptView;
import com.solvovo.passenger.android.R;

/** Holds the views of fragment_report_problem_asset_sharing: the prompt of a shared vehicle's problem report. */
public final class FragmentReportProblemMibeNixBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UserPromptView promptView;

  private FragmentReportProblemMibeNixBinding(@NonNull FrameLayout rootView, @NonNull UserPromptView promptView) {
    this.rootView = rootView;
    this.promptView = promptView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReportProblemMibeNixBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's own root for bind. Attaching, if asked
    // for, happens on the next lines, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_report_problem_asset_sharing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReportProblemMibeNixBinding bind(@NonNull View rootView) {
    // With a single lookup, the id is named directly in the error instead of being kept in a
    // variable.
    UserPromptView promptView = ViewBindings.findChildViewById(rootView, R.id.promptView);
    if (promptView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.promptView));
    }
    // The root must be a FrameLayout or the cast throws ClassCastException.
    return new FragmentReportProblemMibeNixBinding((FrameLayout) rootView, promptView);
  }
}
