/*
 * Wraps the journey notification handler layout, whose only bound view is its root FrameLayout, so
 * binding needs no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

public final class ObteLinHandlerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ObteLinHandlerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ObteLinHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the new root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ObteLinHandlerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here even when attaching was requested, so the parent only
    // supplies layout params; attaching happens explicitly on the next lines.
    View root = inflater.inflate(R.layout.activity_journey_notification_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ObteLinHandlerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ObteLinHandlerBinding((FrameLayout) rootView);
  }
}
