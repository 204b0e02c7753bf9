/*
 * Binds a FrameLayout root that wraps a UserPromptView. bind needs only one lookup, for
 * promptView, and the root also serves as promptedContentView. When promptView is absent, bind
 * throws an exception naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.user_prompt_view.UserPromptView;
import com.solvovo.passenger.android.R;

public final class PromptViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final UserPromptView promptView;

  @NonNull
  public final FrameLayout promptedContentView;

  public PromptViewBinding(@NonNull FrameLayout rootView, @NonNull UserPromptView promptView,
      @NonNull FrameLayout promptedContentView) {
    this.rootView = rootView;
    this.promptView = promptView;
    this.promptedContentView = promptedContentView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.promptView;
      UserPromptView promptView = ViewBindings.findChildViewById(rootView, id);
      if (promptView == null) {
        break missingId;
      }

      // The root is used as the prompted-content container, so promptedContentView and rootView
      // are the same FrameLayout, and a non-FrameLayout root throws ClassCastException here.
      FrameLayout promptedContentView = (FrameLayout) rootView;

      return new PromptViewBinding((FrameLayout) rootView, promptView, promptedContentView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
