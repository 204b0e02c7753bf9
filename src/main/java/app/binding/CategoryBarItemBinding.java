/*
 * Binds one category bar item, made of a badge image, an icon and a text, into a parent the caller
 * supplies. inflate attaches the item layout's content to that parent and then binds against the
 * parent itself. bind resolves the three views in the order badge, icon, text. It throws a
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class CategoryBarItemBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView text;

  /**
   * On the inflate path, rootView is the parent passed to inflate, not a view created for the
   * item.
   */
  public CategoryBarItemBinding(@NonNull View rootView, @NonNull ImageView badge,
      @NonNull AppCompatImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBarItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, since the content must be attached to it for bind to
    // find it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent. The return value is dropped because bind works on
    // parent.
    inflater.inflate(R.layout.category_bar_item_view, parent);
    return bind(parent);
  }

  @NonNull
  public static CategoryBarItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.badge;
      ImageView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      // The icon and text ids are read from the androidx.media R class, not from the app's R class
      // imported above.
      id = androidx.media.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = androidx.media.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new CategoryBarItemBinding(rootView, badge, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
