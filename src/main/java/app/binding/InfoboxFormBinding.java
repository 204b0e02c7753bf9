/*
 * Holds typed references for a form layout rooted in a LinearLayout: an add button, a close image,
 * an inner LinearLayout for form content and a state infobox view. bind is the only factory and
 * takes a root that is already inflated. It finds those four children by id in order and builds
 * the binding. The first child that is absent ends the search with a NullPointerException naming
 * its resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.journey_infobox.StateInfoboxView;
import com.solvovo.passenger.android.R;

public final class InfoboxFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BrandButton addButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final StateInfoboxView infoBoxView;

  /**
   * Stores references without checks; bind is where each one is confirmed non-null.
   */
  public InfoboxFormBinding(@NonNull LinearLayout rootView, @NonNull BrandButton addButton,
      @NonNull ImageView closeButton, @NonNull LinearLayout formContainer,
      @NonNull StateInfoboxView infoBoxView) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.closeButton = closeButton;
    this.formContainer = formContainer;
    this.infoBoxView = infoBoxView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoboxFormBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with addButton and closeButton present but formContainer absent, the break leaves
    // id as R.id.formContainer, and infoBoxView is never looked up.
    missingId: {
      id = R.id.addButton;
      BrandButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.infoBoxView;
      StateInfoboxView infoBoxView = ViewBindings.findChildViewById(rootView, id);
      if (infoBoxView == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout; other root types throw ClassCastException.
      return new InfoboxFormBinding((LinearLayout) rootView, addButton, closeButton, formContainer,
          infoBoxView);
    }
    // getResourceName converts the integer id into the package:type/name string used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
