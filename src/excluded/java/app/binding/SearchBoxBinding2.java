/*
 * Holds typed references to the child views of a search-box layout whose root is a
 * ConstraintLayout, including a labels RecyclerView, a clearable text field and its shadow
 * wrapper. The only way to get an instance is bind, which wraps a view tree that has already been
 * inflated. bind looks up each child by id in a fixed order, then passes the views and the cast
 * root to the constructor. getRoot returns that same root.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.customviews.ShadowLayout;
import com.cydaza.rider.presentation.customviews.editText.ClearableEditText;
import com.solvovo.passenger.android.R;

public final class SearchBoxBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView labelsRecyler;

  @NonNull
  public final ClearableEditText searchBox;

  @NonNull
  public final ShadowLayout searchBoxLayout;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final TextView title;

  public SearchBoxBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView labelsRecyler, @NonNull ClearableEditText searchBox,
      @NonNull ShadowLayout searchBoxLayout, @NonNull AppCompatImageView searchIcon,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.labelsRecyler = labelsRecyler;
    this.searchBox = searchBox;
    this.searchBoxLayout = searchBoxLayout;
    this.searchIcon = searchIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each step writes its id into id before the lookup, so a null result that breaks out of the
   * labelled block leaves id naming the view that failed. For example, if a tree lacks searchBox,
   * bind stops at the second step and never looks up searchIcon or title.
   */
  @NonNull
  public static SearchBoxBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.labelsRecyler;
      RecyclerView labelsRecyler = ViewBindings.findChildViewById(rootView, id);
      if (labelsRecyler == null) {
        break missingId;
      }

      id = R.id.searchBox;
      ClearableEditText searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      id = R.id.searchBoxLayout;
      ShadowLayout searchBoxLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchBoxLayout == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      // The title id is read from the androidx.media R class instead of the app's R class, so the
      // layout's title view must carry that id for the lookup to succeed.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all five children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than NullPointerException.
      return new SearchBoxBinding2((ConstraintLayout) rootView, labelsRecyler, searchBox,
          searchBoxLayout, searchIcon, title);
    }
    // getResourceName turns the failed id into its package:type/entry name, so the message names
    // the missing view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
