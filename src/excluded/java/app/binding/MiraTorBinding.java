/*
 * Inflates a layout resource and binds it to typed references for a collapsing layout and a frame
 * container, with the root exposed as a ConstraintLayout. The one-argument inflate calls the
 * three-argument form with no parent. That form inflates without attaching, adds the view to the
 * parent only when asked, then hands the view to bind. bind checks the two children in order and
 * throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.CollapsingLayout;
import com.solvovo.passenger.android.R;

public final class MiraTorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CollapsingLayout collapsingLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * Holds the same object as root, because bind casts the single root view and passes it into both
   * constructor slots.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public MiraTorBinding(@NonNull ConstraintLayout root,
      @NonNull CollapsingLayout collapsingLayout, @NonNull FrameLayout container,
      @NonNull ConstraintLayout rootView) {
    this.root = root;
    this.collapsingLayout = collapsingLayout;
    this.container = container;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MiraTorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiraTorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the attach flag false keeps the returned view the layout's own root rather
    // than the parent; the parent still supplies layout parameters, and a true attachToParent
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.activity_trusted_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiraTorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.collapsingLayout;
      CollapsingLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = com.karumi.dexter.R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      ConstraintLayout rootView_ = (ConstraintLayout) rootView;

      return new MiraTorBinding((ConstraintLayout) rootView, collapsingLayout, container,
          rootView_);
    }
    // getResourceName turns the integer ID of the failed lookup into its package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
