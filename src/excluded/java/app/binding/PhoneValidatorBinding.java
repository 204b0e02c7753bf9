/*
 * Binds a layout with a LinearLayout root and one required FrameLayout container. The inflate
 * overloads inflate the layout, optionally attach it, and hand the root to bind, which throws if
 * the container is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.karumi.dexter.R;

public final class PhoneValidatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  public PhoneValidatorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhoneValidatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneValidatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with the app's R because the unqualified R in this file is
    // imported from another package. The container id is taken from that other package.
    View root = inflater.inflate(
        com.solvovo.passenger.android.R.layout.activity_cydaza_phone_validator, parent, false);
    // A true attachToParent needs a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneValidatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id_2.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root is cast only after the container was found, so a wrong root type surfaces as
      // ClassCastException here.
      return new PhoneValidatorBinding((LinearLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
