/*
 * Binds a RelativeLayout root holding an image, a nested error section, a header container with
 * title and subtitle, a RecyclerView and a search text view. bind, the only factory here, searches
 * for each child by id in order and wraps the error section in its own ErrorRetryBinding. It
 * throws a NullPointerException naming the first id that could not be found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solvovo.passenger.android.R;

public final class PredictionsDeliveryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelectedCategoryDelivery;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. It is built from the
   * view with id predictionsErrorDelivery, so the field name does not match the layout id.
   */
  @NonNull
  public final ErrorRetryBinding predictionsError;

  @NonNull
  public final LinearLayout predictionsHeaderContainerDelivery;

  @NonNull
  public final AppCompatTextView predictionsHeaderSubtitleDelivery;

  @NonNull
  public final AppCompatTextView predictionsHeaderTitleDelivery;

  @NonNull
  public final RecyclerView predictionsListDelivery;

  @NonNull
  public final TextView predictionsSearchBoxDelivery;

  public PredictionsDeliveryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivSelectedCategoryDelivery, @NonNull ErrorRetryBinding predictionsError,
      @NonNull LinearLayout predictionsHeaderContainerDelivery,
      @NonNull AppCompatTextView predictionsHeaderSubtitleDelivery,
      @NonNull AppCompatTextView predictionsHeaderTitleDelivery,
      @NonNull RecyclerView predictionsListDelivery,
      @NonNull TextView predictionsSearchBoxDelivery) {
    this.rootView = rootView;
    this.ivSelectedCategoryDelivery = ivSelectedCategoryDelivery;
    this.predictionsError = predictionsError;
    this.predictionsHeaderContainerDelivery = predictionsHeaderContainerDelivery;
    this.predictionsHeaderSubtitleDelivery = predictionsHeaderSubtitleDelivery;
    this.predictionsHeaderTitleDelivery = predictionsHeaderTitleDelivery;
    this.predictionsListDelivery = predictionsListDelivery;
    this.predictionsSearchBoxDelivery = predictionsSearchBoxDelivery;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionsDeliveryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivSelectedCategoryDelivery;
      ImageView ivSelectedCategoryDelivery = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedCategoryDelivery == null) {
        break missingId;
      }

      // The id looked up is predictionsErrorDelivery even though the field is predictionsError, so
      // a missing section is reported under the predictionsErrorDelivery name.
      id = R.id.predictionsErrorDelivery;
      View predictionsErrorDelivery = ViewBindings.findChildViewById(rootView, id);
      if (predictionsErrorDelivery == null) {
        break missingId;
      }
      // The nested bind runs as soon as the section is found and before the later lookups. Any
      // exception thrown by ErrorRetryBinding.bind therefore surfaces before a missing header,
      // list or search box would be reported here.
      ErrorRetryBinding predictionsError = ErrorRetryBinding.bind(predictionsErrorDelivery);

      id = R.id.predictionsHeaderContainerDelivery;
      // Header views are resolved container first, then subtitle, then title. If only the title is
      // missing, id holds R.id.predictionsHeaderTitleDelivery when the block is left, and the list
      // and search box are never searched.
      LinearLayout predictionsHeaderContainerDelivery = ViewBindings.findChildViewById(rootView, id);
      if (predictionsHeaderContainerDelivery == null) {
        break missingId;
      }

      id = R.id.predictionsHeaderSubtitleDelivery;
      AppCompatTextView predictionsHeaderSubtitleDelivery =
          ViewBindings.findChildViewById(rootView, id);
      if (predictionsHeaderSubtitleDelivery == null) {
        break missingId;
      }

      id = R.id.predictionsHeaderTitleDelivery;
      AppCompatTextView predictionsHeaderTitleDelivery = ViewBindings.findChildViewById(rootView, id);
      if (predictionsHeaderTitleDelivery == null) {
        break missingId;
      }

      id = R.id.predictionsListDelivery;
      RecyclerView predictionsListDelivery = ViewBindings.findChildViewById(rootView, id);
      if (predictionsListDelivery == null) {
        break missingId;
      }

      id = R.id.predictionsSearchBoxDelivery;
      TextView predictionsSearchBoxDelivery = ViewBindings.findChildViewById(rootView, id);
      if (predictionsSearchBoxDelivery == null) {
        break missingId;
      }

      return new PredictionsDeliveryBinding((RelativeLayout) rootView, ivSelectedCategoryDelivery,
          predictionsError, predictionsHeaderContainerDelivery,
          predictionsHeaderSubtitleDelivery, predictionsHeaderTitleDelivery,
          predictionsListDelivery, predictionsSearchBoxDelivery);
    }
    // Reached only through break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
