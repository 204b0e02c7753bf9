/*
 * Binds R.layout.renderer_movo_advice, which holds an advice title, a description and an image.
 * Both inflate overloads end in bind. bind finds the three children below the root and either
 * returns the binding or throws, naming the first id that was missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * ViewBinding bindings for {@code R.layout.renderer_movo_advice}.
 */
public final class AdviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView adviseDescription;

  @NonNull
  public final AppCompatImageView adviseImage;

  @NonNull
  public final TextView adviseTitle;

  public AdviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adviseDescription,
      @NonNull AppCompatImageView adviseImage, @NonNull TextView adviseTitle) {
    this.rootView = rootView;
    this.adviseDescription = adviseDescription;
    this.adviseImage = adviseImage;
    this.adviseTitle = adviseTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent set to false, so the layout is inflated
   * without parent layout parameters and is left detached for the caller to place.
   */
  @NonNull
  public static AdviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false when inflating, so the view is added only by the explicit addView
   * call. That call requires a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static AdviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.renderer_movo_advice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups follow the order description, image, title. The first null ends the block with id
   * naming that view, and the root must be a ConstraintLayout for the returned binding to be
   * built.
   */
  @NonNull
  public static AdviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adviseDescription;
      TextView adviseDescription = ViewBindings.findChildViewById(rootView, id);
      if (adviseDescription == null) {
        break missingId;
      }

      id = R.id.adviseImage;
      AppCompatImageView adviseImage = ViewBindings.findChildViewById(rootView, id);
      if (adviseImage == null) {
        break missingId;
      }

      id = R.id.adviseTitle;
      TextView adviseTitle = ViewBindings.findChildViewById(rootView, id);
      if (adviseTitle == null) {
        break missingId;
      }

      return new AdviceBinding((ConstraintLayout) rootView, adviseDescription, adviseImage,
          adviseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
