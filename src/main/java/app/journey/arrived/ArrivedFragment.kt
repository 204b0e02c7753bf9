/*
 * Hosts the screen shown once the driver has arrived, as Compose content inside a bottom slider
 * over the journey map. The view model drives it two ways: its view state feeds the Compose tree,
 * and its effects stream is routed through handleEvent to dialogs, sharing, error whispers and
 * mini-game visibility. Slider geometry comes from sliderState and a margin resource, and the
 * Compose layout reads it back through a metrics lambda. Lifecycle callbacks each report to a
 * view-model method, and onAttach must set the factory before anything reads viewModel.
 */
package app.journey.arrived

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import journey.ui.JourneyEvent
import app.journey.JourneyScreen
import app.map.JourneyMarkerType
import app.map.action.UpperStateFragment
import app.slider.SliderStop
import app.banner.content.SheetVisibility
import app.binding.ViewComposeBinding
import app.ui.TextResource
import app.ui.shareText
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import di.ComponentProvider
import viewmodel.ViewModelFactory
import viewbinding.FragmentViewBindingDelegate as ViewBindingProperty
import kotlinx.coroutines.launch
import extensions.observe
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent
import sliderlayout.HiredSliderLayout as CategoryBarPresenter
import sliderlayout.SliderMetrics as JourneyParams
import theme.AppTheme
import app.analytics.driverprofile.PublicDriverProfileArguments
import driverprofile.PublicDriverProfileDialog
import dialogs2.FullBottomSheetDialog
import bottomsheet.BottomSheetDialogConfiguration
import driverdetail.DriverDetailDialog
import authorities.ContactAuthoritiesDialog as CallDialog
import renveno.RenveNoFragment
import app.slider.state.SliderStateHolder

/**
 * Subclass of UpperStateFragment that supplies slider stops, marker lists and size callbacks to
 * the base class, and renders its own content with Compose.
 */
class ArrivedFragment : UpperStateFragment() {
    /**
     * Assigned in onAttach; the viewModels delegate is lazy, so reading viewModel before onAttach
     * would hit an uninitialised lateinit.
     */
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModel: ConfirmPickupViewModel by viewModels { viewModelFactory }

    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)

    /**
     * Read each time from sliderState, so stops and metrics follow whatever height the Compose
     * content last reported.
     */
    override val minHeight: Int
        get() = sliderState.currentHeight()

    override fun getSliderConfig(): SliderContainer.SliderConfig = SliderContainer.SliderConfig(true, 12f)

    /**
     * Two stops, built fresh on each read: the content height marked EXPANDED and peekOffset
     * marked HIDDEN.
     */
    override val stops: List<SliderStop>
        get() = listOf(SliderStop(minHeight, SheetVisibility.EXPANDED), SliderStop(peekOffset, SheetVisibility.HIDDEN))

    override fun getBottomSheetHeight(): Int? = minHeight

    override fun getMarkersList(): List<JourneyMarkerType> = listOf(
        JourneyMarkerType.JOURNEY_END,
        JourneyMarkerType.JOURNEY_START,
        JourneyMarkerType.DRIVER
    )

    /**
     * Camera fitting uses only the start and driver markers; the journey end marker is drawn but
     * not fitted.
     */
    override fun getMarkersToFit(): List<JourneyMarkerType> = listOf(
        JourneyMarkerType.JOURNEY_START,
        JourneyMarkerType.DRIVER
    )

    /**
     * Lazy because resources needs an attached fragment; the first read comes from sliderState or
     * composition, after attachment.
     */
    private val collapsedHeight: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.arrived_collapsed_height)
    }
    private val sliderTopMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.slider_top_margin)
    }

    /**
     * Recomputed from the base maxHeight on every read, e.g. maxHeight 2000 and margin 48 give
     * 1952.
     */
    private val peekOffset: Int
        get() = maxHeight - sliderTopMargin

    /**
     * Kept on the fragment rather than remembered in Compose so setPositionState and
     * isBottomVisible can read and move the same scroll position.
     */
    private val scrollState = ScrollState(initial = 0)

    /**
     * The lambda defers reading collapsedHeight until the holder asks for it, avoiding a resource
     * read at construction.
     */
    private val sliderState: SliderStateHolder = SliderStateHolder { collapsedHeight }

    /**
     * Compose state, so writes from setVisibleHeight recompose any layout that reads it through
     * the metrics lambda.
     */
    private var sheetHeight by mutableFloatStateOf(0F)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates a plain compose host layout; its ComposeView is reached later through binding.
        return inflater.inflate(R.layout.view_compose, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The three lifecycle hooks below each call one view-model method: destroy calls
        // onSearchTap, pause calls onSearchCancel, resume calls onMapReady.
        viewModel.onSearchTap()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onSearchCancel()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onMapReady()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.onViewCreated()

        // Content is set before effects are observed, so the compose view exists when an error
        // whisper is anchored to it.
        setupComposedViews()
        observeEvents()
    }

    private fun observeEvents() {
        // Observation is tied to viewLifecycleOwner, so events are only handled while the view
        // exists.
        viewModel.effects.observe(viewLifecycleOwner) { event ->
            handleEvent(event)
        }
    }

    override fun onRawMarkerClick(marker: MapMarker) {
        super.onRawMarkerClick(marker)
        // Only the marker tagged "JOURNEY_START" is forwarded, with whether it is currently an
        // image marker.
        if (marker.tag == "JOURNEY_START") {
            viewModel.onObdeTroMarkerChanged(marker is MapMarker.ImageMarker)
        }
    }

    private fun onCollapsedHeightChanged() {
        gameScreen?.hideGame()
        slideUp?.hide()
    }

    override fun setPositionState(position: Float, fromSwipe: Boolean) {
        super.setPositionState(position, fromSwipe)
        // The position is truncated before comparing, so 1951.7 against a last stop offset of 1952
        // does not count as expanded.
        val isExpanded = position.toInt() == stopsFlow.current().getLastStopOffset()
        // Once the slider reaches its top stop, bring the content back to its start
        if (!isBottomVisible() && isExpanded) {
            // scrollTo is a suspending call, so it runs in a coroutine on the fragment's lifecycle
            // scope.
            lifecycleScope.launch {
                scrollState.scrollTo(0)
            }
        }
    }

    override fun isBottomVisible(): Boolean {
        // True whenever the scroll position is at its start, including when the content does not
        // scroll at all.
        return !scrollState.canScrollBackward
    }

    override fun onSliderSizeChanged(sliderTrimmedHeight: Int, contentHeight: Int) {
        // Both size arguments are ignored; any size change just restores full opacity on the rider
        // game.
        getJourneyActivityOrNull()?.setRiderGameAlpha(1f)
    }

    override fun setVisibleHeight(visibleHeight: Float) {
        sheetHeight = visibleHeight
    }

    override fun updateFullScreenState() {
        // Does nothing unless the game view is visible. A finished game is dismissed at once;
        // otherwise the game starts and is dismissed after DELAY_START_JOURNEY_MS, 3000 ms.
        if (getRiderGameView()?.visibility == View.VISIBLE) {
            getJourneyActivityOrNull()?.hideGame(true)

            if (getRiderGameView()?.isGameOver() == true) {
                dismissSheet()
            } else {
                getRiderGameView()?.startGame()
                getJourneyActivityOrNull()?.postDelayed({
                    dismissSheet()
                }, DELAY_START_JOURNEY_MS)
            }
        }
    }

    fun dismissSheet() {
        // Hides the game screen and pauses the game view; either call is skipped if its target is
        // null.
        this@ArrivedFragment.gameScreen?.hideGame()
        this@ArrivedFragment.getRiderGameView()?.setPaused(true)
    }

    companion object {
        private const val DELAY_START_JOURNEY_MS = 3000L
    }

    private fun handleEvent(event: JourneyEvent) {
        // The when covers each listed event type; MeetingPointInfo is deliberately handled as no
        // action.
        when (event) {
            is JourneyEvent.ShareJourney -> shareJourney(event.url)
            is JourneyEvent.ShowCancelConfirmation -> showConfigurationDialog(event.configuration)
            is JourneyEvent.ShowCancelError -> showGenericError()
            is JourneyEvent.ShowRenveNoDialog -> showSupportDialog()
            is JourneyEvent.ShowDriverPhotoDialog -> showDriver(event.driver)
            is JourneyEvent.ShowPublicDriverProfile -> showDriverDetails(
                event.driver,
                event.journeyId,
                event.quaneVanName
            )

            is JourneyEvent.UpdateMiniGameVisibility -> setSliderVisible(event.isVisible)
            is JourneyEvent.ShowContactAuthoritiesInfo -> showCallDialog(event.phoneNumber)
            is JourneyEvent.ShowPriceInfoDialog -> showConfigurationAlert(event.configuration)
            is JourneyEvent.MeetingPointInfo -> Unit
        }
    }

    private fun shareJourney(url: String) {
        val context = requireContext()
        context.shareText(context.getString(R.string.share_journey_title), url)
    }

    fun setSliderVisible(isVisible: Boolean) {
        // Full-screen mode follows the flag, then the game is finished when shown and hidden
        // otherwise.
        setFullScreen(isVisible)

        if (isVisible) {
            gameScreen?.finishGame()
        } else {
            gameScreen?.hideGame()
        }
    }

    private fun showConfigurationDialog(configurationDialog: BottomSheetDialogConfiguration) {
        // Each dialog helper below follows this shape: nothing happens unless the activity is an
        // AppCompatActivity, the show goes through runWhenResumed and then runOnUiThread, and the
        // dialog is tagged with its class name in the support fragment manager.
        activity?.let { currentActivity ->
            if (currentActivity is AppCompatActivity) {
                currentActivity.runWhenResumed {
                    currentActivity.runOnUiThread {
                        FullBottomSheetDialog.create(configurationDialog)
                            .show(currentActivity.supportFragmentManager, FullBottomSheetDialog::class.java.name)
                    }
                }
            }
        }
    }

    /**
     * Same dialog type and tag as showConfigurationDialog; only the event that triggers it
     * differs.
     */
    private fun showConfigurationAlert(configuration: BottomSheetDialogConfiguration) {
        activity?.let { currentActivity ->
            if (currentActivity is AppCompatActivity) {
                currentActivity.runWhenResumed {
                    currentActivity.runOnUiThread {
                        FullBottomSheetDialog.create(configuration)
                            .show(currentActivity.supportFragmentManager, FullBottomSheetDialog::class.java.name)
                    }
                }
            }
        }
    }

    private fun showCallDialog(phoneNumber: String) {
        activity?.let { currentActivity ->
            if (currentActivity is AppCompatActivity) {
                currentActivity.runWhenResumed {
                    currentActivity.runOnUiThread {
                        CallDialog.newInstance(phoneNumber)
                            .show(currentActivity.supportFragmentManager, CallDialog::class.java.name)
                    }
                }
            }
        }
    }

    fun showDriver(driver: Driver) {
        activity?.let { currentActivity ->
            if (currentActivity is AppCompatActivity) {
                currentActivity.runWhenResumed {
                    currentActivity.runOnUiThread {
                        DriverDetailDialog.newInstance(driver.imageUrl, driver.name)
                            .show(currentActivity.supportFragmentManager, DriverDetailDialog::class.java.name)
                    }
                }
            }
        }
    }

    fun showDriverDetails(
        driver: Driver,
        journeyId: String,
        quaneVanName: String
    ) {
        activity?.let { currentActivity ->
            if (currentActivity is AppCompatActivity) {
                currentActivity.runWhenResumed {
                    currentActivity.runOnUiThread {
                        PublicDriverProfileDialog.newInstance(
                            PublicDriverProfileArguments(
                                driverId = driver.id.orEmpty(),
                                driverName = driver.name,
                                driverPhoto = driver.imageUrl.orEmpty(),
                                journeyId = journeyId,
                                rhCyveZo = quaneVanName
                            )
                        )
                            .show(
                                currentActivity.supportFragmentManager,
                                PublicDriverProfileDialog::class.java.name
                            )
                    }
                }
            }
        }
    }

    fun showSupportDialog() {
        activity?.let { currentActivity ->
            if (currentActivity is AppCompatActivity) {
                currentActivity.runWhenResumed {
                    currentActivity.runOnUiThread {
                        RenveNoFragment.create()
                            .show(currentActivity.supportFragmentManager, RenveNoFragment::class.java.name)
                    }
                }
            }
        }
    }

    private fun showGenericError() {
        // Shows a short generic error whisper anchored to the compose view, so it needs the view
        // to exist.
        WhisperView.showWhisper(
            binding.composeView,
            WhisperViewContent(
                TextResource(R.string.error_generic_message_short),
                WhisperType.ERROR
            )
        )
    }

    private fun setupComposedViews() {
        binding.composeView.setContent {
            // The dark theme choice comes from a boolean resource rather than from system
            // settings.
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Collection follows the lifecycle, so view state stops updating while the
                // fragment is below the started state.
                val rideState by viewModel.viewState.collectAsStateWithLifecycle()
                // Remembering the method references keeps the same callback instances across
                // recompositions, so children do not see changed lambdas.
                val onJourneyScreenEvent = remember { viewModel::onEvent }
                val onCancelClick = remember { viewModel::onConfirm }
                // Heights reported by the content are truncated to whole pixels and passed to
                // sliderState together with onCollapsedHeightChanged as the callback.
                val onBottomSheetHeightChanged = remember {
                    { height: Float ->
                        sliderState.updateHeight(height.toInt(), ::onCollapsedHeightChanged)
                    }
                }

                CategoryBarPresenter(
                    topMargin = sliderTopMargin,
                    metrics = { JourneyParams(minHeight, peekOffset, sheetHeight) },
                    buttonText = stringResource(R.string.hired_cancel_dialog_cancel_button),
                    inProgress = rideState.isCancelInProgress,
                    onButtonClick = onCancelClick
                ) {
                    JourneyScreen(
                        state = rideState.journeyScreenState,
                        scrollState = scrollState,
                        onEvent = onJourneyScreenEvent,
                        onProgress = onBottomSheetHeightChanged
                    )
                }
            }
        }
    }
}
