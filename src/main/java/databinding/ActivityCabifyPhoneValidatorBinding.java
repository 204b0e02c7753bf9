/*
 * Wraps the activity_cabify_phone_validator layout, whose root FrameLayout is the one view it
 * exposes. inflate loads the layout, optionally adds it to a parent, and passes the root to bind,
 * which only casts it; no child is looked up, so the root must itself be a FrameLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solvovo.passenger.android.R;

/**
 * Binding of activity_cabify_phone_validator: the phone check flow's fragment container, as its own root.
 */
public final class ActivityCabifyPhoneValidatorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout phoneValidatorContainer;

  private ActivityCabifyPhoneValidatorBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout phoneValidatorContainer) {
    this.rootView = rootView;
    this.phoneValidatorContainer = phoneValidatorContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCabifyPhoneValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCabifyPhoneValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the returned view the layout root;
    // attaching here would return the parent instead, which bind would then cast.
    View root = inflater.inflate(R.layout.activity_cabify_phone_validator, parent, false);
    // With attachToParent true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCabifyPhoneValidatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // rootView and phoneValidatorContainer end up as the same object.
    FrameLayout phoneValidatorContainer = (FrameLayout) rootView;
    return new ActivityCabifyPhoneValidatorBinding((FrameLayout) rootView, phoneValidatorContainer);
  }
}
