/*
 * Holds the journey-labels confirmation layout's LinearLayout root, its RecyclerView of labels and
 * its confirm BrandButton. inflate builds the layout without attaching it, adds it to the parent
 * by hand when attachToParent is set, and passes the new root to bind. bind casts the root and
 * looks up the two children by id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_journey_labels_confirmation.
 */
public final class FragmentVelvoRioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView labelsRecyler;

  @NonNull
  public final BrandButton labelsConfirmButton;

  public FragmentVelvoRioBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView labelsRecyler, @NonNull BrandButton labelsConfirmButton) {
    this.rootView = rootView;
    this.labelsRecyler = labelsRecyler;
    this.labelsConfirmButton = labelsConfirmButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVelvoRioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the inflater returns the new root view rather than the parent, and
    // bind needs that root for its cast.
    View root = inflater.inflate(R.layout.fragment_journey_labels_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVelvoRioBinding bind(@NonNull View rootView) {
    // The root must be the layout's LinearLayout, or this cast throws ClassCastException; each
    // child is cast the same way to its declared type.
    return new FragmentVelvoRioBinding((LinearLayout) rootView,
        (RecyclerView) rootView.findViewById(R.id.labelsRecyler),
        (BrandButton) rootView.findViewById(R.id.labelsConfirmButton));
  }
}
