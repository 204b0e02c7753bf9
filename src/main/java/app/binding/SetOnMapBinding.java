/*
 * Wraps a set-on-map view whose FrameLayout root holds a title, a search area, an address line
 * with its container, and a confirm button. There is no inflate method: bind receives an inflated
 * root, finds five children by id in order, and exposes the root again as content. A missing child
 * stops the search and produces a NullPointerException with that id's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

public final class SetOnMapBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final BrandButton confirmButton;

  @NonNull
  public final TextView setOnMapAddress;

  @NonNull
  public final LinearLayout setOnMapAddressContainer;

  @NonNull
  public final LinearLayout setOnMapSearch;

  @NonNull
  public final TextView setOnMapTitle;

  /**
   * content is the last constructor parameter but the first child field declared; bind passes the
   * root for both rootView and content.
   */
  public SetOnMapBinding(@NonNull FrameLayout rootView, @NonNull BrandButton confirmButton,
      @NonNull TextView setOnMapAddress, @NonNull LinearLayout setOnMapAddressContainer,
      @NonNull LinearLayout setOnMapSearch, @NonNull TextView setOnMapTitle,
      @NonNull FrameLayout content) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.setOnMapAddress = setOnMapAddress;
    this.setOnMapAddressContainer = setOnMapAddressContainer;
    this.setOnMapSearch = setOnMapSearch;
    this.setOnMapTitle = setOnMapTitle;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetOnMapBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // If confirmButton and setOnMapAddress are found but setOnMapAddressContainer is absent, the
    // third check breaks and id holds R.id.setOnMapAddressContainer for the message.
    missingId: {
      id = R.id.confirmButton;
      BrandButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.setOnMapAddress;
      TextView setOnMapAddress = ViewBindings.findChildViewById(rootView, id);
      if (setOnMapAddress == null) {
        break missingId;
      }

      id = R.id.setOnMapAddressContainer;
      LinearLayout setOnMapAddressContainer = ViewBindings.findChildViewById(rootView, id);
      if (setOnMapAddressContainer == null) {
        break missingId;
      }

      id = R.id.setOnMapSearch;
      LinearLayout setOnMapSearch = ViewBindings.findChildViewById(rootView, id);
      if (setOnMapSearch == null) {
        break missingId;
      }

      id = R.id.setOnMapTitle;
      TextView setOnMapTitle = ViewBindings.findChildViewById(rootView, id);
      if (setOnMapTitle == null) {
        break missingId;
      }

      // The root cast runs after all five lookups, so a root that is not a FrameLayout fails with
      // ClassCastException only once the children were found.
      FrameLayout content = (FrameLayout) rootView;

      return new SetOnMapBinding((FrameLayout) rootView, confirmButton, setOnMapAddress,
          setOnMapAddressContainer, setOnMapSearch, setOnMapTitle, content);
    }
    // id here is the last value assigned before the break, so the message names the lookup that
    // failed, not the first one tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
