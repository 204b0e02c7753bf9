/*
 * Binds a trip layout rooted in a LinearLayout, covering asset name, image and description, a time
 * line with clock and values, an out-of-area line, a hint list, pause and finish buttons, and two
 * ComposeViews. There is no inflate here, so bind works on a root inflated elsewhere. It looks up
 * eighteen children by id in a fixed order and treats the root itself as rootContainer. It then
 * returns a binding holding all twenty references, or throws naming the first id it could not
 * find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * All twenty fields are final; rootView and rootContainer hold the same LinearLayout when built by
 * bind.
 */
public final class TripAssetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held as a plain view; nothing in this class sets the content of either ComposeView.
   */
  @NonNull
  public final ComposeView adComposeView;

  @NonNull
  public final TextView assetDescription;

  @NonNull
  public final AppCompatImageView assetImage;

  @NonNull
  public final ConstraintLayout assetInfo;

  @NonNull
  public final TextView assetName;

  @NonNull
  public final AppCompatImageView clockImage;

  @NonNull
  public final LinearLayout dataContainer;

  @NonNull
  public final BrandButton finishButton;

  @NonNull
  public final ComposeView headContainer;

  @NonNull
  public final LinearLayout hintList;

  @NonNull
  public final TextView outOfAreaDescription;

  @NonNull
  public final AppCompatImageView outOfAreaImage;

  @NonNull
  public final ConstraintLayout outOfAreaLine;

  @NonNull
  public final TextView outOfAreaTitle;

  @NonNull
  public final BrandButton pauseButton;

  /**
   * Not a child view: bind fills it with the root itself, so it repeats rootView under another
   * name.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final ConstraintLayout timeLine;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeValue;

  /**
   * Parameters follow field order exactly. Six of them are TextViews and three are
   * ConstraintLayouts, so swapping two of the same type would still compile but store the wrong
   * views. The call in bind must therefore be kept in step with this list.
   */
  public TripAssetBinding(@NonNull LinearLayout rootView, @NonNull ComposeView adComposeView,
      @NonNull TextView assetDescription, @NonNull AppCompatImageView assetImage,
      @NonNull ConstraintLayout assetInfo, @NonNull TextView assetName,
      @NonNull AppCompatImageView clockImage, @NonNull LinearLayout dataContainer,
      @NonNull BrandButton finishButton, @NonNull ComposeView headContainer,
      @NonNull LinearLayout hintList, @NonNull TextView outOfAreaDescription,
      @NonNull AppCompatImageView outOfAreaImage, @NonNull ConstraintLayout outOfAreaLine,
      @NonNull TextView outOfAreaTitle, @NonNull BrandButton pauseButton,
      @NonNull LinearLayout rootContainer, @NonNull ConstraintLayout timeLine,
      @NonNull TextView timeTitle, @NonNull TextView timeValue) {
    this.rootView = rootView;
    this.adComposeView = adComposeView;
    this.assetDescription = assetDescription;
    this.assetImage = assetImage;
    this.assetInfo = assetInfo;
    this.assetName = assetName;
    this.clockImage = clockImage;
    this.dataContainer = dataContainer;
    this.finishButton = finishButton;
    this.headContainer = headContainer;
    this.hintList = hintList;
    this.outOfAreaDescription = outOfAreaDescription;
    this.outOfAreaImage = outOfAreaImage;
    this.outOfAreaLine = outOfAreaLine;
    this.outOfAreaTitle = outOfAreaTitle;
    this.pauseButton = pauseButton;
    this.rootContainer = rootContainer;
    this.timeLine = timeLine;
    this.timeTitle = timeTitle;
    this.timeValue = timeValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripAssetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Eighteen lookups run in the order below, each setting id first. Any null breaks to the throw
    // with id naming that view, so the message names the earliest missing one: if hintList and
    // timeValue are both absent, hintList is reported.
    missingId: {
      id = R.id.adComposeView;
      ComposeView adComposeView = ViewBindings.findChildViewById(rootView, id);
      if (adComposeView == null) {
        break missingId;
      }

      id = R.id.assetDescription;
      TextView assetDescription = ViewBindings.findChildViewById(rootView, id);
      if (assetDescription == null) {
        break missingId;
      }

      id = R.id.assetImage;
      AppCompatImageView assetImage = ViewBindings.findChildViewById(rootView, id);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.assetInfo;
      // The result type is inferred from the variable, so a view found under this id but of
      // another type fails with ClassCastException here, not with the missing-view exception.
      ConstraintLayout assetInfo = ViewBindings.findChildViewById(rootView, id);
      if (assetInfo == null) {
        break missingId;
      }

      id = R.id.assetName;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.clockImage;
      AppCompatImageView clockImage = ViewBindings.findChildViewById(rootView, id);
      if (clockImage == null) {
        break missingId;
      }

      id = R.id.dataContainer;
      LinearLayout dataContainer = ViewBindings.findChildViewById(rootView, id);
      if (dataContainer == null) {
        break missingId;
      }

      id = R.id.finishButton;
      // finishButton and pauseButton are both BrandButtons, each found under its own id.
      BrandButton finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.headContainer;
      ComposeView headContainer = ViewBindings.findChildViewById(rootView, id);
      if (headContainer == null) {
        break missingId;
      }

      id = R.id.hintList;
      LinearLayout hintList = ViewBindings.findChildViewById(rootView, id);
      if (hintList == null) {
        break missingId;
      }

      id = R.id.outOfAreaDescription;
      TextView outOfAreaDescription = ViewBindings.findChildViewById(rootView, id);
      if (outOfAreaDescription == null) {
        break missingId;
      }

      id = R.id.outOfAreaImage;
      AppCompatImageView outOfAreaImage = ViewBindings.findChildViewById(rootView, id);
      if (outOfAreaImage == null) {
        break missingId;
      }

      id = R.id.outOfAreaLine;
      ConstraintLayout outOfAreaLine = ViewBindings.findChildViewById(rootView, id);
      if (outOfAreaLine == null) {
        break missingId;
      }

      id = R.id.outOfAreaTitle;
      TextView outOfAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (outOfAreaTitle == null) {
        break missingId;
      }

      id = R.id.pauseButton;
      BrandButton pauseButton = ViewBindings.findChildViewById(rootView, id);
      if (pauseButton == null) {
        break missingId;
      }

      // The root cast sits between pauseButton and timeLine. A root that is not a LinearLayout
      // passes fifteen lookups and then fails with ClassCastException. If one of those fifteen is
      // missing, the missing-view exception is thrown first.
      LinearLayout rootContainer = (LinearLayout) rootView;

      // The three lookups after the cast still report a missing view by name, just like the
      // earlier ones.
      id = R.id.timeLine;
      ConstraintLayout timeLine = ViewBindings.findChildViewById(rootView, id);
      if (timeLine == null) {
        break missingId;
      }

      id = R.id.timeTitle;
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.timeValue;
      TextView timeValue = ViewBindings.findChildViewById(rootView, id);
      if (timeValue == null) {
        break missingId;
      }

      // Passes the root twice, as rootView and as rootContainer, and the other views in
      // constructor order.
      return new TripAssetBinding((LinearLayout) rootView, adComposeView, assetDescription,
          assetImage, assetInfo, assetName, clockImage, dataContainer, finishButton, headContainer,
          hintList, outOfAreaDescription, outOfAreaImage, outOfAreaLine, outOfAreaTitle,
          pauseButton, rootContainer, timeLine, timeTitle, timeValue);
    }
    // Runs only after a break, so a successful bind makes no resource name lookup; getResourceName
    // turns the int id into a package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
