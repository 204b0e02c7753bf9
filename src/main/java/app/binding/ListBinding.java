/*
 * Wraps a view that is itself a RecyclerView and exposes it both as the root and as list. There
 * are no child lookups, so bind only checks for null and casts.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  public ListBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // A null view fails here with the message "rootView"; a non-null view of another type throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RecyclerView list = (RecyclerView) rootView;
    // Both fields hold the same object.
    return new ListBinding(list, list);
  }
}
