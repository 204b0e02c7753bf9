/*
 * Binds an item layout holding an image and a text under a ConstraintLayout root. inflate creates
 * the item, optionally attaches it and passes its root to bind. bind finds the two children by id
 * and throws a NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class AssetSelectorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView assetImage;

  @NonNull
  public final TextView assetText;

  /**
   * Not looked up: bind sets it to the root, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  public AssetSelectorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView assetImage, @NonNull TextView assetText,
      @NonNull ConstraintLayout container) {
    this.rootView = rootView;
    this.assetImage = assetImage;
    this.assetText = assetText;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssetSelectorItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      id = R.id.assetImage;
      ImageView assetImage = ViewBindings.findChildViewById(rootView, R.id.assetImage);
      if (assetImage == null) {
        break missingId;
      }

      id = R.id.assetText;
      TextView assetText = ViewBindings.findChildViewById(rootView, R.id.assetText);
      if (assetText == null) {
        break missingId;
      }

      // The cast happens only after both lookups succeed; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;
      return new AssetSelectorItemBinding((ConstraintLayout) rootView, assetImage, assetText, container);
    }
    // If assetImage is missing, id is still R.id.assetImage and assetText is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AssetSelectorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the item unattached while still taking layout parameters from parent; attaching
    // happens below only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.asset_selector_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
