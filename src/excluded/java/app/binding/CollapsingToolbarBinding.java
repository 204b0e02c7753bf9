/*
 * Holds typed references to the views of a collapsing app bar: the app bar itself, its collapsing
 * toolbar, a toolbar, a subtitle, a separator and a progress bar. inflate builds the view tree
 * from a layout resource and hands its root to bind. bind looks up each child by id and either
 * returns a filled instance or throws an exception naming the first id it could not find. Every
 * field is final and set once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solvovo.passenger.android.R;

public final class CollapsingToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  /**
   * Same object as rootView. bind casts the root into this field instead of searching for it,
   * because child lookup covers only the root's descendants.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  public CollapsingToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull ProgressBar loadingView,
      @NonNull View separator, @NonNull TextView subtitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.loadingView = loadingView;
    this.separator = separator;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent still supplies
    // layout params but the returned view is the layout's own root. The root is then added by
    // hand, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_collapsable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first required
    // view that was not found. For example, with no loadingView the throw below names
    // R.id.loadingView.
    missingId: {
      // A root that is not an AppBarLayout throws ClassCastException here, before any child lookup
      // runs.
      AppBarLayout appBar = (AppBarLayout) rootView;

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new CollapsingToolbarBinding((AppBarLayout) rootView, appBar, collapsingToolbar,
          loadingView, separator, subtitle, toolbar);
    }
    // getResourceName returns the full package:type/entry name, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
