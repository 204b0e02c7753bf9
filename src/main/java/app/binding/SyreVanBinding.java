/*
 * Binds a LinearLayout root that hosts one ComposeView, found by the id syreVanComposedView, and
 * exposes the root a second time as content.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class SyreVanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ComposeView syreVanView;

  public SyreVanBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView syreVanView, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.syreVanView = syreVanView;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SyreVanBinding bind(@NonNull View rootView) {
    // With a single required child the check is done inline, without the labeled block; a missing
    // view throws a NullPointerException carrying the id's resource name.
    int id = R.id.syreVanComposedView;
    ComposeView syreVanView = ViewBindings.findChildViewById(rootView, id);
    if (syreVanView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout, or this cast throws ClassCastException.
    LinearLayout content = (LinearLayout) rootView;
    return new SyreVanBinding((LinearLayout) rootView, syreVanView, content);
  }
}
