/*
 * Shows a booked shared asset before the ride starts, acting as the view for a
 * JourneyStartPresenter: taps on buttons, the header, the ad banner and the back key go to the
 * presenter, and the presenter pushes text, map content, dialogs and enabled states back through
 * the view methods. The header and the banner are Compose content that read the mutable state
 * fields bookingState and advertisement, so assigning either field redraws it. Map calls go
 * through getMap or withMapController and do nothing when the map is null. Dialogs are built
 * inside runWhenResumed and runOnUiThread on the hosting AppCompatActivity.
 */
package mibenix.booked

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import advertising.Advertisement as AdvertisementBannerUIData
import advertisement.AdvertisementBanner
import app.binding.FragmentMibeNixBookedBinding
import app.header.HeaderAction
import app.header.HeaderState
import app.header.headerView
import app.lifecycle2.InjectPresenter
import app.map.MapPoint
import app.map.MapPointBounds
import app.map.MapZoomLevel
import app.maproute.RouteSegmentFactory
import app.presentation.asset.resolve
import app.presentation.asset.formatDuration
import app.presentation.asset.GenericErrorDialog
import app.presentation.asset.toItems
import app.ui.TextResource
import app.ui.loadImageWithCallback
import app.ui.setVisibleState
import app.ui.dialog.ConfirmationCancelDialog
import app.view.onGlobalLayout
import views.onLayoutChange
import base.BaseFragment
import booking.cancelreason.CancelReasonDialog
import com.cydaza.rider.domain.deviceposition.model.Point
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import dialogs2.VerticalAlertDialog
import journeyui.Journey2
import routing.RouteMode
import theme.AppTheme2
import toot.supportsToot
import viewbinding.ViewBindingProperty
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

internal class MibeNixBookedFragment :
    BaseFragment(), MibeNixBookedView {

    /**
     * Assigned in onAttach by casting createPresenter's result, so reading it before attach throws
     * UninitializedPropertyAccessException, and a presenter of another type fails the cast there.
     */
    @InjectPresenter
    override lateinit var presenter: JourneyStartPresenter

    override fun getLayoutId(): Int = R.layout.fragment_asset_sharing_booked

    private val binding: FragmentMibeNixBookedBinding by ViewBindingProperty(
        this,
        FragmentMibeNixBookedBinding::bind
    )

    override fun getSliderConfig(): SliderContainer.SliderConfig = SliderContainer.SliderConfig(false, 12f)

    override fun getToolbarConfig(): ToolbarConfiguration =
        ToolbarConfiguration(leftConfig = ToolbarConfiguration.LeftIcon.NONE, isTouchable = false)

    /**
     * Compose state read by the header composition; each copy assigned here recomposes the header.
     * The title is not kept here because the composition applies it on every pass.
     */
    private var bookingState by mutableStateOf(HeaderState())

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = createPresenter() as JourneyStartPresenter
    }

    override fun onViewReady() {
        super.onViewReady()
        // Runs updateSlider after a global layout, so the slider work starts once the views have
        // been measured.
        view?.onGlobalLayout(::updateSlider)
    }

    override fun setupViews() {
        super.setupViews()
        binding.startButton.setOnClickListener { presenter.startJourney() }
        binding.cancelButton.setOnClickListener { presenter.hideJourneyActions() }
        binding.assetCostView.onMoreInfoPressed = { presenter.bookJourney() }

        // The header's title comes from a string resource at composition time and overrides
        // whatever title bookingState holds.
        binding.stateHeader.setContent {
            AppTheme2(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                val title = getString(R.string.movo_booked_title)
                headerView(
                    onClick = presenter::sendToot,
                    headerState = bookingState.copy(title = title),
                )
            }
        }

        binding.adComposeView.setContent {
            AppTheme2(
                isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled),
            ) {
                // The banner is composed only while advertisement is non-null, so
                // renderAdBanner(null) removes it.
                advertisement?.let {
                    AdvertisementBanner(
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                        advertisement = it,
                        onClick = presenter::showBanner,
                    )
                }
            }
        }
    }

    /**
     * Asks for confirmation first; only the confirm action calls updateJourneyMarker, and if the
     * activity is not an AppCompatActivity no dialog is shown.
     */
    override fun hideActions() {
        (activity as? AppCompatActivity)?.let { context ->
            context.runWhenResumed {
                context.runOnUiThread {
                    ConfirmationCancelDialog(
                        titleRes = R.string.movo_cancel_title,
                        subtitleRes = R.string.movo_cancel_description,
                        keepRes = R.string.movo_cancel_no,
                        confirmCancelationRes = R.string.movo_cancel_yes,
                        onCancelClicked = { presenter.updateJourneyMarker() }
                    ).show(context.supportFragmentManager, ConfirmationCancelDialog::class.java.name)
                }
            }
        }
    }

    override fun setCancelEnabled(isEnabled: Boolean) {
        binding.cancelButton.isEnabled = isEnabled
    }

    /**
     * Each domain Point becomes a MapPoint, and the camera fits their bounds with 42 padding.
     */
    override fun fitCameraToPoints(points: List<Point>) {
        getMap()?.let { controller ->
            controller.fitBounds(MapPointBounds(points.map(::MapPoint)), padding = 42)
        }
    }

    override fun showLoading(isLoading: Boolean) {
        binding.startButton.setLoading(isLoading)
    }

    /**
     * Returning true consumes the back press; where to go is left to the presenter.
     */
    override fun onBackPressed(): Boolean {
        presenter.navigateToBookedJourney()
        return true
    }

    /**
     * Only the header's enabled flag changes, leaving its action and loading flags as they were.
     */
    override fun setCloseToAsset(isEnabled: Boolean) {
        bookingState = bookingState.copy(enabled = isEnabled)
    }

    private var advertisement by mutableStateOf<AdvertisementBannerUIData?>(value = null)

    // Once the state container is laid out, scrolls the slider back to its first stop.
    private fun updateSlider() {
        binding.stateContainer.onLayoutChange {
            onMapDetached()
            slideUp?.scrollToStop(0)
        }
    }

    /**
     * The camera always uses the default zoom level; only the animation flag comes from the
     * caller.
     */
    override fun moveCamera(mapPoint: MapPoint, animate: Boolean) {
        withMapController { map ->
            map.centerMapCameraAtPoint(
                point = mapPoint,
                zoom = MapZoomLevel.DEFAULT,
                animated = animate
            )
        }
    }

    /**
     * The header's enabled flag copies the start button's state at call time, so a later
     * setStartEnabled does not reach the header unless setCloseToAsset or another showJourney
     * follows.
     */
    override fun showJourney(journey: Journey2) {
        val asset = journey.asset
        bookingState = bookingState.copy(
            action = if (journey.asset.type.supportsToot()) {
                HeaderAction.TOOT
            } else {
                HeaderAction.NONE
            },
            enabled = binding.startButton.isEnabled,
        )

        // The asset type goes in the name view and the asset's name in the reference view.
        binding.assetName.text = journey.asset.type
        binding.assetReference.text = asset.name

        // The description under the name comes from a formatter resolved from the asset's
        // provider.
        val labelFormatter = journey.asset.provider.resolve()
        binding.assetAutonomy.text = labelFormatter.description(requireContext(), asset)

        binding.assetIcon.loadImageWithCallback(null)

        val priceText = journey.journeyState.priceFormatted
        // A null formatted price hides the cost view instead of showing an empty price.
        binding.assetCostView.setVisibleState(priceText != null)
        binding.assetCostView.priceText = priceText

        getMap()?.drawMarkers(journey.toItems())
    }

    override fun renderAdBanner(ad: AdvertisementBannerUIData?) {
        // The layout callback is registered before the banner state changes, so the layout pass
        // caused by the banner appearing or disappearing reaches it.
        updateSlider()
        advertisement = ad
    }

    override fun showRemainingTime(millis: Long) {
        // The destructuring order is seconds, minutes, hours. With hours 1 and minutes 5 the hours
        // string gets 1 and 5 and seconds are dropped; with hours 0, minutes 5 and seconds 30 the
        // minutes string gets 5 and 30.
        val (seconds, minutes, hours) = millis.formatDuration()

        if (hours.toInt() != 0) {
            binding.reservationTime.text = getString(
                R.string.movo_reservation_time_hours,
                hours,
                minutes
            )
        } else {
            binding.reservationTime.text = getString(
                R.string.movo_reservation_time_minutes,
                minutes,
                seconds
            )
        }
    }

    override fun showTimeoutDialog(onAcceptClicked: () -> Unit) {
        // Returns without showing anything when the fragment has no context.
        val context = this.context ?: return

        val titleResource = TextResource(R.string.movo_booked_expired_dialog_title)
        val descriptionResource = TextResource(R.string.movo_booked_expired_dialog_description)
        val acceptText = TextResource(R.string.movo_generic_error_booking_action)

        // Accepting dismisses the dialog before running the caller's callback.
        VerticalAlertDialog(
            context = context,
            imageResId = R.drawable.ic_movo_expired_booked,
            titleText = titleResource,
            descriptionText = descriptionResource,
            acceptButtonText = acceptText,
            acceptListener = { dialog ->
                dialog.dismiss()
                onAcceptClicked()
            },
            acceptButtonColor = R.color.default_action_primary
        ).show()
    }

    override fun showConnectionError() {
        GenericErrorDialog.showGenericError(requireContext())
    }

    override fun showTootLoading(isLoading: Boolean) {
        bookingState = bookingState.copy(loading = isLoading)
    }

    /**
     * The cancel action inside the reason dialog calls requestCancel; a null journey is passed
     * through to the dialog unchanged.
     */
    override fun showJourneyInfo(journey: Journey2?) {
        (activity as? AppCompatActivity)?.let { context ->
            context.runWhenResumed {
                context.runOnUiThread {
                    CancelReasonDialog(
                        onClickCancel = { presenter.requestCancel() },
                        journey = journey
                    ).show(
                        context.supportFragmentManager,
                        CancelReasonDialog::class.java.name
                    )
                }
            }
        }
    }

    /**
     * The error message appears as a whisper anchored to the state container.
     */
    override fun showTootError() {
        WhisperView.showWhisper(
            binding.stateContainer,
            WhisperViewContent(
                message = TextResource(R.string.movo_unsupported_error_title),
                whisperType = WhisperType.ERROR
            )
        )
    }

    /**
     * The button's enabled state and its label change together: enabled shows the start text,
     * disabled shows the approach-to-start text.
     */
    override fun setStartEnabled(isEnabled: Boolean) {
        binding.startButton.isEnabled = isEnabled

        val targetResource = when (isEnabled) {
            true -> R.string.movo_booked_start
            false -> R.string.movo_booked_approach_to_start
        }

        binding.startButton.setText(targetResource)
    }

    override fun drawWalkingRoute(route: String) {
        // An empty encoded route leaves nothing to decode, and hideMarkers is called instead of
        // drawing.
        if (route.isNotEmpty()) {
            // A non-empty route is decoded into one segment in the polyline colour and shown in
            // walking mode with 42 zoom padding.
            val routeSegment = RouteSegmentFactory.encodedRouteToSegment(
                encodedRoute = route,
                color = R.color.color_polyline
            )

            getMap()?.showNewRoutes(
                mode = RouteMode.WALKING,
                routes = listOf(routeSegment),
                withZoomPadding = 42
            )
        } else {
            getMap()?.hideMarkers()
        }
    }

    /**
     * Same whisper as showTootError, differing only in its message.
     */
    override fun showActionError() {
        WhisperView.showWhisper(
            binding.stateContainer,
            WhisperViewContent(
                message = TextResource(R.string.movo_action_error_title),
                whisperType = WhisperType.ERROR
            )
        )
    }
}
