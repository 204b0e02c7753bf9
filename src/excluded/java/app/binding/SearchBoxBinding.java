/*
 * Wraps the views of a search box with a LinearLayout root: favoriteSearchBoxIcon, the searchBox
 * EditText, searchBoxClearText, a RelativeLayout suggestionsContainer, the ComposeView
 * suggestionsListCompose and suggestionsProviderLogo. No inflate method exists here, so the caller
 * supplies a view tree that is already inflated. bind looks up the six children by id in field
 * order and either returns a binding holding them or throws naming the first missing id. getRoot
 * returns the LinearLayout that was passed in.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class SearchBoxBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView favoriteSearchBoxIcon;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final ImageView searchBoxClearText;

  @NonNull
  public final RelativeLayout suggestionsContainer;

  @NonNull
  public final ComposeView suggestionsListCompose;

  @NonNull
  public final ImageView suggestionsProviderLogo;

  public SearchBoxBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView favoriteSearchBoxIcon, @NonNull EditText searchBox,
      @NonNull ImageView searchBoxClearText, @NonNull RelativeLayout suggestionsContainer,
      @NonNull ComposeView suggestionsListCompose,
      @NonNull ImageView suggestionsProviderLogo) {
    this.rootView = rootView;
    this.favoriteSearchBoxIcon = favoriteSearchBoxIcon;
    this.searchBox = searchBox;
    this.searchBoxClearText = searchBoxClearText;
    this.suggestionsContainer = suggestionsContainer;
    this.suggestionsListCompose = suggestionsListCompose;
    this.suggestionsProviderLogo = suggestionsProviderLogo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBoxBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // For example, if suggestionsContainer is absent, the first three lookups succeed, id becomes
    // R.id.suggestionsContainer, and suggestionsListCompose and suggestionsProviderLogo are never
    // searched before the exception is thrown.
    missingId: {
      id = R.id.favoriteSearchBoxIcon;
      ImageView favoriteSearchBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (favoriteSearchBoxIcon == null) {
        break missingId;
      }

      id = R.id.searchBox;
      EditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchBoxClearText;
      ImageView searchBoxClearText = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxClearText == null) {
        break missingId;
      }

      id = R.id.suggestionsContainer;
      RelativeLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      // The ComposeView is found like any other child view; no content is set on it here.
      id = R.id.suggestionsListCompose;
      ComposeView suggestionsListCompose = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsListCompose == null) {
        break missingId;
      }

      id = R.id.suggestionsProviderLogo;
      ImageView suggestionsProviderLogo = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsProviderLogo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new SearchBoxBinding((LinearLayout) rootView, favoriteSearchBoxIcon, searchBox,
          searchBoxClearText, suggestionsContainer, suggestionsListCompose, suggestionsProviderLogo);
    }
    // The message carries the resource name for the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
