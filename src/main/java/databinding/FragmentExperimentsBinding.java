/*
 * Wraps an inflated root that is itself a RecyclerView, exposed both as root and as secondList.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_experiments: the experiments list is the root itself.
 */
public final class FragmentExperimentsBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView secondList;

  public FragmentExperimentsBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView secondList) {
    this.rootView = rootView;
    this.secondList = secondList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExperimentsBinding bind(@NonNull View rootView) {
    // No child lookup: the root is cast twice, so both fields are one object, and a root of
    // another type throws ClassCastException.
    return new FragmentExperimentsBinding((RecyclerView) rootView, (RecyclerView) rootView);
  }
}
