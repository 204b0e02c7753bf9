/*
 * Binds an error panel for journey labels. inflate builds it from its layout and can add it to a
 * parent, and bind collects an action text, an image, a subtitle and a title under a
 * ConstraintLayout root. When any of them is absent, bind throws with the first missing id's name.
 * The constructor is reached only once all four lookups have succeeded.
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

/**
 * View binding for the renderer_journey_labels_error layout.
 */
public final class ZensaRoErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView actionText;

  /**
   * Filled by bind from the view with id imageView2, not from an id matching this field's name.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ZensaRoErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionText, @NonNull ImageView imageView, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.imageView = imageView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ZensaRoErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the panel's own root for bind to search, while
    // parent, if given, supplies its layout parameters.
    View root = inflater.inflate(R.layout.renderer_journey_labels_error, parent, false);
    // Passing attachToParent as true requires a non-null parent, as addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return ZensaRoErrorBinding.bind(root);
  }

  @NonNull
  public static ZensaRoErrorBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Breaking out of this labeled block skips construction and reaches the error lines with id at
    // the failing lookup. If actionText and imageView2 exist but subtitle does not, the message
    // names subtitle.
    missingId: {
      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ZensaRoErrorBinding((ConstraintLayout) rootView, actionText, imageView,
          subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
