/*
 * Binds nine LottieAnimationView children, one for each pair of bad, good and regular with
 * selected, selecting and standBy. The layout is inflated directly into a caller's parent, which
 * becomes the binding's root, so getRoot returns that parent. bind also accepts any view that
 * already contains the nine children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.solvovo.passenger.android.R;

public final class RatingFacesViewBinding implements ViewBinding {
  /**
   * Typed as View because the root is whatever the caller passed: in the inflate path it is the
   * parent, whose type is not fixed by the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LottieAnimationView ratingBadSelected;

  @NonNull
  public final LottieAnimationView ratingBadSelecting;

  @NonNull
  public final LottieAnimationView ratingBadStandBy;

  @NonNull
  public final LottieAnimationView ratingGoodSelected;

  @NonNull
  public final LottieAnimationView ratingGoodSelecting;

  @NonNull
  public final LottieAnimationView ratingGoodStandBy;

  @NonNull
  public final LottieAnimationView ratingRegularSelected;

  @NonNull
  public final LottieAnimationView ratingRegularSelecting;

  @NonNull
  public final LottieAnimationView ratingRegularStandBy;

  public RatingFacesViewBinding(@NonNull View rootView,
      @NonNull LottieAnimationView ratingBadSelected,
      @NonNull LottieAnimationView ratingBadSelecting,
      @NonNull LottieAnimationView ratingBadStandBy,
      @NonNull LottieAnimationView ratingGoodSelected,
      @NonNull LottieAnimationView ratingGoodSelecting,
      @NonNull LottieAnimationView ratingGoodStandBy,
      @NonNull LottieAnimationView ratingRegularSelected,
      @NonNull LottieAnimationView ratingRegularSelecting,
      @NonNull LottieAnimationView ratingRegularStandBy) {
    this.rootView = rootView;
    this.ratingBadSelected = ratingBadSelected;
    this.ratingBadSelecting = ratingBadSelecting;
    this.ratingBadStandBy = ratingBadStandBy;
    this.ratingGoodSelected = ratingGoodSelected;
    this.ratingGoodSelecting = ratingGoodSelecting;
    this.ratingGoodStandBy = ratingGoodStandBy;
    this.ratingRegularSelected = ratingRegularSelected;
    this.ratingRegularSelecting = ratingRegularSelecting;
    this.ratingRegularStandBy = ratingRegularStandBy;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFacesViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The check makes a null parent fail immediately with the message "parent". Without it,
    // bind(parent) would be called with no parent to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the nine views to parent, and the returned view is not
    // used because bind searches parent itself.
    inflater.inflate(R.layout.rating_faces_view, parent);
    return bind(parent);
  }

  @NonNull
  public static RatingFacesViewBinding bind(@NonNull View rootView) {
    // Lookups run through bad, good, regular, each as selected, selecting, standBy. For example,
    // if ratingGoodSelecting and ratingRegularStandBy are both missing, the fifth lookup breaks
    // with id R.id.ratingGoodSelecting. The last four views are never looked up, so only that id
    // is reported.
    int id;
    missingId: {
      id = R.id.ratingBadSelected;
      LottieAnimationView ratingBadSelected = ViewBindings.findChildViewById(rootView, id);
      if (ratingBadSelected == null) {
        break missingId;
      }

      id = R.id.ratingBadSelecting;
      LottieAnimationView ratingBadSelecting = ViewBindings.findChildViewById(rootView, id);
      if (ratingBadSelecting == null) {
        break missingId;
      }

      id = R.id.ratingBadStandBy;
      LottieAnimationView ratingBadStandBy = ViewBindings.findChildViewById(rootView, id);
      if (ratingBadStandBy == null) {
        break missingId;
      }

      id = R.id.ratingGoodSelected;
      LottieAnimationView ratingGoodSelected = ViewBindings.findChildViewById(rootView, id);
      if (ratingGoodSelected == null) {
        break missingId;
      }

      id = R.id.ratingGoodSelecting;
      LottieAnimationView ratingGoodSelecting = ViewBindings.findChildViewById(rootView, id);
      if (ratingGoodSelecting == null) {
        break missingId;
      }

      id = R.id.ratingGoodStandBy;
      LottieAnimationView ratingGoodStandBy = ViewBindings.findChildViewById(rootView, id);
      if (ratingGoodStandBy == null) {
        break missingId;
      }

      id = R.id.ratingRegularSelected;
      LottieAnimationView ratingRegularSelected = ViewBindings.findChildViewById(rootView, id);
      if (ratingRegularSelected == null) {
        break missingId;
      }

      id = R.id.ratingRegularSelecting;
      LottieAnimationView ratingRegularSelecting = ViewBindings.findChildViewById(rootView, id);
      if (ratingRegularSelecting == null) {
        break missingId;
      }

      id = R.id.ratingRegularStandBy;
      LottieAnimationView ratingRegularStandBy = ViewBindings.findChildViewById(rootView, id);
      if (ratingRegularStandBy == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is not cast here, so any View root is accepted once
      // all nine children are found.
      return new RatingFacesViewBinding(rootView, ratingBadSelected, ratingBadSelecting,
          ratingBadStandBy, ratingGoodSelected, ratingGoodSelecting, ratingGoodStandBy,
          ratingRegularSelected, ratingRegularSelecting, ratingRegularStandBy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
