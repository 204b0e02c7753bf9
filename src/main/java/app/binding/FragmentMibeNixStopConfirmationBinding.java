/*
 * Holds the shared-vehicle stop confirmation's views: its Compose header and advertisement hosts,
 * the out-of-area hint with the park description, the hint list, and the finish and continue
 * buttons. bind finds each by id under an inflated root. It passes them, with the root cast to
 * LinearLayout, to the private constructor.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import com.cydaza.rider.presentation.customviews.BrandButton;
import com.solvovo.passenger.android.R;

/**
 * Binding for fragment_asset_sharing_stop_confirmation: the shared-vehicle stop confirmation's
 * header, its out-of-area tip and hints, the advertisement and the finish and continue buttons.
 */
public final class FragmentMibeNixStopConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComposeView stateHeader;

  @NonNull
  public final LinearLayout stateContainer;

  /**
   * Container of the out-of-area tip; parkDescription and hintList are bound as fields of their
   * own beside it.
   */
  @NonNull
  public final LinearLayout outOfOperationHint;

  @NonNull
  public final TextView parkDescription;

  @NonNull
  public final LinearLayout hintList;

  @NonNull
  public final ComposeView adComposeView;

  @NonNull
  public final BrandButton finishButton;

  @NonNull
  public final BrandButton continueButton;

  /**
   * Private: bind is the only way in, passing the root and eight views in field order.
   */
  private FragmentMibeNixStopConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull ComposeView stateHeader, @NonNull LinearLayout stateContainer,
      @NonNull LinearLayout outOfOperationHint, @NonNull TextView parkDescription,
      @NonNull LinearLayout hintList, @NonNull ComposeView adComposeView,
      @NonNull BrandButton finishButton, @NonNull BrandButton continueButton) {
    this.rootView = rootView;
    this.stateHeader = stateHeader;
    this.stateContainer = stateContainer;
    this.outOfOperationHint = outOfOperationHint;
    this.parkDescription = parkDescription;
    this.hintList = hintList;
    this.adComposeView = adComposeView;
    this.finishButton = finishButton;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMibeNixStopConfirmationBinding bind(@NonNull View rootView) {
    // findViewById searches the tree under the root, and each result is cast to its parameter's
    // type. The root itself must be a LinearLayout or the cast throws ClassCastException.
    return new FragmentMibeNixStopConfirmationBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.stateHeader),
        rootView.findViewById(R.id.stateContainer),
        rootView.findViewById(R.id.outOfOperationHint),
        rootView.findViewById(R.id.parkDescription),
        rootView.findViewById(R.id.hintList),
        rootView.findViewById(R.id.adComposeView),
        rootView.findViewById(R.id.finishButton),
        rootView.findViewById(R.id.continueButton));
  }
}
