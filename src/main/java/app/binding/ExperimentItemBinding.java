/*
 * Binds a card row for one experiment: its name, its variant value and description, and an
 * override flag, under a CardView root. Inflate sends the new tree to bind, which finds each text
 * view by id in order and either builds the binding or throws naming the first id it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

/**
 * A view binding class for the layout {@code renderer_experiment_item}.
 */
public final class ExperimentItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootLayout;

  @NonNull
  public final TextView experimentName;

  @NonNull
  public final CardView layout;

  @NonNull
  public final TextView overrideFlag;

  @NonNull
  public final TextView variantDescription;

  @NonNull
  public final TextView variantValue;

  public ExperimentItemBinding(@NonNull final CardView rootLayout,
      @NonNull final TextView experimentName, @NonNull final CardView layout,
      @NonNull final TextView overrideFlag, @NonNull final TextView variantDescription,
      @NonNull final TextView variantValue) {
    this.rootLayout = rootLayout;
    this.experimentName = experimentName;
    this.layout = layout;
    this.overrideFlag = overrideFlag;
    this.variantDescription = variantDescription;
    this.variantValue = variantValue;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ExperimentItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflation never attaches; addView below does, so attachToParent true needs a non-null
    // parent.
    final View root = inflater.inflate(R.layout.renderer_experiment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExperimentItemBinding bind(@NonNull final View rootView) {
    // Each missing view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.experimentName;
      TextView experimentName = ViewBindings.findChildViewById(rootView, id);
      if (experimentName == null) {
        break missingId;
      }

      // The root itself serves as layout and is cast only after experimentName is found, so a
      // missing name is reported first even if the root is not a CardView; otherwise a
      // non-CardView root fails here with ClassCastException.
      final CardView layout = (CardView) rootView;

      id = R.id.overrideFlag;
      TextView overrideFlag = ViewBindings.findChildViewById(rootView, id);
      if (overrideFlag == null) {
        break missingId;
      }

      id = R.id.variantDescription;
      TextView variantDescription = ViewBindings.findChildViewById(rootView, id);
      if (variantDescription == null) {
        break missingId;
      }

      id = R.id.variantValue;
      TextView variantValue = ViewBindings.findChildViewById(rootView, id);
      if (variantValue == null) {
        break missingId;
      }

      // The second cast returns the object already in layout, so rootLayout and layout are the
      // same card.
      return new ExperimentItemBinding((CardView) rootView, experimentName, layout, overrideFlag,
          variantDescription, variantValue);
    }
    // With overrideFlag and variantValue both missing, the break at overrideFlag leaves that id,
    // so only it is named.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
