/*
 * Wraps a single ImageButton as a view binding, with no child lookups.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageButtonsBinding implements ViewBinding {
  @NonNull
  public final ImageButton rootView;

  @NonNull
  public final ImageButton firstButton;

  public ImageButtonsBinding(@NonNull ImageButton rootView, @NonNull ImageButton firstButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
  }

  @Override
  @NonNull
  public ImageButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageButtonsBinding bind(@NonNull View rootView) {
    // This explicit check raises a NullPointerException with the message rootView before the cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageButton btnImg = (ImageButton) rootView;

    // Both fields receive the same button, so rootView and firstButton refer to one view. A root
    // of another type has already thrown ClassCastException at the cast.
    return new ImageButtonsBinding(btnImg, btnImg);
  }
}
