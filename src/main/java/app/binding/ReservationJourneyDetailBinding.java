/*
 * Binds a layout that is a single ComposeView, so the binding exposes that one view twice, as
 * rootView and as composeView. inflate optionally attaches the view to a parent and then calls
 * bind, which performs no child lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

public final class ReservationJourneyDetailBinding implements ViewBinding {
  @NonNull
  public final ComposeView rootView;

  @NonNull
  public final ComposeView composeView;

  public ReservationJourneyDetailBinding(@NonNull ComposeView rootView,
      @NonNull ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReservationJourneyDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReservationJourneyDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_reservation_journey_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReservationJourneyDetailBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is the only null guard, and it
    // reports rootView by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the root is not a ComposeView; both fields then point
    // to the same object.
    ComposeView composeView = (ComposeView) rootView;

    return new ReservationJourneyDetailBinding((ComposeView) rootView, composeView);
  }
}
