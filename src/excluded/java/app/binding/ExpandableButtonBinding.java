/*
 * Binds the icon and text of the expandable button layout. The layout is inflated straight into a
 * caller-supplied parent, and that parent then serves as the binding's root, so getRoot returns
 * the parent rather than a view created by the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class ExpandableButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageView expandableButtonIcon;

  @NonNull
  public final TextView expandableButtonText;

  public ExpandableButtonBinding(@NonNull View rootView,
      @NonNull ImageView expandableButtonIcon, @NonNull TextView expandableButtonText) {
    this.rootView = rootView;
    this.expandableButtonIcon = expandableButtonIcon;
    this.expandableButtonText = expandableButtonText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpandableButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked by hand because the layout's views go directly into it and it becomes the
    // root. A null parent fails here with the message "parent" rather than later during inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind(parent) finds them
    // under parent. The view that inflate returns is not needed.
    inflater.inflate(R.layout.view_expandable_button, parent);
    return bind(parent);
  }

  @NonNull
  public static ExpandableButtonBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. If the icon is found but the text is not, id is still
    // R.id.expandableButtonText at the break, and the message names that resource.
    int id;
    missingId: {
      id = R.id.expandableButtonIcon;
      ImageView expandableButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandableButtonIcon == null) {
        break missingId;
      }

      id = R.id.expandableButtonText;
      TextView expandableButtonText = ViewBindings.findChildViewById(rootView, id);
      if (expandableButtonText == null) {
        break missingId;
      }

      return new ExpandableButtonBinding(rootView, expandableButtonIcon, expandableButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
