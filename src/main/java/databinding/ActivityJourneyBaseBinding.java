/*
 * Looks up each view of the activity_journey_base layout by id and holds them as fields, with
 * three included sub-layouts wrapped in their own bindings. inflate loads the layout detached,
 * optionally adds it to a parent, and hands the root to bind. bind searches the ids one after
 * another inside a labelled block; a miss breaks out of it, and the id variable, still holding
 * that id, is turned into a resource name for the exception. Only a complete lookup reaches the
 * private constructor, so no field of a built binding is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cydaza.rider.presentation.category_bar.CategoryBar;
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap;
import com.cydaza.rider.presentation.toolbar.Toolbar;
import com.cydaza.rider.rider_game.view.RiderGameView;
import com.cydaza.slideup.SliderContainer;
import com.solvovo.passenger.android.R;

/**
 * Binding of activity_journey_base, the journey screen: the map with its overlays and buttons, the
 * two toolbars, the category bar, the two slider containers, the rider game and the composed banner and button,
 * under a FrameLayout root. Every view is required; bind names the first one missing.
 */
public final class ActivityJourneyBaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to FrameLayout only at the very end, after every
   * child has been found.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Found by id bottomToolbar; toolbarView below is a second, separately required Toolbar.
   */
  @NonNull
  public final Toolbar bottomToolbar;

  @NonNull
  public final CategoryBar categoryBarView;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Typed as plain View, so a view of any type with this id is accepted.
   */
  @NonNull
  public final View dimmingView;

  /**
   * A nested binding rather than a raw view: its button is reached as fitMapLayout.fitMapButton.
   */
  @NonNull
  public final ViewFitMapButtonBinding fitMapLayout;

  @NonNull
  public final ComposeView floatingBanner;

  @NonNull
  public final ImageView helpEntryPointButton;

  @NonNull
  public final ImageView journeyActionButton;

  @NonNull
  public final LinearLayout journeyTextActionButton;

  @NonNull
  public final ImageView journeyTextActionButtonIcon;

  @NonNull
  public final TextView journeyTextActionButtonText;

  @NonNull
  public final CydazaGoogleMapView map;

  @NonNull
  public final View mapBlockingSoftDimOverlay;

  @NonNull
  public final LinearLayout mapButtonsContainer;

  @NonNull
  public final TextView mapFloatingBubble;

  @NonNull
  public final ImageView mapOverlay;

  @NonNull
  public final ImageView mibeNixHelpEntryPointButton;

  @NonNull
  public final ComposeView myWrappedButton;

  /**
   * One of two SliderContainers, each looked up by its own id; neither may be missing.
   */
  @NonNull
  public final SliderContainer oneSliderContainer;

  @NonNull
  public final SliderContainer otherSliderContainer;

  @NonNull
  public final FrameLayout riderGameGroup;

  @NonNull
  public final RiderGameView riderGameView;

  /**
   * Nested binding over the included view; the action's TextView is secondaryActionLayout.button.
   */
  @NonNull
  public final ViewSecondaryActionBinding secondaryActionLayout;

  @NonNull
  public final SimpleMarkerOverMap simpleMarkerOverMap;

  /**
   * Nested binding whose bind requires the three counter TextViews inside the included layout.
   */
  @NonNull
  public final ViewThreadingMonitoringBinding threadingMonitoring;

  @NonNull
  public final Toolbar toolbarView;

  /**
   * Private, so only bind builds an instance, and only after all lookups succeed; the argument
   * order must match the field list, since many arguments share a type such as ImageView,
   * ComposeView or Toolbar and a swap would still compile.
   */
  private ActivityJourneyBaseBinding(@NonNull FrameLayout rootView, @NonNull Toolbar bottomToolbar, @NonNull CategoryBar categoryBarView, @NonNull RelativeLayout contentContainer, @NonNull View dimmingView, @NonNull ViewFitMapButtonBinding fitMapLayout, @NonNull ComposeView floatingBanner, @NonNull ImageView helpEntryPointButton, @NonNull ImageView journeyActionButton, @NonNull LinearLayout journeyTextActionButton, @NonNull ImageView journeyTextActionButtonIcon, @NonNull TextView journeyTextActionButtonText, @NonNull CydazaGoogleMapView map, @NonNull View mapBlockingSoftDimOverlay, @NonNull LinearLayout mapButtonsContainer, @NonNull TextView mapFloatingBubble, @NonNull ImageView mapOverlay, @NonNull ImageView mibeNixHelpEntryPointButton, @NonNull ComposeView myWrappedButton, @NonNull SliderContainer oneSliderContainer, @NonNull SliderContainer otherSliderContainer, @NonNull FrameLayout riderGameGroup, @NonNull RiderGameView riderGameView, @NonNull ViewSecondaryActionBinding secondaryActionLayout, @NonNull SimpleMarkerOverMap simpleMarkerOverMap, @NonNull ViewThreadingMonitoringBinding threadingMonitoring, @NonNull Toolbar toolbarView) {
    this.rootView = rootView;
    this.bottomToolbar = bottomToolbar;
    this.categoryBarView = categoryBarView;
    this.contentContainer = contentContainer;
    this.dimmingView = dimmingView;
    this.fitMapLayout = fitMapLayout;
    this.floatingBanner = floatingBanner;
    this.helpEntryPointButton = helpEntryPointButton;
    this.journeyActionButton = journeyActionButton;
    this.journeyTextActionButton = journeyTextActionButton;
    this.journeyTextActionButtonIcon = journeyTextActionButtonIcon;
    this.journeyTextActionButtonText = journeyTextActionButtonText;
    this.map = map;
    this.mapBlockingSoftDimOverlay = mapBlockingSoftDimOverlay;
    this.mapButtonsContainer = mapButtonsContainer;
    this.mapFloatingBubble = mapFloatingBubble;
    this.mapOverlay = mapOverlay;
    this.mibeNixHelpEntryPointButton = mibeNixHelpEntryPointButton;
    this.myWrappedButton = myWrappedButton;
    this.oneSliderContainer = oneSliderContainer;
    this.otherSliderContainer = otherSliderContainer;
    this.riderGameGroup = riderGameGroup;
    this.riderGameView = riderGameView;
    this.secondaryActionLayout = secondaryActionLayout;
    this.simpleMarkerOverMap = simpleMarkerOverMap;
    this.threadingMonitoring = threadingMonitoring;
    this.toolbarView = toolbarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJourneyBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJourneyBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the result is the layout root; attaching here would return
    // parent instead and hand that to the FrameLayout cast in bind.
    View root = inflater.inflate(R.layout.activity_journey_base, parent, false);
    // When attachToParent is true, parent must be non-null, as addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Receives the root whether or not it was attached, so the same lookups run either way.
    return bind(root);
  }

  @NonNull
  public static ActivityJourneyBaseBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives a break and names the missing view.
    int id;
    // Each break jumps past the return to the exception below; the block otherwise never falls
    // through, since it ends in a return.
    missingId: {
      // Lookups run in this fixed order, which decides which id is reported when several views are
      // missing: with both categoryBarView and map absent, the message names categoryBarView.
      id = R.id.bottomToolbar;
      Toolbar bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        // A miss here leaves id set to R.id.bottomToolbar, so the message names bottomToolbar.
        break missingId;
      }

      id = R.id.categoryBarView;
      CategoryBar categoryBarView = ViewBindings.findChildViewById(rootView, id);
      if (categoryBarView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dimmingView;
      View dimmingView = ViewBindings.findChildViewById(rootView, id);
      if (dimmingView == null) {
        break missingId;
      }

      id = R.id.fitMapLayout;
      // The include's root is fetched as a plain View and only then wrapped, so a root of the
      // wrong type surfaces as a cast failure inside ViewFitMapButtonBinding.bind, not as a
      // missing id.
      View fitMapLayout = ViewBindings.findChildViewById(rootView, id);
      if (fitMapLayout == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a failure here throws ahead of any later missing
      // view.
      ViewFitMapButtonBinding binding_fitMapLayout = ViewFitMapButtonBinding.bind(fitMapLayout);

      id = R.id.floatingBanner;
      ComposeView floatingBanner = ViewBindings.findChildViewById(rootView, id);
      if (floatingBanner == null) {
        break missingId;
      }

      id = R.id.helpEntryPointButton;
      ImageView helpEntryPointButton = ViewBindings.findChildViewById(rootView, id);
      if (helpEntryPointButton == null) {
        break missingId;
      }

      id = R.id.journeyActionButton;
      ImageView journeyActionButton = ViewBindings.findChildViewById(rootView, id);
      if (journeyActionButton == null) {
        break missingId;
      }

      id = R.id.journeyTextActionButton;
      LinearLayout journeyTextActionButton = ViewBindings.findChildViewById(rootView, id);
      if (journeyTextActionButton == null) {
        break missingId;
      }

      id = R.id.journeyTextActionButtonIcon;
      ImageView journeyTextActionButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (journeyTextActionButtonIcon == null) {
        break missingId;
      }

      id = R.id.journeyTextActionButtonText;
      TextView journeyTextActionButtonText = ViewBindings.findChildViewById(rootView, id);
      if (journeyTextActionButtonText == null) {
        break missingId;
      }

      id = R.id.map;
      CydazaGoogleMapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.mapBlockingSoftDimOverlay;
      View mapBlockingSoftDimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapBlockingSoftDimOverlay == null) {
        break missingId;
      }

      id = R.id.mapButtonsContainer;
      LinearLayout mapButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapButtonsContainer == null) {
        break missingId;
      }

      id = R.id.mapFloatingBubble;
      TextView mapFloatingBubble = ViewBindings.findChildViewById(rootView, id);
      if (mapFloatingBubble == null) {
        break missingId;
      }

      id = R.id.mapOverlay;
      ImageView mapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
        break missingId;
      }

      id = R.id.mibeNixHelpEntryPointButton;
      ImageView mibeNixHelpEntryPointButton = ViewBindings.findChildViewById(rootView, id);
      if (mibeNixHelpEntryPointButton == null) {
        break missingId;
      }

      id = R.id.myWrappedButton;
      ComposeView myWrappedButton = ViewBindings.findChildViewById(rootView, id);
      if (myWrappedButton == null) {
        break missingId;
      }

      id = R.id.oneSliderContainer;
      SliderContainer oneSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (oneSliderContainer == null) {
        break missingId;
      }

      id = R.id.otherSliderContainer;
      SliderContainer otherSliderContainer = ViewBindings.findChildViewById(rootView, id);
      if (otherSliderContainer == null) {
        break missingId;
      }

      id = R.id.riderGameGroup;
      // riderGameGroup and riderGameView are found independently by id from the root; the search
      // does not start from the group.
      FrameLayout riderGameGroup = ViewBindings.findChildViewById(rootView, id);
      if (riderGameGroup == null) {
        break missingId;
      }

      id = R.id.riderGameView;
      RiderGameView riderGameView = ViewBindings.findChildViewById(rootView, id);
      if (riderGameView == null) {
        break missingId;
      }

      id = R.id.secondaryActionLayout;
      View secondaryActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionLayout == null) {
        break missingId;
      }
      // ViewSecondaryActionBinding.bind casts the included view to TextView and throws
      // ClassCastException if it is of another type.
      ViewSecondaryActionBinding binding_secondaryActionLayout = ViewSecondaryActionBinding.bind(secondaryActionLayout);

      id = R.id.simpleMarkerOverMap;
      SimpleMarkerOverMap simpleMarkerOverMap = ViewBindings.findChildViewById(rootView, id);
      if (simpleMarkerOverMap == null) {
        break missingId;
      }

      id = R.id.threadingMonitoring;
      View threadingMonitoring = ViewBindings.findChildViewById(rootView, id);
      if (threadingMonitoring == null) {
        break missingId;
      }
      // This nested bind does its own id lookups; a missing counter throws an exception naming
      // that counter's id, ahead of the toolbarView check below.
      ViewThreadingMonitoringBinding binding_threadingMonitoring = ViewThreadingMonitoringBinding.bind(threadingMonitoring);

      // toolbarView is checked last, so it is reported only when every earlier view is present.
      id = R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // All local views are non-null at this point; a root that is not a FrameLayout throws
      // ClassCastException here rather than a missing-id error.
      return new ActivityJourneyBaseBinding((FrameLayout) rootView, bottomToolbar, categoryBarView, contentContainer, dimmingView, binding_fitMapLayout, floatingBanner, helpEntryPointButton, journeyActionButton, journeyTextActionButton, journeyTextActionButtonIcon, journeyTextActionButtonText, map, mapBlockingSoftDimOverlay, mapButtonsContainer, mapFloatingBubble, mapOverlay, mibeNixHelpEntryPointButton, myWrappedButton, oneSliderContainer, otherSliderContainer, riderGameGroup, riderGameView, binding_secondaryActionLayout, simpleMarkerOverMap, binding_threadingMonitoring, toolbarView);
    }
    // Reached only through a break; getResourceName turns the remembered id into its full resource
    // name for the message, and throws if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
