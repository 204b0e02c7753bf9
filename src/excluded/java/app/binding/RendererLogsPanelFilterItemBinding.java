/*
 * Wraps a layout whose ConstraintLayout root holds a spinner with id filterSelector. inflate
 * builds the view tree and hands it to bind, which looks the spinner up, casts the root and
 * returns the binding; callers then read filterSelector and rootLayout from the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class RendererLogsPanelFilterItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner filterSelector;

  @NonNull
  public final ConstraintLayout rootLayout;

  public RendererLogsPanelFilterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSpinner filterSelector, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.filterSelector = filterSelector;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererLogsPanelFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without adding the
    // view. The view is added by hand only when attachToParent is true, and that case needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.renderer_logs_panel_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererLogsPanelFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.filterSelector;
      AppCompatSpinner filterSelector = ViewBindings.findChildViewById(rootView, id);
      if (filterSelector == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new RendererLogsPanelFilterItemBinding((ConstraintLayout) rootView, filterSelector,
          rootLayout);
    }
    // Reached only through break, when id still holds the id whose lookup returned null; it is
    // turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
