/*
 * Holds typed references to the thirteen views of a save-place screen laid out in a
 * RelativeLayout: two form fields, a map view, a save button and the containers and privacy
 * disclaimer around them. bind checks eleven children by id in a fixed order, stopping at the
 * first one that is absent and throwing a NullPointerException with its resource name. The root is
 * cast to RelativeLayout twice, once for layoutRoot and once for rootView, so both fields hold the
 * same object. The constructor only stores what bind found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.google.android.gms.maps.MapView;
import com.solvovo.passenger.android.R;

public final class SavePlaceBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FormEditTextField addressField;

  @NonNull
  public final FrameLayout addressFieldContainer;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final RelativeLayout locationPrivacyContainer;

  @NonNull
  public final ImageView lockImage;

  /**
   * Only a reference is kept; the binding forwards none of the map view's lifecycle calls, so
   * whoever uses it must drive them.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView myplacesPrivacyDisclaimer;

  @NonNull
  public final LinearLayout myplacesPrivacyDisclaimerContainer;

  @NonNull
  public final FormEditTextField nameFormField;

  /**
   * Not looked up; bind fills it with the root view, so it is the same instance as rootView.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final BrandButton savePlaceButton;

  @NonNull
  public final ScrollView topContainer;

  /**
   * Stores each argument as given and performs no null or type checks of its own, so any caller
   * other than bind must supply views that really belong to this layout.
   */
  public SavePlaceBinding(@NonNull RelativeLayout rootView, @NonNull FormEditTextField addressField,
      @NonNull FrameLayout addressFieldContainer, @NonNull LinearLayout bottomContainer,
      @NonNull RelativeLayout locationPrivacyContainer, @NonNull ImageView lockImage,
      @NonNull MapView mapView, @NonNull TextView myplacesPrivacyDisclaimer,
      @NonNull LinearLayout myplacesPrivacyDisclaimerContainer,
      @NonNull FormEditTextField nameFormField, @NonNull RelativeLayout layoutRoot,
      @NonNull BrandButton savePlaceButton, @NonNull ScrollView topContainer) {
    this.rootView = rootView;
    this.addressField = addressField;
    this.addressFieldContainer = addressFieldContainer;
    this.bottomContainer = bottomContainer;
    this.locationPrivacyContainer = locationPrivacyContainer;
    this.lockImage = lockImage;
    this.mapView = mapView;
    this.myplacesPrivacyDisclaimer = myplacesPrivacyDisclaimer;
    this.myplacesPrivacyDisclaimerContainer = myplacesPrivacyDisclaimerContainer;
    this.nameFormField = nameFormField;
    this.layoutRoot = layoutRoot;
    this.savePlaceButton = savePlaceButton;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavePlaceBinding bind(@NonNull View rootView) {
    int id;
    // Block label; every failed lookup breaks out here, skipping the return so control falls
    // through to the throw.
    missingId:
    {
      // Each lookup first records its id, so after a break id names the failed view; if
      // addressField and addressFieldContainer are found but bottomContainer is not, id is
      // R.id.bottomContainer.
      id = R.id.addressField;
      FormEditTextField addressField = ViewBindings.findChildViewById(rootView, R.id.addressField);
      if (addressField == null) {
        break missingId;
      }

      id = R.id.addressFieldContainer;
      FrameLayout addressFieldContainer = ViewBindings.findChildViewById(rootView,
          R.id.addressFieldContainer);
      if (addressFieldContainer == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, R.id.bottomContainer);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.locationPrivacyContainer;
      RelativeLayout locationPrivacyContainer = ViewBindings.findChildViewById(rootView,
          R.id.locationPrivacyContainer);
      if (locationPrivacyContainer == null) {
        break missingId;
      }

      id = R.id.lockImage;
      ImageView lockImage = ViewBindings.findChildViewById(rootView, R.id.lockImage);
      if (lockImage == null) {
        break missingId;
      }

      // The assignment casts the found view to MapView, so a different view type under this id
      // raises ClassCastException rather than reaching the null check.
      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, R.id.mapView);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.myplacesPrivacyDisclaimer;
      TextView myplacesPrivacyDisclaimer = ViewBindings.findChildViewById(rootView,
          R.id.myplacesPrivacyDisclaimer);
      if (myplacesPrivacyDisclaimer == null) {
        break missingId;
      }

      id = R.id.myplacesPrivacyDisclaimerContainer;
      LinearLayout myplacesPrivacyDisclaimerContainer = ViewBindings.findChildViewById(rootView,
          R.id.myplacesPrivacyDisclaimerContainer);
      if (myplacesPrivacyDisclaimerContainer == null) {
        break missingId;
      }

      id = R.id.nameFormField;
      FormEditTextField nameFormField = ViewBindings.findChildViewById(rootView, R.id.nameFormField);
      if (nameFormField == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, after nine lookups have
      // already succeeded.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;
      id = R.id.savePlaceButton;
      BrandButton savePlaceButton = ViewBindings.findChildViewById(rootView, R.id.savePlaceButton);
      if (savePlaceButton == null) {
        break missingId;
      }

      id = R.id.topContainer;
      ScrollView topContainer = ViewBindings.findChildViewById(rootView, R.id.topContainer);
      if (topContainer == null) {
        break missingId;
      }

      // Casts rootView again for the rootView field; the result is the same object as layoutRoot.
      return new SavePlaceBinding((RelativeLayout) rootView, addressField, addressFieldContainer,
          bottomContainer, locationPrivacyContainer, lockImage, mapView, myplacesPrivacyDisclaimer,
          myplacesPrivacyDisclaimerContainer, nameFormField, layoutRoot, savePlaceButton,
          topContainer);
    }
    // Builds the message from the full resource name, such as package:id/topContainer;
    // getResourceName throws its own exception if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
