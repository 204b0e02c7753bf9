/*
 * Wraps the renderer_predictions_item layout, a LinearLayout row with an AppCompatImageView icon
 * and title and subtitle TextViews. inflate inflates the row without attaching it, adds it to the
 * parent only when asked, and calls bind. bind looks up locationSubtitle, predictionIcon and
 * predictionTitle in that order, then returns a binding or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class PredictionsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView locationSubtitle;

  @NonNull
  public final AppCompatImageView predictionIcon;

  @NonNull
  public final TextView predictionTitle;

  public PredictionsItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView locationSubtitle, @NonNull AppCompatImageView predictionIcon,
      @NonNull TextView predictionTitle) {
    this.rootView = rootView;
    this.locationSubtitle = locationSubtitle;
    this.predictionIcon = predictionIcon;
    this.predictionTitle = predictionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.renderer_predictions_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictionsItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // For example, with predictionIcon absent, locationSubtitle is found, id becomes
    // R.id.predictionIcon, predictionTitle is never searched and the message names predictionIcon.
    missingId: {
      id = R.id.locationSubtitle;
      TextView locationSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (locationSubtitle == null) {
        break missingId;
      }

      id = R.id.predictionIcon;
      // findChildViewById is generic, so a view with this id but of another class passes the null
      // check and throws ClassCastException at this assignment instead.
      AppCompatImageView predictionIcon = ViewBindings.findChildViewById(rootView, id);
      if (predictionIcon == null) {
        break missingId;
      }

      id = R.id.predictionTitle;
      TextView predictionTitle = ViewBindings.findChildViewById(rootView, id);
      if (predictionTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout last, so the missing-view errors take priority over a
      // wrong root type.
      return new PredictionsItemBinding((LinearLayout) rootView, locationSubtitle, predictionIcon,
          predictionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
