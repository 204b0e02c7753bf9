/*
 * Hosts the confirm-pickup Compose screen over the map and slide-up panel, relaying map, slider,
 * payment and activity-result callbacks to the presenter. Output from the presenter comes back
 * three ways: one-shot MapEffect events observed with the view lifecycle, the nordaVanEvents flow
 * collected in the view's lifecycleScope, and viewState rendered by ConfirmPickupScreen. Those
 * events become alerts, a whisper, an origin marker, floating-bubble changes or calls on the
 * host's NavigationListener. onAttach must run first, since it supplies the factory that viewModel
 * needs and takes the host's listener and text-view provider.
 */
package presentation.confirmpickup

import sca.Action2 as Action
import app.lifecycle2.runOnActivityResume
import app.payment.dialogs.showNordaVanErrorAlert as showJourneyCreationErrorAlert
import app.payment.dialogs.showNordaVanTimeoutAlert as showJourneyCreationTimeoutAlert
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.model.LatLng
import app.journey.flow.showAuctionErrorOnAccept
import journey.checkout.CheckoutEventHandler
import app.binding.ViewComposeBinding
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.utils.hideKeyboardFromActivity
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import viewmodel.ViewModelFactory
import di.ComponentProvider
import app.journey.navigation.TextViewProvider
import extensions.observe
import app.googlepay.GPayResult
import journey.NordaVan
import kotlinx.coroutines.launch
import app.journey.creation.ScrollListener
import app.map.MapPoint
import navigation.NavigationListener
import app.map.action.UpperStateFragment
import theme.AppTheme
import app.ui.TextResource
import app.ui.hide
import app.ui.isVisible
import app.ui.show
import viewbinding.ViewBindingDelegate
import views.onLayoutChange
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class ConfirmPickupFragment : UpperStateFragment(), CheckoutEventHandler, ScrollListener {

  /**
   * Assigned in onAttach; the viewModels delegate reads it lazily, so viewModel must not be
   * touched before onAttach.
   */
  private lateinit var viewModelFactory: ViewModelFactory
  /**
   * Taken from the host with a hard cast, so a host that does not implement TextViewProvider
   * throws ClassCastException in onAttach.
   */
  private lateinit var floatingBubbleDelegate: TextViewProvider
  /**
   * Set with a safe cast, so when the host is not a NavigationListener it stays null and every
   * navigation call below does nothing.
   */
  private var navigationListener: NavigationListener? = null
  private var toolbarConfig =
      ToolbarConfiguration(leftConfig = ToolbarConfiguration.LeftIcon.FLOATING)
  private val sliderConfig: SliderContainer.SliderConfig =
      SliderContainer.SliderConfig(radius = 12f)
  override val viewModel: ConfirmPickupPresenter by viewModels { viewModelFactory }
  private val binding: ViewComposeBinding by
      ViewBindingDelegate(this, ViewComposeBinding::bind)
  /**
   * Keeps one layout listener per view; onDestroyView resets it so the next view registers its
   * own.
   */
  private var sliderListenerAdded = false

  override fun getToolbarConfig(): ToolbarConfiguration {
    return toolbarConfig
  }

  override fun getSliderConfig(): SliderContainer.SliderConfig {
    return sliderConfig
  }

  private fun updateSlider() {
    // One layout-change callback per view: each layout change of the compose view detaches the
    // map and collapses the slider to 0.
    if (sliderListenerAdded) return
    sliderListenerAdded = true
    // updateSlider is called from onSizeChanged on every size change, but the flag lets only the
    // first call register this listener.
    binding.composeView.onLayoutChange {
      onMapDetached()
      collapseSlider()
    }
  }

  private fun observeFlow() {
    // This collection is bound to the view's lifecycle.
    viewLifecycleOwner.lifecycleScope.launch { viewModel.nordaVanEvents().collectEvents() }
  }

  private fun observeEvents() {
    // Observed with viewLifecycleOwner, so effects stop reaching the fragment once the view is
    // destroyed; each MapEffect maps to one handler below.
    viewModel.uiEvents().observe(viewLifecycleOwner) { event ->
      when (event) {
        is MapEffect.ShowInitialMarker -> showOriginMarker(event.point)
        is MapEffect.ShowSCATimeoutDialog -> showCreationDialog(event.nordaVan, event.action)
        is MapEffect.ShowAuctionMinPriceChangedError -> showFlowDialog()
        is MapEffect.ShowGenericError -> showErrorMessage()
        is MapEffect.ShowSCAErrorDialog -> showCreationError(event.nordaVan, event.action)
        is MapEffect.ShowLocationMarker -> notifyPickupCancelled()
        is MapEffect.HideLocationMarker -> notifyPickupReady()
        is MapEffect.HideFloatingBubble -> hideFloatingBubble()
        is MapEffect.ShowFloatingBubble -> showFloatingLabel()
        is MapEffect.HideKeyboard -> showActivityDialog(event.action)
        is MapEffect.AnimateToFallLocationMarker -> closeParent()
        is MapEffect.AnimateToJumpLocationMarker -> notifyAttached()
      }
    }
  }

  private fun closeParent() {
    navigationListener?.close()
  }

  private fun showCreationDialog(nordaVan: NordaVan?, action: Action) {

    // With context null (fragment detached) no alert is shown and onConfirmCreation is never
    // called.
    context?.showJourneyCreationTimeoutAlert(
        callback = { viewModel.onConfirmCreation(nordaVan, action) })
  }

  private fun showCreationError(nordaVan: NordaVan?, action: Action) {
    // When the alert's callback runs, it passes the same nordaVan and action back to
    // onCancelCreation.
    context?.showJourneyCreationErrorAlert(
        callback = { viewModel.onCancelCreation(nordaVan, action) })
  }

  private fun showActivityDialog(onHide: () -> Unit) {
    // activity!! throws if the fragment is not attached to an activity when this effect arrives.
    activity!!.hideKeyboardFromActivity(onHide)
  }

  fun showFlowDialog() {
    showAuctionErrorOnAccept { viewModel.navigateToHomeTravel() }
  }

  fun notifyPickupCancelled() {
    navigationListener?.onStateChanged()
  }

  fun notifyPickupReady() {
    navigationListener?.onPickupReady()
  }

  private fun notifyAttached() {
    navigationListener?.showTooltip()
  }

  fun showErrorMessage() {
    // The whisper is anchored to composeView, and once it is hidden the presenter navigates home.
    WhisperView.showWhisper(
            binding.composeView,
            WhisperViewContent(
                message = TextResource(R.string.error_generic_message_short),
                whisperType = WhisperType.ERROR,
            ),
        )
        .setOnHidden { viewModel.navigateToHome() }
  }

  fun hideFloatingBubble() {
    // Hides the host's text view only when it is currently visible.
    if (floatingBubbleDelegate.getTextView().isVisible()) {
      floatingBubbleDelegate.getTextView().hide()
    }
  }

  fun showFloatingLabel() {

    // The text is set before the view is shown, so the label never appears with stale text.
    floatingBubbleDelegate.getTextView().setText(R.string.confirm_pickup_floating_label)
    floatingBubbleDelegate.getTextView().show()
  }

  fun showOriginMarker(originPoint: Point) {
    // Drawn through the base class's runOnMap with a single origin marker at the given point.
    runOnMap { map -> map.drawMarkers(
        listOf(
            MapMarker.OriginPointMarker(
                MapPoint(originPoint),
                R.drawable.ic_originroute,
            ),
        ),
    ) }
  }

  override fun onCameraIdle() {
    super.onCameraIdle()
    viewModel.emitFocusDriver()
  }

  override fun onLayoutReadyHook() {
    super.onLayoutReadyHook()
    // Does the same map detach and slider collapse as the layout-change listener.
    onMapDetached()
    collapseSlider()
  }

  override fun onMapClick(location: LatLng) {
    super.onMapClick(location)
    viewModel.onEditPickup()
  }

  override fun onAttachedToSlideUp() {
    super.onAttachedToSlideUp()
    viewModel.onCloseRequested()
  }

  override fun isScrollable(): Boolean {
    // Each call notifies the presenter of a confirm click, and the method always answers true.
    viewModel.onConfirmButtonClicked()
    return true
  }

  override fun onCenterChanged(point: Point, fromMarkerPickup: Boolean) {
    super.onCenterChanged(point, fromMarkerPickup)
    // fromMarkerPickup is forwarded as userInitiated.
    viewModel.onUserPointSelected(point, userInitiated = fromMarkerPickup)
  }

  override fun onPaymentResult(gPayResult: GPayResult) {
    viewModel.onPickResult(gPayResult)
  }

  @Deprecated("Deprecated in Java")
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 20 with RESULT_OK triggers a retry, and the retry waits until the activity
    // is resumed; any other result is left to super.
    if (requestCode == 20 && resultCode == Activity.RESULT_OK) {
      requireActivity().runOnActivityResume { viewModel.onRetry() }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Must come before any access to viewModel, because the viewModels delegate reads this
    // factory.
    viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    navigationListener = context as? NavigationListener
    floatingBubbleDelegate = context as TextViewProvider
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
  ): View {
    return inflater.inflate(R.layout.view_compose, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    sliderListenerAdded = false
  }

  override fun onDestroy() {
    super.onDestroy()
    // SCA error subscriptions are released only here, when the fragment is destroyed, while route
    // subscriptions are released on every pause.
    viewModel.disposeScaErrorsSubscriptions()
  }

  override fun onPause() {
    super.onPause()
    viewModel.disposeRouteSubscriptions()
  }

  override fun onResume() {
    super.onResume()
    // Runs on every resume, pairing with disposeRouteSubscriptions in onPause.
    viewModel.onEnter()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The presenter is told the view is ready before the event observer and flow collection start.
    viewModel.onViewReady()
    observeEvents()
    observeFlow()

    binding.composeView.setContent {
      // The theme comes from a boolean resource instead of the system setting.
      AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
        // Collected with lifecycle awareness, so the screen recomposes with each new state while
        // started.
        val walkingDistance by viewModel.viewState.collectAsStateWithLifecycle()
        val updateSliderFunction = ::updateSlider

        // Each UI callback is a direct presenter method reference; both onEditClicked and the map
        // tap end up in presenter methods.
        ConfirmPickupScreen(
            modifier = Modifier.onSizeChanged { updateSliderFunction() },
            state = walkingDistance,
            onEditClicked = viewModel::onTextSubmitted,
            onConfirmClicked = viewModel::onConfirmPickup,
            pickAnotherLocation = viewModel::onEditPickup,
        )
      }
    }
  }
}
