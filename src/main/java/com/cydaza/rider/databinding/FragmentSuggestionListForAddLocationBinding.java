/*
 * Keeps typed references to an address search screen's root, its EditText, a clearing TextView, a
 * provider TextView and a ComposeView for the suggestions. The constructor is private, so bind is
 * the only way to build it. bind looks each child up under the given root.
 */
package com.cydaza.rider.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding of fragment_suggestion_list_for_add_location: the search box with its clear button, the
 * suggestions' provider line and the list.
 */
public final class FragmentSuggestionListForAddLocationBinding implements ViewBinding {
  /**
   * Typed as View and not a layout class, so bind takes any root without a cast and getRoot
   * returns it as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final EditText searchBox;

  @NonNull
  public final TextView searchBoxClearText;

  @NonNull
  public final TextView suggestionsProviderLogo;

  @NonNull
  public final ComposeView suggestionsListCompose;

  private FragmentSuggestionListForAddLocationBinding(@NonNull View rootView, @NonNull EditText searchBox,
      @NonNull TextView searchBoxClearText, @NonNull TextView suggestionsProviderLogo,
      @NonNull ComposeView suggestionsListCompose) {
    this.rootView = rootView;
    this.searchBox = searchBox;
    this.searchBoxClearText = searchBoxClearText;
    this.suggestionsProviderLogo = suggestionsProviderLogo;
    this.suggestionsListCompose = suggestionsListCompose;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSuggestionListForAddLocationBinding bind(@NonNull View rootView) {
    // Each lookup's type comes from the parameter it fills. A view of another type under that id
    // throws ClassCastException.
    return new FragmentSuggestionListForAddLocationBinding(rootView, rootView.findViewById(R.id.searchBox),
        rootView.findViewById(R.id.searchBoxClearText), rootView.findViewById(R.id.suggestionsProviderLogo),
        rootView.findViewById(R.id.suggestionsListCompose));
  }
}
