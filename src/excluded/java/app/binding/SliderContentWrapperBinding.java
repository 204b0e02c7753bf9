/*
 * Binds the views of a slider wrapper layout that is inflated directly into a caller-supplied
 * parent instead of having its own root. inflate adds the layout's views to parent and then binds
 * parent itself, so rootView is the parent passed in. bind looks up five required children by id
 * in a fixed order and throws a NullPointerException naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.slideup.banner.BannerView;
import com.cydaza.slideup.handler.HandlerView;
import com.solvovo.passenger.android.R;

public final class SliderContentWrapperBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final HandlerView handlerContainer;

  @NonNull
  public final BannerView sliderBanner;

  @NonNull
  public final CardView sliderContainerFrame;

  @NonNull
  public final FrameLayout sliderContentHolderContent;

  @NonNull
  public final ImageView sliderShadow;

  public SliderContentWrapperBinding(@NonNull View rootView, @NonNull HandlerView handlerContainer,
      @NonNull BannerView sliderBanner, @NonNull CardView sliderContainerFrame,
      @NonNull FrameLayout sliderContentHolderContent, @NonNull ImageView sliderShadow) {
    this.rootView = rootView;
    this.handlerContainer = handlerContainer;
    this.sliderBanner = sliderBanner;
    this.sliderContainerFrame = sliderContainerFrame;
    this.sliderContentHolderContent = sliderContentHolderContent;
    this.sliderShadow = sliderShadow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent is required because the layout is inflated straight into it. A null parent is rejected
   * up front with a NullPointerException whose message is parent.
   */
  @NonNull
  public static SliderContentWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and returns parent. That is
    // why bind receives parent and not a separately inflated root.
    inflater.inflate(R.layout.slider_content_wrapper, parent);
    return bind(parent);
  }

  @NonNull
  public static SliderContentWrapperBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and break out of the labeled block on the first null. id then
    // still holds the id that failed, and the code after the block turns it into its resource name
    // for the exception message.
    missingId: {
      id = R.id.handlerContainer;
      HandlerView handlerContainer = ViewBindings.findChildViewById(rootView, id);
      if (handlerContainer == null) {
        break missingId;
      }

      id = R.id.sliderBanner;
      BannerView sliderBanner = ViewBindings.findChildViewById(rootView, id);
      if (sliderBanner == null) {
        break missingId;
      }

      id = R.id.sliderContainerFrame;
      CardView sliderContainerFrame = ViewBindings.findChildViewById(rootView, id);
      if (sliderContainerFrame == null) {
        break missingId;
      }

      id = R.id.sliderContentHolderContent;
      FrameLayout sliderContentHolderContent = ViewBindings.findChildViewById(rootView, id);
      if (sliderContentHolderContent == null) {
        break missingId;
      }

      id = R.id.sliderShadow;
      ImageView sliderShadow = ViewBindings.findChildViewById(rootView, id);
      if (sliderShadow == null) {
        break missingId;
      }

      // rootView is stored as given and typed only as View, because it is the caller's parent
      // rather than a view this layout creates.
      return new SliderContentWrapperBinding(rootView, handlerContainer, sliderBanner,
          sliderContainerFrame, sliderContentHolderContent, sliderShadow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
