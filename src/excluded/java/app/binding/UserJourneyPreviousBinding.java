/*
 * Binds a row layout for a previous journey: inflate builds the renderer_user_journey_previous
 * layout and hands its root to bind, which looks up eleven child views and wraps them, with the
 * root, in one object whose fields stay fixed. The container field is not searched for; it is the
 * root itself cast to ConstraintLayout, so rootView and container point at the same view. Lookups
 * run in declaration order and stop at the first missing id, which is reported by resource name in
 * a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class UserJourneyPreviousBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Barrier barrierVertical;

  @NonNull
  public final TextView canceled;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView dateDescription;

  @NonNull
  public final TextView ralnoRioTag;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView tag;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ImageView vehicleImage;

  public UserJourneyPreviousBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull Barrier barrierVertical, @NonNull TextView canceled,
      @NonNull ConstraintLayout container, @NonNull TextView dateDescription,
      @NonNull TextView ralnoRioTag, @NonNull Guideline guideline, @NonNull TextView moreInfo,
      @NonNull TextView stateText, @NonNull TextView tag, @NonNull LinearLayout tagContainer,
      @NonNull ImageView vehicleImage) {
    this.rootView = rootView;
    this.amount = amount;
    this.barrierVertical = barrierVertical;
    this.canceled = canceled;
    this.container = container;
    this.dateDescription = dateDescription;
    this.ralnoRioTag = ralnoRioTag;
    this.guideline = guideline;
    this.moreInfo = moreInfo;
    this.stateText = stateText;
    this.tag = tag;
    this.tagContainer = tagContainer;
    this.vehicleImage = vehicleImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserJourneyPreviousBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout parameters for the root.
    // attachToRoot is false, and attaching, when asked, is done by the explicit addView below
    // before binding.
    View root = inflater.inflate(R.layout.renderer_user_journey_previous, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static UserJourneyPreviousBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.barrierVertical;
      Barrier barrierVertical = ViewBindings.findChildViewById(rootView, id);
      if (barrierVertical == null) {
        break missingId;
      }

      id = R.id.canceled;
      TextView canceled = ViewBindings.findChildViewById(rootView, id);
      if (canceled == null) {
        break missingId;
      }

      // The container is the root itself, cast here before the remaining lookups. A root that is
      // not a ConstraintLayout throws ClassCastException at this point, after amount,
      // barrierVertical and canceled were already found.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.dateDescription;
      TextView dateDescription = ViewBindings.findChildViewById(rootView, id);
      if (dateDescription == null) {
        break missingId;
      }

      id = R.id.ralnoRioTag;
      TextView ralnoRioTag = ViewBindings.findChildViewById(rootView, id);
      if (ralnoRioTag == null) {
        break missingId;
      }

      // This id is taken from the com.adyen.checkout.redirect R class rather than the app's, yet
      // it is looked up under the same root like the others.
      id = com.adyen.checkout.redirect.R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.vehicleImage;
      ImageView vehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (vehicleImage == null) {
        break missingId;
      }

      // Receives the root twice, once as rootView and once as container, since both name the same
      // view.
      return new UserJourneyPreviousBinding((ConstraintLayout) rootView, amount, barrierVertical,
          canceled, container, dateDescription, ralnoRioTag, guideline, moreInfo, stateText, tag,
          tagContainer, vehicleImage);
    }
    // id still holds whichever lookup failed, so getResourceName gives its name in
    // package:type/entry form; a missing moreInfo, for example, is reported under its moreInfo
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
