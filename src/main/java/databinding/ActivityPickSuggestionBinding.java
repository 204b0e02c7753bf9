/*
 * Inflates activity_pick_suggestion and exposes its LinearLayout root with a container and a
 * toolbar. The single inflate method builds the binding directly from the inflated view, with no
 * parent and no separate bind step.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

/**
 * Binding of activity_pick_suggestion: the address search's toolbar over the container its list is shown in.
 */
public final class ActivityPickSuggestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PlainToolbar toolbarView;

  private ActivityPickSuggestionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull PlainToolbar toolbarView) {
    this.rootView = rootView;
    this.container = container;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPickSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflated view is not attached here; the caller places getRoot() wherever it is shown.
    View root = inflater.inflate(R.layout.activity_pick_suggestion, null, false);
    // The root is cast to LinearLayout before the lookups run; findViewById searches from the
    // root, the root itself included.
    return new ActivityPickSuggestionBinding((LinearLayout) root, root.findViewById(R.id.container),
        root.findViewById(R.id.toolbarView));
  }
}
