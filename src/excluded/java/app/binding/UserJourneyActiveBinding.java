/*
 * Holds typed references to the views of a user journey card whose root is a CardView. The single
 * inflate overload inflates the layout without attaching it, optionally adds it to the given
 * parent, and passes the new root to bind. bind looks up nine required descendants in a fixed
 * order, including a Barrier and a Guideline, which are ConstraintLayout helpers that sit in the
 * view tree. It either builds the holder or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class UserJourneyActiveBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView addressText;

  /**
   * Bound from the id barrierVertical, so the field name and the id differ.
   */
  @NonNull
  public final Barrier verticalBarrier;

  @NonNull
  public final TextView ralnoRioTag;

  /**
   * Bound from the id guideline taken from another package's R class, not from the app's R.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final ProgressBar journeyProgressBar;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final TextView stateText;

  @NonNull
  public final TextView tag;

  @NonNull
  public final LinearLayout tagContainer;

  /**
   * This is the same object as rootView, filled by cast in bind.
   */
  @NonNull
  public final CardView userJourneyActiveLayout;

  public UserJourneyActiveBinding(@NonNull CardView rootView, @NonNull TextView addressText,
      @NonNull Barrier verticalBarrier, @NonNull TextView ralnoRioTag,
      @NonNull Guideline guideline2, @NonNull ProgressBar journeyProgressBar,
      @NonNull TextView moreInfo, @NonNull TextView stateText, @NonNull TextView tag,
      @NonNull LinearLayout tagContainer, @NonNull CardView userJourneyActiveLayout) {
    this.rootView = rootView;
    this.addressText = addressText;
    this.verticalBarrier = verticalBarrier;
    this.ralnoRioTag = ralnoRioTag;
    this.guideline2 = guideline2;
    this.journeyProgressBar = journeyProgressBar;
    this.moreInfo = moreInfo;
    this.stateText = stateText;
    this.tag = tag;
    this.tagContainer = tagContainer;
    this.userJourneyActiveLayout = userJourneyActiveLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserJourneyActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated CardView, which bind needs; with
    // true it would return the parent.
    View root = inflater.inflate(R.layout.renderer_user_journey_active, parent, false);
    // A true value needs a non-null parent; addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserJourneyActiveBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break it still names the view that failed to
    // resolve.
    int id;
    missingId: {
      id = R.id_2.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id_2.barrierVertical;
      Barrier verticalBarrier = ViewBindings.findChildViewById(rootView, id);
      if (verticalBarrier == null) {
        break missingId;
      }

      id = R.id_2.ralnoRioTag;
      TextView ralnoRioTag = ViewBindings.findChildViewById(rootView, id);
      if (ralnoRioTag == null) {
        break missingId;
      }

      id = com.adyen.checkout.redirect.R.id_2.guideline;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id_2.journeyProgressBar;
      ProgressBar journeyProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (journeyProgressBar == null) {
        break missingId;
      }

      id = R.id_2.moreInfo;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id_2.stateText;
      TextView stateText = ViewBindings.findChildViewById(rootView, id);
      if (stateText == null) {
        break missingId;
      }

      id = R.id_2.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id_2.tagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      // The lookup helper searches only descendants, so the root is taken by cast. The cast runs
      // after all nine lookups, so a wrong root type shows up as ClassCastException only when
      // every child is present.
      CardView userJourneyActiveLayout = (CardView) rootView;

      return new UserJourneyActiveBinding((CardView) rootView, addressText, verticalBarrier,
          ralnoRioTag, guideline2, journeyProgressBar, moreInfo, stateText, tag, tagContainer,
          userJourneyActiveLayout);
    }
    // For example, a layout that lacks tagContainer gets here with id set to R.id_2.tagContainer,
    // and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
