/*
 * Maps an already inflated asset-info view, whose root is a LinearLayout, to fourteen typed
 * fields: two Compose hosts, asset and time text, images, containers, and the resume and finish
 * controls. It offers only bind, so the caller inflates the layout elsewhere and passes its root
 * in. bind looks up thirteen children by id in a fixed order and reuses the root itself as
 * content. The first failed lookup ends the search and raises a NullPointerException that names
 * that id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

public final class AssetInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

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

  /**
   * finishButton is a TextView, not a BrandButton like resumeButton, so only TextView members are
   * available on it.
   */
  @NonNull
  public final TextView finishButton;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  @NonNull
  public final BrandButton resumeButton;

  /**
   * content is the same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ComposeView stateHeader;

  @NonNull
  public final TextView timeDescription;

  @NonNull
  public final ImageView timeIcon;

  @NonNull
  public final ConstraintLayout timeLine;

  @NonNull
  public final TextView timeTitle;

  /**
   * Arguments follow field order, with content placed between resumeButton and stateHeader.
   * Swapping two arguments of the same type, such as the TextViews, still compiles but binds the
   * wrong views.
   */
  public AssetInfoBinding(@NonNull LinearLayout rootView, @NonNull ComposeView adComposeView,
      @NonNull TextView assetDescription, @NonNull AppCompatImageView assetImage,
      @NonNull ConstraintLayout assetInfo, @NonNull TextView assetName,
      @NonNull TextView finishButton, @NonNull LinearLayoutCompat infoContainer,
      @NonNull BrandButton resumeButton, @NonNull LinearLayout content,
      @NonNull ComposeView stateHeader, @NonNull TextView timeDescription,
      @NonNull ImageView timeIcon, @NonNull ConstraintLayout timeLine,
      @NonNull TextView timeTitle) {
    this.rootView = rootView;
    this.adComposeView = adComposeView;
    this.assetDescription = assetDescription;
    this.assetImage = assetImage;
    this.assetInfo = assetInfo;
    this.assetName = assetName;
    this.finishButton = finishButton;
    this.infoContainer = infoContainer;
    this.resumeButton = resumeButton;
    this.content = content;
    this.stateHeader = stateHeader;
    this.timeDescription = timeDescription;
    this.timeIcon = timeIcon;
    this.timeLine = timeLine;
    this.timeTitle = timeTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each lookup sets id before searching, so a break leaves the failing id in place. For
    // example, with adComposeView through assetName present but finishButton absent, the sixth
    // check breaks and the message names R.id.finishButton.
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
      ConstraintLayout assetInfo = ViewBindings.findChildViewById(rootView, id);
      if (assetInfo == null) {
        break missingId;
      }

      id = R.id.assetName;
      TextView assetName = ViewBindings.findChildViewById(rootView, id);
      if (assetName == null) {
        break missingId;
      }

      id = R.id.finishButton;
      TextView finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayoutCompat infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.resumeButton;
      BrandButton resumeButton = ViewBindings.findChildViewById(rootView, id);
      if (resumeButton == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException only after the first eight lookups have passed.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.stateHeader;
      ComposeView stateHeader = ViewBindings.findChildViewById(rootView, id);
      if (stateHeader == null) {
        break missingId;
      }

      id = R.id.timeDescription;
      TextView timeDescription = ViewBindings.findChildViewById(rootView, id);
      if (timeDescription == null) {
        break missingId;
      }

      id = R.id.timeIcon;
      ImageView timeIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeIcon == null) {
        break missingId;
      }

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

      // Reached only when all thirteen lookups returned non-null views, which is what makes the
      // @NonNull fields hold.
      return new AssetInfoBinding((LinearLayout) rootView, adComposeView, assetDescription,
          assetImage, assetInfo, assetName, finishButton, infoContainer, resumeButton, content,
          stateHeader, timeDescription, timeIcon, timeLine, timeTitle);
    }
    // getResourceName resolves the numeric id to its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
