/*
 * Maps the views of one reservation list item, whose root is a CardView, onto typed fields.
 * inflate creates the item layout and passes its root to bind, which resolves ten children by id
 * in declaration order and fails on the first absent one with its resource name. Layout helpers
 * such as the barrier and guideline are bound alongside the visible text and image views. A layout
 * change that removes any of them therefore makes bind throw.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class ReservationItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final Barrier barrierVertical;

  /**
   * Same object as rootView, because bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView dateDescription;

  @NonNull
  public final TextView ralnoRioTag;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final ImageView reservationImage;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView tag;

  @NonNull
  public final LinearLayout tagContainer;

  public ReservationItemBinding(@NonNull CardView rootView, @NonNull TextView amount,
      @NonNull Barrier barrierVertical, @NonNull CardView cardView,
      @NonNull TextView dateDescription, @NonNull TextView ralnoRioTag,
      @NonNull Guideline guideline, @NonNull TextView moreInfo,
      @NonNull ImageView reservationImage, @NonNull TextView stateText, @NonNull TextView tag,
      @NonNull LinearLayout tagContainer) {
    this.rootView = rootView;
    this.amount = amount;
    this.barrierVertical = barrierVertical;
    this.cardView = cardView;
    this.dateDescription = dateDescription;
    this.ralnoRioTag = ralnoRioTag;
    this.guideline = guideline;
    this.moreInfo = moreInfo;
    this.reservationImage = reservationImage;
    this.stateText = stateText;
    this.tag = tag;
    this.tagContainer = tagContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * The parent is used only for layout params at inflation, and the item is added to it only when
   * attachToParent is true, which then needs a non-null parent. There is no single-argument
   * overload here, so callers always name the parent.
   */
  @NonNull
  public static ReservationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renderer_user_journey_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be reported by name.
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

      // The root cast has no id of its own, so id still holds the barrier id at this point. A
      // wrong root type throws ClassCastException rather than the missing-view exception.
      CardView cardView = (CardView) rootView;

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

      // This id constant comes from a different R class than the rest; the lookup uses only its
      // numeric value to match a view in the inflated tree.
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

      id = R.id.reservationImage;
      ImageView reservationImage = ViewBindings.findChildViewById(rootView, id);
      if (reservationImage == null) {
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

      // rootView is cast a second time here, so the root and cardView fields end up holding the
      // same instance.
      return new ReservationItemBinding((CardView) rootView, amount, barrierVertical, cardView,
          dateDescription, ralnoRioTag, guideline, moreInfo, reservationImage, stateText, tag,
          tagContainer);
    }
    // For example, if every lookup up to moreInfo succeeds and reservationImage is absent, id
    // holds R.id.reservationImage and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
