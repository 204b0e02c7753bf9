/*
 * Binds one item of the renderer_journey_labels_item layout to typed fields: two texts, an icon
 * and an info button. inflate creates the item and delegates to bind, which finds each view by id,
 * casts the root to ConstraintLayout, and throws a NullPointerException naming the first id with
 * no view.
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

public final class RendererZensaRoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Bound from the layout id imageView2, not from an id matching this field's name; the lookup in
   * bind must change if that id changes.
   */
  @NonNull
  public final ImageView labelIcon;

  @NonNull
  public final TextView infoButton;

  @NonNull
  public final TextView name;

  public RendererZensaRoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull ImageView labelIcon, @NonNull TextView infoButton,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.description = description;
    this.labelIcon = labelIcon;
    this.infoButton = infoButton;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererZensaRoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root for bind, and the item is
    // attached afterwards only when attachToParent is true. That case needs a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.renderer_journey_labels_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererZensaRoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // If this view is missing, the exception message names imageView2, not labelIcon.
      id = R.id.imageView2;
      ImageView labelIcon = ViewBindings.findChildViewById(rootView, id);
      if (labelIcon == null) {
        break missingId;
      }

      id = R.id.infoButton;
      TextView infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a missing child is reported
      // first.
      return new RendererZensaRoItemBinding((ConstraintLayout) rootView, description,
          labelIcon, infoButton, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
