/*
 * Connects the views of the activity_journey_base layout to typed fields, so callers can reach
 * each view without searching the tree. Either inflate method builds the layout and hands its root
 * to bind, or a caller passes an already inflated root to bind directly. bind looks up each
 * required view by id in a fixed order, wraps three included sub-layouts in their own binding
 * types, and passes everything positionally to the constructor. The first id that finds no view
 * stops the lookup and is reported by resource name in a NullPointerException, so a successful
 * return means every field is set.
 */
package app.binding;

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
import com.cydaza.rider.presentation.customviews.TileImageView;
import com.cydaza.rider.presentation.customviews.button.ExpandableButton;
import com.cydaza.rider.presentation.customviews.map.CydazaGoogleMapView;
import com.cydaza.rider.presentation.map.SimpleMarkerOverMap;
import com.cydaza.rider.presentation.toolbar.Toolbar;
import com.cydaza.rider.rider_game.view.RiderGameView;
import com.cydaza.slideup.SliderContainer;
import com.solvovo.passenger.android.R;

public final class LormeRiaBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; bind passes the same object as
   * rootContainer, so both fields refer to one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExpandableButton mibeNixHelpEntryPointButton;

  @NonNull
  public final CategoryBar categoryBarView;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final View dimmingView;

  /**
   * Holds a nested binding rather than a view: ImageButtonsBinding binds the included layout found
   * at this id, and that layout's views are reached through that object.
   */
  @NonNull
  public final ImageButtonsBinding fitButtonContainer;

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
  public final View mapCenter;

  @NonNull
  public final TextView mapFloatingBubble;

  @NonNull
  public final TileImageView mapOverlay;

  @NonNull
  public final ComposeView myWrappedButton;

  @NonNull
  public final SliderContainer oneSliderContainer;

  @NonNull
  public final SliderContainer otherSliderContainer;

  @NonNull
  public final FrameLayout riderGameGroup;

  @NonNull
  public final RiderGameView riderGameView;

  /**
   * Not looked up by id; it is the root itself cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootContainer;

  /**
   * Like fitButtonContainer, this is a nested binding over an included layout, and
   * threadingMonitoringLayout below works the same way.
   */
  @NonNull
  public final TextViewBinding scanQRButton;

  @NonNull
  public final SimpleMarkerOverMap simpleMarkerOverMap;

  @NonNull
  public final ThreadPoolInfoBinding threadingMonitoringLayout;

  /**
   * bind finds this view under the id toolbarView, whose constant comes from a different package's
   * R class rather than the app's.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores the arguments without checking them, since the NonNull annotations are only hints to
   * tools. Parameters are positional and several share a type (three ImageViews, three plain
   * Views, two ComposeViews, two SliderContainers, two TextViews, four LinearLayouts), so swapping
   * two of them still compiles and binds the wrong view; keep the call in bind in the same order.
   */
  public LormeRiaBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableButton mibeNixHelpEntryPointButton,
      @NonNull CategoryBar categoryBarView, @NonNull RelativeLayout contentContainer,
      @NonNull View dimmingView, @NonNull ImageButtonsBinding fitButtonContainer,
      @NonNull ComposeView floatingBanner, @NonNull ImageView helpEntryPointButton,
      @NonNull ImageView journeyActionButton, @NonNull LinearLayout journeyTextActionButton,
      @NonNull ImageView journeyTextActionButtonIcon, @NonNull TextView journeyTextActionButtonText,
      @NonNull CydazaGoogleMapView map, @NonNull View mapBlockingSoftDimOverlay,
      @NonNull LinearLayout mapButtonsContainer, @NonNull View mapCenter,
      @NonNull TextView mapFloatingBubble, @NonNull TileImageView mapOverlay,
      @NonNull ComposeView myWrappedButton, @NonNull SliderContainer oneSliderContainer,
      @NonNull SliderContainer otherSliderContainer, @NonNull FrameLayout riderGameGroup,
      @NonNull RiderGameView riderGameView, @NonNull LinearLayout rootContainer,
      @NonNull TextViewBinding scanQRButton, @NonNull SimpleMarkerOverMap simpleMarkerOverMap,
      @NonNull ThreadPoolInfoBinding threadingMonitoringLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.mibeNixHelpEntryPointButton = mibeNixHelpEntryPointButton;
    this.categoryBarView = categoryBarView;
    this.contentContainer = contentContainer;
    this.dimmingView = dimmingView;
    this.fitButtonContainer = fitButtonContainer;
    this.floatingBanner = floatingBanner;
    this.helpEntryPointButton = helpEntryPointButton;
    this.journeyActionButton = journeyActionButton;
    this.journeyTextActionButton = journeyTextActionButton;
    this.journeyTextActionButtonIcon = journeyTextActionButtonIcon;
    this.journeyTextActionButtonText = journeyTextActionButtonText;
    this.map = map;
    this.mapBlockingSoftDimOverlay = mapBlockingSoftDimOverlay;
    this.mapButtonsContainer = mapButtonsContainer;
    this.mapCenter = mapCenter;
    this.mapFloatingBubble = mapFloatingBubble;
    this.mapOverlay = mapOverlay;
    this.myWrappedButton = myWrappedButton;
    this.oneSliderContainer = oneSliderContainer;
    this.otherSliderContainer = otherSliderContainer;
    this.riderGameGroup = riderGameGroup;
    this.riderGameView = riderGameView;
    this.rootContainer = rootContainer;
    this.scanQRButton = scanQRButton;
    this.simpleMarkerOverMap = simpleMarkerOverMap;
    this.threadingMonitoringLayout = threadingMonitoringLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no ViewGroup from which to build layout params for the
   * root, and the root's layout attributes are not applied here.
   */
  @NonNull
  public static LormeRiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView. The result
   * comes from bind, so a missing view fails the same way as a direct bind call.
   */
  @NonNull
  public static LormeRiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because attaching here would make inflate return the parent instead
    // of the layout's own root, which bind needs. parent is still passed so that layout params can
    // be built for the root.
    View root = inflater.inflate(R.layout.activity_journey_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LormeRiaBinding bind(@NonNull View rootView) {
    // id always holds the id currently being tried, so when a break leaves the block it names the
    // view that was missing.
    int id;
    // The labeled block serves as an early exit: any break jumps straight to the error path after
    // the block and skips the constructor call, while a successful pass ends in return and never
    // reaches that path.
    missingId: {
      id = R.id.mibeNixHelpEntryPointButton;
      // findChildViewById searches the descendants of rootView, not rootView itself. Its generic
      // result is cast to the declared type on assignment, so a view of another class under this
      // id throws ClassCastException rather than taking the missing-view path.
      ExpandableButton mibeNixHelpEntryPointButton = ViewBindings.findChildViewById(rootView, id);
      if (mibeNixHelpEntryPointButton == null) {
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

      id = R.id.fitButtonContainer;
      // Looked up as a plain View because only the included layout's root is needed here; the next
      // step binds that layout's contents.
      View fitButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (fitButtonContainer == null) {
        break missingId;
      }
      // ImageButtonsBinding.bind runs before the remaining lookups, so any exception it throws for
      // its own contents surfaces first and propagates out of this method.
      ImageButtonsBinding binding_fitButtonContainer = ImageButtonsBinding.bind(fitButtonContainer);

      id = R.id.floating_banner;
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

      id = R.id.mapCenter;
      View mapCenter = ViewBindings.findChildViewById(rootView, id);
      if (mapCenter == null) {
        break missingId;
      }

      id = R.id.mapFloatingBubble;
      TextView mapFloatingBubble = ViewBindings.findChildViewById(rootView, id);
      if (mapFloatingBubble == null) {
        break missingId;
      }

      id = R.id.mapOverlay;
      TileImageView mapOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mapOverlay == null) {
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
      FrameLayout riderGameGroup = ViewBindings.findChildViewById(rootView, id);
      if (riderGameGroup == null) {
        break missingId;
      }

      id = R.id.riderGameView;
      RiderGameView riderGameView = ViewBindings.findChildViewById(rootView, id);
      if (riderGameView == null) {
        break missingId;
      }

      // The cast comes before the later lookups, so a root that is not a LinearLayout throws
      // ClassCastException even when a view checked after this point is also missing.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.scanQRButton;
      View scanQRButton = ViewBindings.findChildViewById(rootView, id);
      if (scanQRButton == null) {
        break missingId;
      }
      TextViewBinding binding_scanQRButton = TextViewBinding.bind(scanQRButton);

      id = R.id.simpleMarkerOverMap;
      SimpleMarkerOverMap simpleMarkerOverMap = ViewBindings.findChildViewById(rootView, id);
      if (simpleMarkerOverMap == null) {
        break missingId;
      }

      id = R.id.threadingMonitoringLayout;
      View threadingMonitoringLayout = ViewBindings.findChildViewById(rootView, id);
      if (threadingMonitoringLayout == null) {
        break missingId;
      }
      ThreadPoolInfoBinding binding_threadingMonitoringLayout = ThreadPoolInfoBinding.bind(threadingMonitoringLayout);

      // Only the integer value of this constant is used, so the lookup succeeds only if the
      // toolbar in the layout carries that same id.
      id = com.adyen.checkout.adyen3ds2.R.id.toolbarView;
      Toolbar toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }

      // rootContainer is passed twice, as rootView and as rootContainer. Argument order must match
      // the constructor's parameter order exactly.
      return new LormeRiaBinding(rootContainer, mibeNixHelpEntryPointButton,
          categoryBarView, contentContainer, dimmingView, binding_fitButtonContainer,
          floatingBanner, helpEntryPointButton, journeyActionButton, journeyTextActionButton,
          journeyTextActionButtonIcon, journeyTextActionButtonText, map, mapBlockingSoftDimOverlay,
          mapButtonsContainer, mapCenter, mapFloatingBubble, mapOverlay, myWrappedButton,
          oneSliderContainer, otherSliderContainer, riderGameGroup, riderGameView, rootContainer,
          binding_scanQRButton, simpleMarkerOverMap, binding_threadingMonitoringLayout,
          toolbarView);
    }
    // Reached only through a break. getResourceName turns the failed id into its
    // package:type/entry name for the message; for example, a missing map view reports an entry of
    // map.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
