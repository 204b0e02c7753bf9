/*
 * Binds the news screen layout: a LinearLayout root with a FragmentContainerView and a
 * PlainToolbar. The one-argument inflate delegates to the three-argument form, which inflates,
 * optionally attaches and then binds. bind alone serves a root inflated elsewhere, and every path
 * runs the same two checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.toolbar.plain.PlainToolbar;
import com.solvovo.passenger.android.R;

public final class NewsActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView newsContainer;

  @NonNull
  public final PlainToolbar newsToolbar;

  public NewsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView newsContainer, @NonNull PlainToolbar newsToolbar) {
    this.rootView = rootView;
    this.newsContainer = newsContainer;
    this.newsToolbar = newsToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no parent layout parameters are applied and
    // addView is never reached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets a non-null parent supply layout parameters. Attaching is
    // done separately, and only when asked; with attachToParent true a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.activity_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsActivityBinding bind(@NonNull View rootView) {
    // The container is checked before the toolbar. If only the toolbar is missing, id is
    // R.id.newsToolbar at the break, and the message names newsToolbar.
    int id;
    missingId: {
      id = R.id.newsContainer;
      FragmentContainerView newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      id = R.id.newsToolbar;
      PlainToolbar newsToolbar = ViewBindings.findChildViewById(rootView, id);
      if (newsToolbar == null) {
        break missingId;
      }

      return new NewsActivityBinding((LinearLayout) rootView, newsContainer, newsToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
