/*
 * Wraps a FrameLayout root with a confirm button, a description, a number picker, an instructions
 * button and a title. bind finds each child by id, in the order the fields are declared. The first
 * one it cannot find ends the search and becomes a NullPointerException carrying that id's
 * resource name. When every view is present, the root is cast and all references are handed to the
 * constructor, which only stores them.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.picker.CustomFontNumberPicker;
import com.solvovo.passenger.android.R;

public final class PointPickerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull public final FrameLayout rootView;

  @NonNull public final BrandButton confirmButton;

  @NonNull public final TextView description;

  @NonNull public final CustomFontNumberPicker pointPicker;

  @NonNull public final BrandButton showInstructionsButton;

  @NonNull public final TextView title;

  public PointPickerBinding(@NonNull FrameLayout rootView, @NonNull BrandButton confirmButton,
      @NonNull TextView description, @NonNull CustomFontNumberPicker pointPicker,
      @NonNull BrandButton showInstructionsButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.description = description;
    this.pointPicker = pointPicker;
    this.showInstructionsButton = showInstructionsButton;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointPickerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw, and it happens at the first
    // absent view, so later views are never looked up once one is missing.
    missingId: {
      id = R.id.confirmButton;
      BrandButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.pointPicker;
      // The picker is matched by id and returned as CustomFontNumberPicker; a view with this id of
      // another type fails with ClassCastException instead of the missing-view error.
      CustomFontNumberPicker pointPicker = ViewBindings.findChildViewById(rootView, id);
      if (pointPicker == null) {
        break missingId;
      }

      id = R.id.showInstructionsButton;
      BrandButton showInstructionsButton = ViewBindings.findChildViewById(rootView, id);
      if (showInstructionsButton == null) {
        break missingId;
      }

      // This id comes from a library's R class rather than the app's; the lookup succeeds only if
      // the layout's title view carries that same id value.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only here, after all five children were found.
      return new PointPickerBinding((FrameLayout) rootView, confirmButton, description, pointPicker,
          showInstructionsButton, title);
    }
    // Reports the one id that broke the block, in package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
