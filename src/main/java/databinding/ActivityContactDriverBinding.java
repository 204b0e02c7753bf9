/*
 * Wraps the activity_contact_driver layout, whose root is a ComposeView exposed both as root and
 * as composeView. inflate builds the layout, optionally attaches it, then bind casts the root with
 * no child lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/** Binds the contact-the-driver screen: one Compose view holding its content. */
public final class ActivityContactDriverBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  private ActivityContactDriverBinding(@NonNull ComposeView rootView, @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the root, not parent, reaches bind; attachment happens
    // afterwards through addView.
    View root = inflater.inflate(R.layout.activity_contact_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactDriverBinding bind(@NonNull View rootView) {
    // A root that is not a ComposeView throws ClassCastException here; otherwise both fields hold
    // this one view.
    ComposeView composeView = (ComposeView) rootView;
    return new ActivityContactDriverBinding(composeView, composeView);
  }
}
