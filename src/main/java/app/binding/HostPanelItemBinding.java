/*
 * Binds a card item holding a foreground layout over a background layout, host and name text, a
 * checkbox and a delete icon. inflate builds the card from its layout and passes it to bind, which
 * finds each child by id and throws on the first one missing. The checkbox id comes from the
 * resource class imported as R, while every other id is written with the app's fully qualified R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

public final class HostPanelItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView checkbox;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final TextView host;

  /**
   * Same view as rootView, set by casting the root instead of by an id lookup.
   */
  @NonNull
  public final CardView cardAlias;

  @NonNull
  public final TextView name;

  /**
   * backgroundLayout and foregroundLayout come from the viewBackground and viewForeground ids and
   * sit under the same card.
   */
  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final ConstraintLayout foregroundLayout;

  public HostPanelItemBinding(@NonNull CardView rootView, @NonNull ImageView checkbox,
      @NonNull ImageView deleteIcon, @NonNull TextView host, @NonNull CardView cardAlias,
      @NonNull TextView name, @NonNull RelativeLayout backgroundLayout,
      @NonNull ConstraintLayout foregroundLayout) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.deleteIcon = deleteIcon;
    this.host = host;
    this.cardAlias = cardAlias;
    this.name = name;
    this.backgroundLayout = backgroundLayout;
    this.foregroundLayout = foregroundLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HostPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the fully qualified app R because the short name R in this file refers to the other
    // imported resource class.
    View root = inflater.inflate(com.solvovo.passenger.android.R.layout.renderer_hosts_panel_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HostPanelItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resolved through the imported R class, so the lookup succeeds only if the layout's
      // checkbox carries that exact id value.
      id = R.id.checkbox;
      ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.delete_icon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.host;
      TextView host = ViewBindings.findChildViewById(rootView, id);
      if (host == null) {
        break missingId;
      }

      // Cast after three lookups, so a root that is not a CardView, but has those children, throws
      // ClassCastException here.
      CardView cardAlias = (CardView) rootView;

      id = com.solvovo.passenger.android.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.viewBackground;
      RelativeLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = com.solvovo.passenger.android.R.id.viewForeground;
      ConstraintLayout foregroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (foregroundLayout == null) {
        break missingId;
      }

      return new HostPanelItemBinding((CardView) rootView, checkbox, deleteIcon, host, cardAlias,
          name, backgroundLayout, foregroundLayout);
    }
    // The failing id may belong to either resource class, depending on whether the checkbox or a
    // later lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
