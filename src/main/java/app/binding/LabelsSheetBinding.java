/*
 * Holds the views of a labels sheet: a ConstraintLayout root, a confirm button and a labels
 * RecyclerView. bind wraps a tree that is already inflated; it finds both children by id and
 * throws NullPointerException naming the first one that is absent. getRoot returns the cast root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

public final class LabelsSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BrandButton labelsConfirmButton;

  @NonNull
  public final RecyclerView labelsRecyler;

  public LabelsSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull BrandButton labelsConfirmButton, @NonNull RecyclerView labelsRecyler) {
    this.rootView = rootView;
    this.labelsConfirmButton = labelsConfirmButton;
    this.labelsRecyler = labelsRecyler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelsSheetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelsConfirmButton;
      // The button is looked up first, so if both views are missing, the message reports
      // labelsConfirmButton.
      BrandButton labelsConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (labelsConfirmButton == null) {
        break missingId;
      }

      id = R.id.labelsRecyler;
      RecyclerView labelsRecyler = ViewBindings.findChildViewById(rootView, id);
      if (labelsRecyler == null) {
        break missingId;
      }

      // The root cast is the last check: a tree with both children but a different root type
      // throws ClassCastException.
      return new LabelsSheetBinding((ConstraintLayout) rootView, labelsConfirmButton,
          labelsRecyler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
