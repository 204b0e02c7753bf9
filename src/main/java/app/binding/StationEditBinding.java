/*
 * Binds a station edit screen to typed fields: a scrolling root, an inner layout, a save button
 * and an edit field with a loader. There is no inflate method, so bind receives an already
 * inflated root. It looks up three children by id and throws a NullPointerException naming the
 * first missing one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.loader.LoaderLabeledEditTextView;
import com.solvovo.passenger.android.R;

public final class StationEditBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * Found under the layout id rootView. That id belongs to this inner LinearLayout and does not
   * identify the NestedScrollView held in the rootView field.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final BrandButton saveButton;

  @NonNull
  public final LoaderLabeledEditTextView stationEditText;

  public StationEditBinding(@NonNull NestedScrollView rootView, @NonNull LinearLayout rootLayout,
      @NonNull BrandButton saveButton, @NonNull LoaderLabeledEditTextView stationEditText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.saveButton = saveButton;
    this.stationEditText = stationEditText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static StationEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup skips the root itself, so only a descendant carrying this id can fill
      // rootLayout.
      id = R.id.rootView;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      BrandButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.stationEditText;
      LoaderLabeledEditTextView stationEditText = ViewBindings.findChildViewById(rootView, id);
      if (stationEditText == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after every lookup succeeds; a different root
      // type throws ClassCastException.
      return new StationEditBinding((NestedScrollView) rootView, rootLayout, saveButton, stationEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
