/*
 * Binds an item layout with an override-flag text and a title under a ConstraintLayout root.
 * inflate produces the item root, attaches it to the parent only when asked, and binds it. bind
 * checks the two text children in order and throws a NullPointerException naming the first id not
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class RendererFeatureflagItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the root for this field instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView overrideFlag;

  @NonNull
  public final TextView title;

  public RendererFeatureflagItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView overrideFlag,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.overrideFlag = overrideFlag;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererFeatureflagItemBinding bind(@NonNull View rootView) {
    int id;
    missingId:
    {
      // This cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException even when both children exist.
      ConstraintLayout container = (ConstraintLayout) rootView;
      // Recorded before the lookup so that a break leaves id naming this view in the error
      // message.
      id = R.id.overrideFlag;
      TextView overrideFlag = ViewBindings.findChildViewById(rootView, R.id.overrideFlag);
      if (overrideFlag == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, androidx.media.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new RendererFeatureflagItemBinding((ConstraintLayout) rootView, container, overrideFlag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RendererFeatureflagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.renderer_featureflag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binds the new item root, so views elsewhere in parent are never searched.
    return bind(root);
  }
}
