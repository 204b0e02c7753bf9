/*
 * Binds the price text of a layout whose views are merged into a caller-supplied parent. The
 * parent acts as root, and the binding exposes only the price view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding for asset_cost, merged into its parent (AssetCostView): the price text.
 */
public final class AssetCostBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView priceView;

  /**
   * The constructor is private, so bind is the only way to get an instance.
   */
  private AssetCostBinding(@NonNull View rootView, @NonNull TextView priceView) {
    this.rootView = rootView;
    this.priceView = priceView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetCostBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Two-argument inflate attaches the layout's views to parent and returns parent, which is why
    // bind is then run on parent.
    inflater.inflate(R.layout.asset_cost, parent);
    return bind(parent);
  }

  @NonNull
  public static AssetCostBinding bind(@NonNull View rootView) {
    // Unlike the ViewBindings lookups elsewhere, findViewById also matches rootView itself as well
    // as its descendants.
    return new AssetCostBinding(rootView, rootView.findViewById(R.id.priceView));
  }
}
