/*
 * Wraps a FrameLayout root that holds a single InFlightView. bind looks up that one child by id
 * and either builds the binding from the cast root and the view, or throws a NullPointerException
 * naming the missing id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.payment.method.InFlightView;
import com.solvovo.passenger.android.R;

public final class InFlightViewBinding implements ViewBinding {
  @NonNull public final FrameLayout rootView;

  /**
   * Found below the root, never the root itself, because findChildViewById excludes the view it
   * starts from.
   */
  @NonNull public final InFlightView inFlightView;

  public InFlightViewBinding(@NonNull FrameLayout rootView, @NonNull InFlightView inFlightView) {
    this.rootView = rootView;
    this.inFlightView = inFlightView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InFlightViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // With one lookup there is one way to break out, so a thrown message always names the
    // in-flight view id.
    missingId: {
      id = R.id.inFlightView;
      InFlightView inFlightView = ViewBindings.findChildViewById(rootView, id);
      if (inFlightView == null) {
        break missingId;
      }

      // The root is cast only after the child was found.
      return new InFlightViewBinding((FrameLayout) rootView, inFlightView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
