/*
 * Ties the views of the asset cost layout to typed fields. inflate adds the layout's views
 * straight into a given parent, and bind then finds the more-info and price text views beneath
 * that parent. Because nothing is inflated as a separate root, the parent itself becomes the
 * binding's root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class AssetCostBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView moreInfo;

  @NonNull
  public final TextView price;

  public AssetCostBinding(@NonNull View rootView, @NonNull TextView moreInfo,
      @NonNull TextView price) {
    this.rootView = rootView;
    this.moreInfo = moreInfo;
    this.price = price;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetCostBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is checked explicitly because the layout has no root of its own: without a parent
    // there is nothing to inflate into or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_asset_cost, parent);
    return bind(parent);
  }

  @NonNull
  public static AssetCostBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    // id always holds the id of the last lookup, so after a break it names the view that was
    // missing. For example, it is priceView when moreInfoView was found but priceView was not.
    missingId: {
      id = R.id.moreInfoView;
      TextView moreInfo = ViewBindings.findChildViewById(rootView, id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      return new AssetCostBinding(rootView, moreInfo, price);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
