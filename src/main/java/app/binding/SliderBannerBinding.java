/*
 * Binds the slider_banner_view layout into an existing parent. inflateInto inflates the layout
 * straight into parent and then calls bind on that parent, so the binding's root is the container
 * that was passed in, not a view the layout created. bind runs fourteen lookups in a fixed order,
 * covering images, text, a RelativeLayout, a constraint Barrier, four Guidelines and two plain
 * Views. It throws NullPointerException naming the first id it cannot resolve. The constructor
 * only stores the found references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class SliderBannerBinding implements ViewBinding {
  /**
   * The root is typed as View because bind receives the parent container from inflateInto, and no
   * cast to a layout class is made.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView bannerCloseButton;

  @NonNull
  public final ImageView bannerLeftFeatureImage;

  @NonNull
  public final ImageView bannerLeftIcon;

  @NonNull
  public final Barrier bannerLeftImageBarrier;

  @NonNull
  public final ImageView bannerRightIcon;

  @NonNull
  public final RelativeLayout bannerRightSection;

  @NonNull
  public final TextView bannerSubtitle;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final Guideline bottomPadding;

  @NonNull
  public final View collapsedBottom;

  @NonNull
  public final Guideline endPadding;

  @NonNull
  public final View expandedBottom;

  @NonNull
  public final Guideline startPadding;

  @NonNull
  public final Guideline topPadding;

  public SliderBannerBinding(@NonNull View rootView, @NonNull ImageView bannerCloseButton,
      @NonNull ImageView bannerLeftFeatureImage, @NonNull ImageView bannerLeftIcon,
      @NonNull Barrier bannerLeftImageBarrier, @NonNull ImageView bannerRightIcon,
      @NonNull RelativeLayout bannerRightSection, @NonNull TextView bannerSubtitle,
      @NonNull TextView bannerTitle, @NonNull Guideline bottomPadding,
      @NonNull View collapsedBottom, @NonNull Guideline endPadding, @NonNull View expandedBottom,
      @NonNull Guideline startPadding, @NonNull Guideline topPadding) {
    this.rootView = rootView;
    this.bannerCloseButton = bannerCloseButton;
    this.bannerLeftFeatureImage = bannerLeftFeatureImage;
    this.bannerLeftIcon = bannerLeftIcon;
    this.bannerLeftImageBarrier = bannerLeftImageBarrier;
    this.bannerRightIcon = bannerRightIcon;
    this.bannerRightSection = bannerRightSection;
    this.bannerSubtitle = bannerSubtitle;
    this.bannerTitle = bannerTitle;
    this.bottomPadding = bottomPadding;
    this.collapsedBottom = collapsedBottom;
    this.endPadding = endPadding;
    this.expandedBottom = expandedBottom;
    this.startPadding = startPadding;
    this.topPadding = topPadding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SliderBannerBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail with the message "parent" before any inflation,
    // rather than inside LayoutInflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because parent is non-null,
    // so once this returns, the layout's views are already under parent.
    inflater.inflate(R.layout.slider_banner_view, parent);
    // bind searches parent rather than the inflated view. The ids must therefore resolve from
    // parent, and if parent already holds views with the same ids, a lookup can return whichever
    // matching view it finds first.
    return bind(parent);
  }

  @NonNull
  public static SliderBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bannerCloseButton;
      ImageView bannerCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (bannerCloseButton == null) {
        break missingId;
      }

      id = R.id.bannerLeftFeatureImage;
      ImageView bannerLeftFeatureImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeftFeatureImage == null) {
        break missingId;
      }

      id = R.id.bannerLeftIcon;
      ImageView bannerLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeftIcon == null) {
        break missingId;
      }

      // Barriers and Guidelines are views in ConstraintLayout, so they are looked up and
      // null-checked like any other child; if one lacks its id, the whole bind fails.
      id = R.id.bannerLeftImageBarrier;
      Barrier bannerLeftImageBarrier = ViewBindings.findChildViewById(rootView, id);
      if (bannerLeftImageBarrier == null) {
        break missingId;
      }

      id = R.id.bannerRightIcon;
      ImageView bannerRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerRightIcon == null) {
        break missingId;
      }

      id = R.id.bannerRightSection;
      RelativeLayout bannerRightSection = ViewBindings.findChildViewById(rootView, id);
      if (bannerRightSection == null) {
        break missingId;
      }

      id = R.id.bannerSubtitle;
      TextView bannerSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerSubtitle == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.bottomPadding;
      Guideline bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      // collapsedBottom and expandedBottom are typed as plain View, so any view class with these
      // ids passes the lookup.
      id = R.id.collapsedBottom;
      View collapsedBottom = ViewBindings.findChildViewById(rootView, id);
      if (collapsedBottom == null) {
        break missingId;
      }

      id = R.id.endPadding;
      Guideline endPadding = ViewBindings.findChildViewById(rootView, id);
      if (endPadding == null) {
        break missingId;
      }

      id = R.id.expandedBottom;
      View expandedBottom = ViewBindings.findChildViewById(rootView, id);
      if (expandedBottom == null) {
        break missingId;
      }

      id = R.id.startPadding;
      Guideline startPadding = ViewBindings.findChildViewById(rootView, id);
      if (startPadding == null) {
        break missingId;
      }

      id = R.id.topPadding;
      Guideline topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      // No cast is applied to rootView, so unlike the other bindings here, this one accepts any
      // root type once all fourteen children are found.
      return new SliderBannerBinding(rootView, bannerCloseButton, bannerLeftFeatureImage,
          bannerLeftIcon, bannerLeftImageBarrier, bannerRightIcon, bannerRightSection,
          bannerSubtitle, bannerTitle, bottomPadding, collapsedBottom, endPadding, expandedBottom,
          startPadding, topPadding);
    }
    // For example, if the tree lacks startPadding, thirteen lookups run, the message names
    // startPadding, and the topPadding lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
