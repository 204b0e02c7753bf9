/*
 * Binds the view_tag_list layout, a FrameLayout root holding a single RecyclerView. inflate always
 * inflates detached, attaches only when asked, and then calls bind. bind resolves the list's id
 * and throws NullPointerException naming it if the list is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class TagListBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * This field is filled from the view whose id is rcyTagList, not an id named tagList.
   */
  @NonNull
  public final RecyclerView tagList;

  public TagListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView tagList) {
    this.rootView = rootView;
    this.tagList = tagList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed with attachToRoot false, so the root gets the parent's layout params.
    // When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.view_tag_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rcyTagList;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the list lookup has
      // succeeded.
      return new TagListBinding((FrameLayout) rootView, tagList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
