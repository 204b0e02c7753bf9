/*
 * Wraps an error-retry layout whose LinearLayout root also serves as contentLayout, plus one
 * TextView found by id. bind needs no labeled block because only one child is looked up; a miss
 * throws a NullPointerException naming that id.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class ErrorRetryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView errorRetry;

  public ErrorRetryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentLayout,
      @NonNull TextView errorRetry) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.errorRetry = errorRetry;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorRetryBinding bind(@NonNull View rootView) {
    // contentLayout is the root itself, so both fields refer to the same view. A root that is not
    // a LinearLayout throws ClassCastException here, before any lookup.
    LinearLayout contentLayout = (LinearLayout) rootView;

    TextView errorRetry = ViewBindings.findChildViewById(rootView, R.id.errorRetry);
    if (errorRetry == null) {
      String missingId = rootView.getResources().getResourceName(R.id.errorRetry);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ErrorRetryBinding((LinearLayout) rootView, contentLayout, errorRetry);
  }
}
