/*
 * Wraps one option row of a bottom sheet: a FrameLayout holding the option's text and a progress
 * indicator. inflate creates the row layout and hands its root to bind, which looks up both
 * children and throws naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class BottomSheetOptionItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView optionText;

  @NonNull
  public final ProgressBar loader;

  public BottomSheetOptionItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView optionText, @NonNull ProgressBar loader) {
    this.rootView = rootView;
    this.optionText = optionText;
    this.loader = loader;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is a separate step, and attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.renderer_bottom_sheet_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetOptionItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // The optionText field is filled from the bottomSheetListOption id, so the view in the
      // layout must keep that id, not one matching the field name.
      id = R.id.bottomSheetListOption;
      TextView optionText = ViewBindings.findChildViewById(rootView, id);
      if (optionText == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      return new BottomSheetOptionItemBinding((FrameLayout) rootView, optionText, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
