/*
 * Builds and binds a stop marker view: a LinearLayout root with an image and a title text. inflate
 * creates the layout detached and attaches it only on request, then hands the new root to bind.
 * bind also accepts roots inflated elsewhere and fails with the name of the first absent child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class MarkerStopBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView number;

  @NonNull
  public final TextView title;

  public MarkerStopBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull ImageView number, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.number = number;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MarkerStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply layout params without attaching; when attachToParent is
    // true, the view is added explicitly on the next lines.
    View root = inflater.inflate(R.layout.marker_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarkerStopBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // container is the root itself, taken by cast because findChildViewById does not match
      // rootView.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.number;
      ImageView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      // The title id comes from the androidx.media R class rather than this app's R, so the
      // layout's title view must carry that id to be found.
      id = androidx.media.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new MarkerStopBinding((LinearLayout) rootView, container, number, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
