/*
 * Builds a binding for one verification item layout: a ConstraintLayout root with an index text
 * and a message text. inflate creates the layout, attaches it to the parent if asked and passes
 * the new root to bind. bind finds the two children by id in turn, throws with the resource name
 * of the first one missing, and otherwise casts the root and keeps all three references.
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

public final class VerificationItemBinding implements ViewBinding {
  /**
   * The inflated or supplied root, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView index;

  @NonNull public final TextView message;

  public VerificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView index,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.index = index;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout params without attaching
    // it, and makes inflate return the item root itself rather than the parent.
    View root = inflater.inflate(R.layout.verification_popupdisplay_item_view, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; with attachToParent true the parent must not be
      // null, since addView is called on it directly.
      parent.addView(root);
    }
    // The binding is always built from the item root, whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static VerificationItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.index;
      TextView index = ViewBindings.findChildViewById(rootView, id);
      if (index == null) {
        break missingId;
      }

      // The message id is taken from a library's R class; the lookup matches only a view in this
      // layout declared with that same id.
      id = com.karumi.dexter.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // Reached only when both children were found; the root cast comes last.
      return new VerificationItemBinding((ConstraintLayout) rootView, index, message);
    }
    // Turns the id of the missing child into its package:type/name string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
