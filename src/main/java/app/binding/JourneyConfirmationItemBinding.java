/*
 * Binds one journey confirmation item row. inflate builds the row from its layout and can add it
 * to a parent, and bind then collects five required TextViews under the LinearLayout root: button,
 * description, placeholder, title and value. Lookups go in that order, and the first missing id
 * stops binding with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * View binding for the renderer_journey_confirmation_item layout.
 */
public final class JourneyConfirmationItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView button;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView placeholder;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  public JourneyConfirmationItemBinding(@NonNull LinearLayout rootView, @NonNull TextView button,
      @NonNull TextView description, @NonNull TextView placeholder, @NonNull TextView title,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.button = button;
    this.description = description;
    this.placeholder = placeholder;
    this.title = title;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyConfirmationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the row's own root while still letting parent
    // provide layout parameters. With true, inflate would return parent, and bind would search and
    // cast that instead.
    View root = inflater.inflate(R.layout.renderer_journey_confirmation_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is invoked on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return JourneyConfirmationItemBinding.bind(root);
  }

  @NonNull
  public static JourneyConfirmationItemBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so the error can name the missing view.
    int id;
    // A failed null check leaves this labeled block early and skips the constructor, with id set
    // to the failed lookup. For example, id is R.id.title when button, description and placeholder
    // were found but title was not.
    missingId: {
      id = R.id.button;
      TextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.placeholder;
      TextView placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's root is not a LinearLayout.
      return new JourneyConfirmationItemBinding((LinearLayout) rootView, button, description,
          placeholder, title, value);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
