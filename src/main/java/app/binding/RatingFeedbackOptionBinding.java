/*
 * Binds one feedback option item: a ConstraintLayout root with a CheckBox indicator and a TextView
 * name. inflate builds the item, optionally adds it to parent and passes the root to bind. bind
 * checks both children and either returns the binding or throws, naming the first view that is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class RatingFeedbackOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox optionIndicator;

  @NonNull
  public final TextView optionName;

  public RatingFeedbackOptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox optionIndicator, @NonNull TextView optionName) {
    this.rootView = rootView;
    this.optionIndicator = optionIndicator;
    this.optionName = optionName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingFeedbackOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached applies parent's layout parameters without adding the item. addView
    // runs only when attachToParent is true, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.rating_feedback_option_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingFeedbackOptionBinding bind(@NonNull View rootView) {
    // The indicator is checked before the name. If the indicator is present and the name is
    // missing, id is R.id.optionName at the break, and the message names optionName.
    int id;
    missingId: {
      id = R.id.optionIndicator;
      CheckBox optionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (optionIndicator == null) {
        break missingId;
      }

      id = R.id.optionName;
      TextView optionName = ViewBindings.findChildViewById(rootView, id);
      if (optionName == null) {
        break missingId;
      }

      // A root of another layout type throws ClassCastException here, after both children were
      // found.
      return new RatingFeedbackOptionBinding((ConstraintLayout) rootView, optionIndicator,
          optionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
