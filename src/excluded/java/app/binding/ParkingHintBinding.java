/*
 * Holds typed references to a parking hint layout whose root is a LinearLayout, mixing classic
 * views with two ComposeView hosts. bind takes an already inflated view and looks up nine required
 * descendants in a fixed order. It either returns the filled holder or throws for the first id it
 * cannot find. There is no inflate method here, so callers inflate the layout themselves and pass
 * its root in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

public final class ParkingHintBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A ComposeView hosts Compose content inside this view tree; the binding only holds the
   * reference and sets no content.
   */
  @NonNull
  public final ComposeView adComposeView;

  @NonNull
  public final TextView continueButton;

  @NonNull
  public final BrandButton finishButton;

  @NonNull
  public final LinearLayout hintList;

  @NonNull
  public final ConstraintLayout outOfOperationHint;

  @NonNull
  public final TextView parkDescription;

  @NonNull
  public final ImageView parkIcon;

  @NonNull
  public final TextView parkTitle;

  /**
   * This is the same object as rootView, filled by cast instead of lookup.
   */
  @NonNull
  public final LinearLayout parkingHintLayout;

  @NonNull
  public final ComposeView stateHeader;

  public ParkingHintBinding(@NonNull LinearLayout rootView, @NonNull ComposeView adComposeView,
      @NonNull TextView continueButton, @NonNull BrandButton finishButton,
      @NonNull LinearLayout hintList, @NonNull ConstraintLayout outOfOperationHint,
      @NonNull TextView parkDescription, @NonNull ImageView parkIcon, @NonNull TextView parkTitle,
      @NonNull LinearLayout parkingHintLayout, @NonNull ComposeView stateHeader) {
    this.rootView = rootView;
    this.adComposeView = adComposeView;
    this.continueButton = continueButton;
    this.finishButton = finishButton;
    this.hintList = hintList;
    this.outOfOperationHint = outOfOperationHint;
    this.parkDescription = parkDescription;
    this.parkIcon = parkIcon;
    this.parkTitle = parkTitle;
    this.parkingHintLayout = parkingHintLayout;
    this.stateHeader = stateHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingHintBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so when the block is left by break it holds the id of
    // the missing view.
    int id;
    missingId: {
      id = R.id_2.adComposeView;
      ComposeView adComposeView = ViewBindings.findChildViewById(rootView, id);
      if (adComposeView == null) {
        break missingId;
      }

      id = R.id_2.continueButton;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id_2.finishButton;
      BrandButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id_2.hintList;
      LinearLayout hintList = ViewBindings.findChildViewById(rootView, id);
      if (hintList == null) {
        break missingId;
      }

      id = R.id_2.outOfOperationHint;
      ConstraintLayout outOfOperationHint = ViewBindings.findChildViewById(rootView, id);
      if (outOfOperationHint == null) {
        break missingId;
      }

      id = R.id_2.parkDescription;
      TextView parkDescription = ViewBindings.findChildViewById(rootView, id);
      if (parkDescription == null) {
        break missingId;
      }

      id = R.id_2.parkIcon;
      ImageView parkIcon = ViewBindings.findChildViewById(rootView, id);
      if (parkIcon == null) {
        break missingId;
      }

      id = R.id_2.parkTitle;
      TextView parkTitle = ViewBindings.findChildViewById(rootView, id);
      if (parkTitle == null) {
        break missingId;
      }

      // The lookup helper searches descendants only, so the root is taken by cast. Because the
      // cast comes after eight lookups, a root that is not a LinearLayout throws
      // ClassCastException only when those eight views are all present.
      LinearLayout parkingHintLayout = (LinearLayout) rootView;

      id = R.id_2.stateHeader;
      ComposeView stateHeader = ViewBindings.findChildViewById(rootView, id);
      if (stateHeader == null) {
        break missingId;
      }

      return new ParkingHintBinding((LinearLayout) rootView, adComposeView, continueButton,
          finishButton, hintList, outOfOperationHint, parkDescription, parkIcon, parkTitle,
          parkingHintLayout, stateHeader);
    }
    // For example, if only stateHeader is missing, every earlier view was found and id equals
    // R.id_2.stateHeader. getResourceName then gives its full name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
