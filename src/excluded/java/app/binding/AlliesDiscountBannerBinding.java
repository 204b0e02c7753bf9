/*
 * Wraps the views of the renderer_allies_discount_banner layout in typed fields: a CardView root
 * holding two ImageViews, a TextView and a ConstraintLayout. inflate builds the view tree from the
 * layout and passes its root to bind. bind finds each required child by id and either returns a
 * binding or throws an exception naming the first id it could not find. Callers then use the
 * public final fields, and getRoot returns the card itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class AlliesDiscountBannerBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView bannerIcon;

  @NonNull
  public final TextView bannerTitle;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ConstraintLayout paymentMethodItem;

  public AlliesDiscountBannerBinding(@NonNull CardView rootView, @NonNull ImageView bannerIcon,
      @NonNull TextView bannerTitle, @NonNull ImageView chevron,
      @NonNull ConstraintLayout paymentMethodItem) {
    this.rootView = rootView;
    this.bannerIcon = bannerIcon;
    this.bannerTitle = bannerTitle;
    this.chevron = chevron;
    this.paymentMethodItem = paymentMethodItem;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AlliesDiscountBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so it can supply layout params, but false keeps it unattached;
    // attaching is left to addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.renderer_allies_discount_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlliesDiscountBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in field order, and the first null leaves the labeled block with id still set,
    // so later views are never searched; for example, if chevron is absent, bannerIcon and
    // bannerTitle are found, id equals R.id.chevron and the exception names that resource.
    missingId: {
      id = R.id.bannerIcon;
      ImageView bannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (bannerIcon == null) {
        break missingId;
      }

      id = R.id.bannerTitle;
      TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (bannerTitle == null) {
        break missingId;
      }

      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.paymentMethodItem;
      ConstraintLayout paymentMethodItem = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodItem == null) {
        break missingId;
      }

      // The root is cast to CardView, so a root of another type throws ClassCastException even
      // when every child was found.
      return new AlliesDiscountBannerBinding((CardView) rootView, bannerIcon, bannerTitle, chevron,
          paymentMethodItem);
    }
    // getResourceName turns the numeric id into its readable resource name, so the message names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
