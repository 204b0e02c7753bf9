/*
 * Holds the views of a toolbar layout with a RelativeLayout root: a progress bar, back and right
 * icons, right and title texts, a Toolbar and a separator view. inflate creates the tree and hands
 * it to bind, which resolves all seven children by id in declaration order and throws on the first
 * absent one, so a returned binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class PlainToolbarBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final ImageView plainToolbarBack;

  @NonNull
  public final ImageView plainToolbarRightIcon;

  @NonNull
  public final TextView plainToolbarRightText;

  @NonNull
  public final TextView plainToolbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View toolbarSeparator;

  public PlainToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ProgressBar loadingView,
      @NonNull ImageView plainToolbarBack, @NonNull ImageView plainToolbarRightIcon,
      @NonNull TextView plainToolbarRightText, @NonNull TextView plainToolbarTitle,
      @NonNull Toolbar toolbar, @NonNull View toolbarSeparator) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.plainToolbarBack = plainToolbarBack;
    this.plainToolbarRightIcon = plainToolbarRightIcon;
    this.plainToolbarRightText = plainToolbarRightText;
    this.plainToolbarTitle = plainToolbarTitle;
    this.toolbar = toolbar;
    this.toolbarSeparator = toolbarSeparator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlainToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. Attaching happens by hand only when
    // attachToParent is true, which needs a non-null parent; false leaves the caller to add
    // getRoot() wherever it wants.
    View root = inflater.inflate(R.layout.plain_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlainToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run loadingView, plainToolbarBack, plainToolbarRightIcon, plainToolbarRightText,
    // plainToolbarTitle, toolbar, toolbarSeparator. If only toolbar is missing, the first five
    // succeed, id is left as R.id.toolbar, toolbarSeparator is never searched and the message
    // names toolbar.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.plainToolbarBack;
      ImageView plainToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (plainToolbarBack == null) {
        break missingId;
      }

      id = R.id.plainToolbarRightIcon;
      ImageView plainToolbarRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (plainToolbarRightIcon == null) {
        break missingId;
      }

      id = R.id.plainToolbarRightText;
      TextView plainToolbarRightText = ViewBindings.findChildViewById(rootView, id);
      if (plainToolbarRightText == null) {
        break missingId;
      }

      id = R.id.plainToolbarTitle;
      TextView plainToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (plainToolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarSeparator;
      // toolbarSeparator is typed as a plain View, so a view of any type with this id is accepted.
      View toolbarSeparator = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSeparator == null) {
        break missingId;
      }

      // The root cast happens last, so a wrongly typed root surfaces as ClassCastException only
      // after every child was found.
      return new PlainToolbarBinding((RelativeLayout) rootView, loadingView, plainToolbarBack,
          plainToolbarRightIcon, plainToolbarRightText, plainToolbarTitle, toolbar,
          toolbarSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
