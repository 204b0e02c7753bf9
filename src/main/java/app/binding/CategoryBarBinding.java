/*
 * Binds a category bar whose layout is merged into a caller-supplied parent. inflate attaches the
 * layout's content to that parent and binds against it, so the binding's root is the parent. bind
 * requires a divider view and a LinearLayout items container. It reports the first of them not
 * found through a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class CategoryBarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout itemsContainer;

  public CategoryBarBinding(@NonNull View rootView, @NonNull View divider,
      @NonNull LinearLayout itemsContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemsContainer = itemsContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryBarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on null so that the layout is attached to a parent that bind can then search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches to parent when parent is non-null. Its returned view is not needed
    // because bind is given parent.
    inflater.inflate(R.layout.category_bar, parent);
    return bind(parent);
  }

  @NonNull
  public static CategoryBarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If divider is found but itemsContainer is not, id is R.id.itemsContainer when the block
    // ends, and that resource name is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemsContainer;
      LinearLayout itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      return new CategoryBarBinding(rootView, divider, itemsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
