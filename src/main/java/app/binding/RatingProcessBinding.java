/*
 * Inflates or binds a rating screen whose ConstraintLayout root holds seventeen child views of
 * assorted types, each exposed as a typed final field. inflate builds the tree unattached, adds it
 * to a parent only on request and delegates to bind. bind resolves the children one after another,
 * in alphabetical order of their field names. It stops at the first missing child and throws with
 * that view's resource name. The binding is built only when every child is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.loader.LoaderTextView;
import com.cydaza.rider.presentation.rating.RatingFacesView;
import com.cydaza.rider.presentation.rating.RatingTagListView;
import com.solvovo.passenger.android.R;

public final class RatingProcessBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout basicRatingContainer;

  @NonNull
  public final LinearLayout bottomActionsContainer;

  @NonNull
  public final ConstraintLayout containerPrice;

  @NonNull
  public final TextView finalPriceTitle;

  /**
   * Typed as LoaderTextView rather than TextView, so the layout must declare that class at this
   * ID; otherwise assigning the generic lookup's result throws ClassCastException.
   */
  @NonNull
  public final LoaderTextView finalPriceValue;

  @NonNull
  public final TextView firstSubtitle;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final LinearLayout firstTitleSubtitleContainer;

  /**
   * A ConstraintLayout Group, a helper that applies its own visibility to the views it references;
   * here it is only found by ID and stored like any other view.
   */
  @NonNull
  public final Group fullRatingGroup;

  @NonNull
  public final BrandButton leaveAComment;

  @NonNull
  public final Group onlyFacesGroup;

  @NonNull
  public final RatingFacesView ratingFacesView;

  /**
   * A descendant of the root, not the root itself; getRoot still returns the outer
   * ConstraintLayout.
   */
  @NonNull
  public final NestedScrollView ratingScroll;

  @NonNull
  public final BrandButton submitButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final RatingTagListView tagListView;

  @NonNull
  public final TextView titleView;

  /**
   * Stores the views exactly as passed, with no checks; only bind guarantees that none is null, so
   * direct callers must supply non-null views themselves.
   */
  public RatingProcessBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout basicRatingContainer,
      @NonNull LinearLayout bottomActionsContainer, @NonNull ConstraintLayout containerPrice,
      @NonNull TextView finalPriceTitle, @NonNull LoaderTextView finalPriceValue,
      @NonNull TextView firstSubtitle, @NonNull TextView firstTitle,
      @NonNull LinearLayout firstTitleSubtitleContainer, @NonNull Group fullRatingGroup,
      @NonNull BrandButton leaveAComment, @NonNull Group onlyFacesGroup,
      @NonNull RatingFacesView ratingFacesView, @NonNull NestedScrollView ratingScroll,
      @NonNull BrandButton submitButton, @NonNull TextView subtitleView,
      @NonNull RatingTagListView tagListView, @NonNull TextView titleView) {
    this.root = root;
    this.basicRatingContainer = basicRatingContainer;
    this.bottomActionsContainer = bottomActionsContainer;
    this.containerPrice = containerPrice;
    this.finalPriceTitle = finalPriceTitle;
    this.finalPriceValue = finalPriceValue;
    this.firstSubtitle = firstSubtitle;
    this.firstTitle = firstTitle;
    this.firstTitleSubtitleContainer = firstTitleSubtitleContainer;
    this.fullRatingGroup = fullRatingGroup;
    this.leaveAComment = leaveAComment;
    this.onlyFacesGroup = onlyFacesGroup;
    this.ratingFacesView = ratingFacesView;
    this.ratingScroll = ratingScroll;
    this.submitButton = submitButton;
    this.subtitleView = subtitleView;
    this.tagListView = tagListView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RatingProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the return value is the layout's own root; the parent, when
    // given, still supplies layout parameters, and a true attachToParent requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.view_rating_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingProcessBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, and a break leaves it pointing at the failed view; if the
    // first eight lookups succeed and fullRatingGroup is null, bind exits with that ID and the
    // remaining eight views are never searched.
    int id;
    missingId: {
      id = R.id.basicRatingContainer;
      ConstraintLayout basicRatingContainer = ViewBindings.findChildViewById(rootView, id);
      if (basicRatingContainer == null) {
        break missingId;
      }

      id = R.id.bottomActionsContainer;
      LinearLayout bottomActionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomActionsContainer == null) {
        break missingId;
      }

      id = R.id.containerPrice;
      ConstraintLayout containerPrice = ViewBindings.findChildViewById(rootView, id);
      if (containerPrice == null) {
        break missingId;
      }

      id = R.id.finalPriceTitle;
      TextView finalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceTitle == null) {
        break missingId;
      }

      id = R.id.finalPriceValue;
      LoaderTextView finalPriceValue = ViewBindings.findChildViewById(rootView, id);
      if (finalPriceValue == null) {
        break missingId;
      }

      id = R.id.firstSubtitle;
      TextView firstSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (firstSubtitle == null) {
        break missingId;
      }

      id = R.id.firstTitle;
      TextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = R.id.firstTitleSubtitleContainer;
      LinearLayout firstTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstTitleSubtitleContainer == null) {
        break missingId;
      }

      // Groups are found by ID the same way as ordinary views, so the layout must give each group
      // its own ID.
      id = R.id.fullRatingGroup;
      Group fullRatingGroup = ViewBindings.findChildViewById(rootView, id);
      if (fullRatingGroup == null) {
        break missingId;
      }

      id = R.id.leaveAComment;
      BrandButton leaveAComment = ViewBindings.findChildViewById(rootView, id);
      if (leaveAComment == null) {
        break missingId;
      }

      id = R.id.onlyFacesGroup;
      Group onlyFacesGroup = ViewBindings.findChildViewById(rootView, id);
      if (onlyFacesGroup == null) {
        break missingId;
      }

      id = R.id.ratingFacesView;
      RatingFacesView ratingFacesView = ViewBindings.findChildViewById(rootView, id);
      if (ratingFacesView == null) {
        break missingId;
      }

      id = R.id.ratingScroll;
      NestedScrollView ratingScroll = ViewBindings.findChildViewById(rootView, id);
      if (ratingScroll == null) {
        break missingId;
      }

      id = R.id.submitButton;
      BrandButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tagListView;
      RatingTagListView tagListView = ViewBindings.findChildViewById(rootView, id);
      if (tagListView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups returned non-null; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new RatingProcessBinding((ConstraintLayout) rootView, basicRatingContainer,
          bottomActionsContainer, containerPrice, finalPriceTitle, finalPriceValue, firstSubtitle,
          firstTitle, firstTitleSubtitleContainer, fullRatingGroup, leaveAComment, onlyFacesGroup,
          ratingFacesView, ratingScroll, submitButton, subtitleView, tagListView, titleView);
    }
    // getResourceName gives the package:type/entry form of the failed ID; an ID unknown to the
    // resources makes it throw Resources.NotFoundException before the NullPointerException below
    // is reached.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
