/*
 * Wraps an inflated layout that has a LinearLayout root and holds typed references to two text
 * views and to the root itself. bind is the only factory: it checks each required child in order
 * and either returns the holder or throws, naming the first id it could not find.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class DeviceTokenBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView deviceToken;

  @NonNull
  public final TextView projectName;

  public DeviceTokenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull TextView deviceToken,
      @NonNull TextView projectName) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.deviceToken = deviceToken;
    this.projectName = projectName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTokenBinding bind(@NonNull View rootView) {
    // The root is cast before any lookup, so a root of another type throws ClassCastException at
    // once. containerLayout and rootView end up as the same object.
    LinearLayout containerLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.deviceToken;
      TextView deviceToken = ViewBindings.findChildViewById(rootView, id);
      if (deviceToken == null) {
        break missingId;
      }

      id = R.id.projectName;
      TextView projectName = ViewBindings.findChildViewById(rootView, id);
      if (projectName == null) {
        break missingId;
      }

      return new DeviceTokenBinding((LinearLayout) rootView, containerLayout, deviceToken,
          projectName);
    }
    // id still holds the value set just before the failed lookup, so the message names that view.
    // For example, if only projectName is absent, the message names projectName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
