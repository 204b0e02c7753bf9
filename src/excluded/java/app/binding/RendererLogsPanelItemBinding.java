/*
 * Exposes the five text views of a row layout (date, error, errorTag, msg, type) plus its
 * ConstraintLayout root. inflate creates the row and passes it to bind, which resolves each child
 * by id in a fixed order and stops at the first one it cannot find.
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

public final class RendererLogsPanelItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView error;

  @NonNull
  public final TextView errorTag;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView msg;

  @NonNull
  public final TextView type;

  public RendererLogsPanelItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView error, @NonNull TextView errorTag, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView msg, @NonNull TextView type) {
    this.rootView = rootView;
    this.date = date;
    this.error = error;
    this.errorTag = errorTag;
    this.rootLayout = rootLayout;
    this.msg = msg;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RendererLogsPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the new row is not added twice. Adding it by hand below needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.renderer_logs_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RendererLogsPanelItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the throw below with id set to
    // that lookup. For example, if date, error and errorTag resolve but msg does not, id equals
    // R.id.msg and the message names msg, while type is never searched.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.error;
      TextView error = ViewBindings.findChildViewById(rootView, id);
      if (error == null) {
        break missingId;
      }

      id = R.id.errorTag;
      TextView errorTag = ViewBindings.findChildViewById(rootView, id);
      if (errorTag == null) {
        break missingId;
      }

      // No lookup is needed for rootLayout because it is the root itself. The root is cast here
      // and again for rootView, so both fields share one object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      return new RendererLogsPanelItemBinding((ConstraintLayout) rootView, date, error, errorTag,
          rootLayout, msg, type);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
