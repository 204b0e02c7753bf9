/*
 * Binds the help screen's layout: it looks up the web view, the Compose error view and the
 * progress view under the root and keeps them as fields, with the root held as a FrameLayout.
 */
package binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * Binds fragment_user_help_state: the help page's web view, the error view over it and the
 * progress view shown while the page loads.
 */
public final class FragmentUserHelpStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ComposeView errorView;

  @NonNull
  public final View progressView;

  private FragmentUserHelpStateBinding(@NonNull FrameLayout rootView, @NonNull WebView webView,
      @NonNull ComposeView errorView, @NonNull View progressView) {
    this.rootView = rootView;
    this.webView = webView;
    this.errorView = errorView;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserHelpStateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a lookup fails and the labelled block is left,
    // id still names the missing view.
    missingId: {
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.errorView;
      ComposeView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.progressView;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the cast assumes the root is a FrameLayout
      // and throws ClassCastException otherwise.
      return new FragmentUserHelpStateBinding((FrameLayout) rootView, webView, errorView,
          progressView);
    }
    // A missing view ends in a NullPointerException carrying its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
