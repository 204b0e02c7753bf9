/*
 * Binds the predictions screen, a RelativeLayout root holding a search box, a reserve box, a
 * category icon, an asset filter, a header with title and subtitle, the predictions list and an
 * included error view. bind walks the children by id and stops at the first absent one with an
 * exception naming it. It wraps the included error layout in its own ErrorRetryBinding, so callers
 * reach that layout's children through predictionsErrorView. container and rootView refer to the
 * same RelativeLayout.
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

import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorView;
import com.solvovo.passenger.android.R;

public final class PredictionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from the view with id ivSelectedCategory, so the field name and the id differ.
   */
  @NonNull
  public final ImageView selectedCategoryIcon;

  @NonNull
  public final LinearLayout predictionActions;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds a nested binding built from the view found under id predictionsError, not that view
   * itself.
   */
  @NonNull
  public final ErrorRetryBinding predictionsErrorView;

  @NonNull
  public final LinearLayout predictionsHeaderContainer;

  @NonNull
  public final AppCompatTextView predictionsHeaderSubtitle;

  @NonNull
  public final AppCompatTextView predictionsHeaderTitle;

  @NonNull
  public final RecyclerView predictionsList;

  @NonNull
  public final AssetSelectorView productGroupFilter;

  @NonNull
  public final TextView reserveBox;

  @NonNull
  public final TextView searchBox;

  /**
   * Takes the error binding already built, so constructing a binding by hand requires an
   * ErrorRetryBinding to be created first.
   */
  public PredictionsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView selectedCategoryIcon, @NonNull LinearLayout predictionActions,
      @NonNull RelativeLayout container, @NonNull ErrorRetryBinding predictionsErrorView,
      @NonNull LinearLayout predictionsHeaderContainer,
      @NonNull AppCompatTextView predictionsHeaderSubtitle,
      @NonNull AppCompatTextView predictionsHeaderTitle, @NonNull RecyclerView predictionsList,
      @NonNull AssetSelectorView productGroupFilter, @NonNull TextView reserveBox,
      @NonNull TextView searchBox) {
    this.rootView = rootView;
    this.selectedCategoryIcon = selectedCategoryIcon;
    this.predictionActions = predictionActions;
    this.container = container;
    this.predictionsErrorView = predictionsErrorView;
    this.predictionsHeaderContainer = predictionsHeaderContainer;
    this.predictionsHeaderSubtitle = predictionsHeaderSubtitle;
    this.predictionsHeaderTitle = predictionsHeaderTitle;
    this.predictionsList = predictionsList;
    this.productGroupFilter = productGroupFilter;
    this.reserveBox = reserveBox;
    this.searchBox = searchBox;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictionsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below.
    int id;
    missingId: {
      // Lookups run in field order starting with the category icon, so a missing icon is reported
      // before anything else.
      id = R.id.ivSelectedCategory;
      ImageView selectedCategoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategoryIcon == null) {
        break missingId;
      }

      id = R.id.predictionActions;
      LinearLayout predictionActions = ViewBindings.findChildViewById(rootView, id);
      if (predictionActions == null) {
        break missingId;
      }

      // The root doubles as container. It is taken by cast with no id, since findChildViewById
      // only searches beneath rootView.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.predictionsError;
      // Looked up as a plain View because only its presence is checked here; its own children are
      // bound by ErrorRetryBinding on the next step.
      View predictionsErrorView = ViewBindings.findChildViewById(rootView, id);
      if (predictionsErrorView == null) {
        break missingId;
      }
      // This runs only after the null check, so ErrorRetryBinding.bind always receives a non-null
      // view. The local name keeps the binding apart from the raw view above.
      ErrorRetryBinding binding_predictionsErrorView = ErrorRetryBinding.bind(predictionsErrorView);

      id = R.id.predictionsHeaderContainer;
      LinearLayout predictionsHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (predictionsHeaderContainer == null) {
        break missingId;
      }

      id = R.id.predictionsHeaderSubtitle;
      AppCompatTextView predictionsHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (predictionsHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.predictionsHeaderTitle;
      AppCompatTextView predictionsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (predictionsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.predictionsList;
      RecyclerView predictionsList = ViewBindings.findChildViewById(rootView, id);
      if (predictionsList == null) {
        break missingId;
      }

      id = R.id.productGroupFilter;
      AssetSelectorView productGroupFilter = ViewBindings.findChildViewById(rootView, id);
      if (productGroupFilter == null) {
        break missingId;
      }

      id = R.id.reserveBox;
      TextView reserveBox = ViewBindings.findChildViewById(rootView, id);
      if (reserveBox == null) {
        break missingId;
      }

      id = R.id.searchBox;
      TextView searchBox = ViewBindings.findChildViewById(rootView, id);
      if (searchBox == null) {
        break missingId;
      }

      // rootView is cast again here, so rootView and container end up as the same object.
      return new PredictionsBinding((RelativeLayout) rootView, selectedCategoryIcon,
          predictionActions, container, binding_predictionsErrorView, predictionsHeaderContainer,
          predictionsHeaderSubtitle, predictionsHeaderTitle, predictionsList, productGroupFilter,
          reserveBox, searchBox);
    }
    // For example, if everything through predictionsList exists but productGroupFilter does not,
    // id is R.id.productGroupFilter and the message names it; reserveBox and searchBox are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
