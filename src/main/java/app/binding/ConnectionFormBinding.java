/*
 * Binds a connection form laid out in a ConstraintLayout: six text fields, a scroll view and a
 * progress bar, all found by id under the root. bind searches for each child in declaration order
 * and gives up at the first one it cannot find, naming that id in a NullPointerException. The root
 * does double duty: it is cast once for contentLayout partway through the lookups and again for
 * rootView at the end, so both fields hold the same object. The constructor only stores what bind
 * collected.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.form.FormEditTextField;
import com.solvovo.passenger.android.R;

public final class ConnectionFormBinding implements ViewBinding {
  /**
   * Same object as contentLayout; both come from the view handed to bind.
   */
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final FormEditTextField hostEditText;

  @NonNull public final NestedScrollView mainScroll;

  @NonNull public final FormEditTextField nameEditText;

  @NonNull public final FormEditTextField oauthEditText;

  @NonNull public final ProgressBar progressView;

  /**
   * Not looked up by id: bind sets it to the root itself, so changes made through it affect
   * rootView too.
   */
  @NonNull public final ConstraintLayout contentLayout;

  @NonNull public final FormEditTextField socketEditText;

  @NonNull public final FormEditTextField urlEditText;

  @NonNull public final FormEditTextField userAgentEditText;

  public ConnectionFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull FormEditTextField hostEditText, @NonNull NestedScrollView mainScroll,
      @NonNull FormEditTextField nameEditText, @NonNull FormEditTextField oauthEditText,
      @NonNull ProgressBar progressView, @NonNull ConstraintLayout contentLayout,
      @NonNull FormEditTextField socketEditText, @NonNull FormEditTextField urlEditText,
      @NonNull FormEditTextField userAgentEditText) {
    this.rootView = rootView;
    this.hostEditText = hostEditText;
    this.mainScroll = mainScroll;
    this.nameEditText = nameEditText;
    this.oauthEditText = oauthEditText;
    this.progressView = progressView;
    this.contentLayout = contentLayout;
    this.socketEditText = socketEditText;
    this.urlEditText = urlEditText;
    this.userAgentEditText = userAgentEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConnectionFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be reported by name.
    int id;
    // Each failed lookup jumps past the return to the throw, and id still holds the id that
    // failed, so the message names exactly one missing view.
    missingId: {
      id = R.id.hostEditText;
      // findChildViewById skips the root and searches only below it, so every field found this way
      // must be a descendant.
      FormEditTextField hostEditText = ViewBindings.findChildViewById(rootView, id);
      if (hostEditText == null) {
        break missingId;
      }

      id = R.id.mainScroll;
      NestedScrollView mainScroll = ViewBindings.findChildViewById(rootView, id);
      if (mainScroll == null) {
        break missingId;
      }

      id = R.id.nameEditText;
      FormEditTextField nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.oauthEditText;
      FormEditTextField oauthEditText = ViewBindings.findChildViewById(rootView, id);
      if (oauthEditText == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // This cast sits between lookups: if the root is not a ConstraintLayout, ClassCastException
      // is thrown here. A missing host, scroll, name, OAuth or progress view is still reported
      // first, but a missing socket, URL or user agent field is never reached.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Lookups resume after the cast; id was not changed by it, so the error path still works.
      id = R.id.socketEditText;
      FormEditTextField socketEditText = ViewBindings.findChildViewById(rootView, id);
      if (socketEditText == null) {
        break missingId;
      }

      id = R.id.urlEditText;
      FormEditTextField urlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      id = R.id.userAgentEditText;
      FormEditTextField userAgentEditText = ViewBindings.findChildViewById(rootView, id);
      if (userAgentEditText == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, giving the same object as contentLayout.
      return new ConnectionFormBinding((ConstraintLayout) rootView, hostEditText, mainScroll,
          nameEditText, oauthEditText, progressView, contentLayout, socketEditText, urlEditText,
          userAgentEditText);
    }
    // getResourceName expands the id to its package:type/name form, e.g. a missing URL field is
    // reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
