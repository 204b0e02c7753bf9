/*
 * Holds typed references to the views of the in-flight idle layout: a title, a subtitle, an icon,
 * a progress bar and three action controls. inflate puts the layout's views straight into a parent
 * supplied by the caller, then hands that parent to bind, so the parent becomes the root of the
 * binding. bind finds each child by id in a fixed order. It either returns a binding with every
 * field set or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

public final class InflightIdleBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view bind received; when created through
   * inflate it is not a view inflated from the layout itself.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BrandButton actionButton;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BrandButton secondaryActionButton;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView subtitleActionButton;

  @NonNull
  public final TextView title;

  public InflightIdleBinding(@NonNull View rootView, @NonNull BrandButton actionButton,
      @NonNull AppCompatImageView icon, @NonNull ProgressBar progressBar,
      @NonNull BrandButton secondaryActionButton, @NonNull TextView subtitle,
      @NonNull TextView subtitleActionButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.icon = icon;
    this.progressBar = progressBar;
    this.secondaryActionButton = secondaryActionButton;
    this.subtitle = subtitle;
    this.subtitleActionButton = subtitleActionButton;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InflightIdleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail here with the message "parent", before any
    // inflation. This inflate always attaches, so it has no attachToParent flag and no path for a
    // null parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent when parent is non-null, so
    // parent, not a new root, is what gets bound.
    inflater.inflate(R.layout.view_inflight_idle, parent);
    return bind(parent);
  }

  @NonNull
  public static InflightIdleBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The labeled block lets every failed lookup jump to the same error path with id still set to
    // the one that failed. For example, if actionButton and icon are found but progressView is
    // not, id holds R.id.progressView and the exception names that resource.
    missingId: {
      id = R.id.actionButton;
      BrandButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The icon and title ids are read from another package's R class rather than the app's own,
      // so these lookups succeed only if the layout's views carry those id values.
      id = androidx.media.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The progressBar field is filled from the view with id progressView.
      id = R.id.progressView;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryActionButton;
      BrandButton secondaryActionButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleActionButton;
      TextView subtitleActionButton = ViewBindings.findChildViewById(rootView, id);
      if (subtitleActionButton == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded, so every @NonNull field is set.
      return new InflightIdleBinding(rootView, actionButton, icon, progressBar,
          secondaryActionButton, subtitle, subtitleActionButton, title);
    }
    // getResourceName turns the numeric id into its resource name for the message; it is the last
    // id assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
