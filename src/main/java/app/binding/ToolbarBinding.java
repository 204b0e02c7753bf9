/*
 * Binds the toolbar layout. inflate creates it from its layout and can add it to a parent, and
 * bind gathers four required children under a FrameLayout root: two back ImageViews, a ComposeView
 * for the rider avatar and a TouchableToolbar. Binding succeeds only when every child is present;
 * otherwise the first missing id in lookup order is named in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.toolbar.TouchableToolbar;
import com.solvovo.passenger.android.R;

/**
 * View binding for the toolbar layout.
 */
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView floatingBack;

  @NonNull
  public final ComposeView riderAvatar;

  @NonNull
  public final TouchableToolbar toolbar;

  public ToolbarBinding(@NonNull FrameLayout rootView, @NonNull ImageView backArrow,
      @NonNull ImageView floatingBack, @NonNull ComposeView riderAvatar,
      @NonNull TouchableToolbar toolbar) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.floatingBack = floatingBack;
    this.riderAvatar = riderAvatar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the toolbar's own root for bind, with parent used
    // only for layout parameters until it is added below.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return ToolbarBinding.bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // Failing null checks break out of this block to the error lines, so id names the first absent
    // view. For example, it names riderAvatar when both ImageViews are found but riderAvatar is
    // not.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.floatingBack;
      ImageView floatingBack = ViewBindings.findChildViewById(rootView, id);
      if (floatingBack == null) {
        break missingId;
      }

      id = R.id.riderAvatar;
      ComposeView riderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (riderAvatar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      TouchableToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException for any root other than a FrameLayout.
      return new ToolbarBinding((FrameLayout) rootView, backArrow, floatingBack, riderAvatar,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
