/*
 * Shows a paused journey as Compose content inside a slide-up sheet over a map, driven by
 * JourneyPausedViewModel. The view model's state is collected into JourneyScreen, and its one-off
 * effects are routed in observePausedEvents to dialogs or a text share. The sheet's two stops come
 * from minHeight, which heightProvider updates as the content reports its height, and
 * hiddenHeight. When that height changes, a new stop state is published and the slider returns to
 * the first stop. Journey tracking starts in onViewCreated and stops in onDestroy.
 */
package journey.paused

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.Dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import app.binding.ViewComposeBinding
import dialogs2.FullBottomSheetDialog
import app.ui.pxToDp
import driverdetail.DriverDetailDialog
import app.analytics.driverprofile.PublicDriverProfileArguments
import driverprofile.PublicDriverProfileDialog
import authorities.ContactAuthoritiesDialog as EmergencyCallDialog
import app.journey.state4.JourneyEffect
import extensions.observe as collectIn
import viewmodel.ViewModelFactory
import di.ComponentProvider.get as getComponent
import app.journey.JourneyScreen
import kotlinx.coroutines.launch
import app.map.JourneyMarkerType
import sliderheight.SliderHeightController as MeasuredHeight
import renveno.RenveNoFragment
import app.ui.shareText
import app.banner.content.SheetVisibility
import app.slider.SliderStop
import app.map.action.UpperStateFragment
import theme.AppTheme
import viewbinding.ViewBindingProperty

internal class PausedFragment : UpperStateFragment() {

    /**
     * Set in onAttach. The viewModels factory lambda reads it only when viewModel is first
     * accessed, so touching viewModel before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    private val sliderConfig = SliderContainer.SliderConfig(true, 12f)

    override val viewModel: JourneyPausedViewModel by viewModels { viewModelFactory }
    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)

    /**
     * All four marker types are listed for display, but only DRIVER is returned for fitting.
     */
    override fun getMarkersList(): List<JourneyMarkerType> = allowedStates
    override fun getMarkersToFit(): List<JourneyMarkerType> = driverStates
    override val minHeight: Int get() = heightProvider.currentHeight()
    override fun getSliderConfig() = sliderConfig

    /**
     * A getter, so each read rebuilds the list from the current minHeight and hiddenHeight. Index
     * 0 is the EXPANDED stop that onCollapsedHeightChanged scrolls to.
     */
    override val stops
        get() = listOf(
            SliderStop(minHeight, SheetVisibility.EXPANDED),
            SliderStop(hiddenHeight, SheetVisibility.HIDDEN),
        )

    override fun getBottomSheetHeight(): Int? = minHeight

    private val allowedStates =
        listOf(
            JourneyMarkerType.JOURNEY_END,
            JourneyMarkerType.JOURNEY_START,
            JourneyMarkerType.DRIVER,
            JourneyMarkerType.INTERMEDIATE_STOP,
        )

    private val driverStates =
        listOf(
            JourneyMarkerType.DRIVER,
        )

    private val scrollState = ScrollState(0)

    /**
     * Lazy because Fragment.resources needs an attached context; resolving these during
     * construction would throw IllegalStateException.
     */
    private val pausedCollapsedHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.paused_collapsed_height) }
    private val sliderTopMargin: Int by lazy { resources.getDimensionPixelSize(R.dimen.slider_top_margin) }

    /**
     * Example: with maxHeight 2000 and sliderTopMargin 48, the HIDDEN stop sits at 1952.
     */
    private val hiddenHeight: Int
        get() = maxHeight - sliderTopMargin

    /**
     * The collapsed height is passed as a lambda rather than a value, so the dimension lookup
     * waits until the controller calls it.
     */
    private val heightProvider = MeasuredHeight { pausedCollapsedHeight }

    /**
     * True only while the content is scrolled to its start, since it cannot scroll further back.
     */
    override fun isBottomVisible() = !scrollState.canScrollBackward

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = getComponent(this).viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_compose, container, false)

    /**
     * The content is reset only when it is scrolled away from its start and the slider's integer
     * position matches the last stop offset in the current stop state. A position of 1951.7
     * truncates to 1951 and would not match an offset of 1952.
     */
    override fun setPositionState(position: Float, fromSwipe: Boolean) {
        super.setPositionState(position, fromSwipe)
        val expandedState = stopsFlow.current().getLastStopOffset()
        // Once the slider rests on that stop, bring the content back to its top
        if (!isBottomVisible() && position.toInt() == expandedState) {
            // scrollTo suspends, so it runs in lifecycleScope; the launch is dropped if the
            // fragment is destroyed.
            lifecycleScope.launch { scrollState.scrollTo(0) }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with startJourneyTracking in onViewCreated.
        viewModel.stopTracking()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPaused()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshContactable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tracking starts before the effect collector and the content are set up.
        viewModel.startJourneyTracking()

        observePausedEvents()

        binding.composeView.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Collects only while the lifecycle is at least STARTED, so state is not pushed to
                // the content while it is stopped.
                val uiState by viewModel.viewState.collectAsStateWithLifecycle()

                // The bottom padding is sliderTopMargin converted from px to dp. onProgress
                // truncates the reported content height to Int and hands it to heightProvider
                // along with onCollapsedHeightChanged as a callback.
                JourneyScreen(
                    state = uiState.journeyScreenState,
                    onEvent = viewModel::handleEvent,
                    scrollState = scrollState,
                    values = PaddingValues(bottom = Dp(sliderTopMargin.toFloat().pxToDp())),
                    onProgress = { heightProvider.onContentHeightChanged(it.toInt(), ::onCollapsedHeightChanged) },
                )
            }
        }
    }

    private fun onCollapsedHeightChanged() {
        // Publishing comes first so that stop 0 already reflects the new minHeight when the slider
        // scrolls to it. The scroll is skipped when slideUp is null.
        stopsFlow.publish(createState())
        slideUp?.scrollToStop(0)
    }

    private fun observePausedEvents() {
        // Collected against this fragment; each effect is handled by exactly one helper below.
        viewModel.events.collectIn(this) { pausedEvent ->
            when (pausedEvent) {
                is JourneyEffect.ShowRenveNoDialog -> showAlert()
                is JourneyEffect.ShowDriverPhotoDialog -> showDriverInfo(pausedEvent.driver)
                is JourneyEffect.ShowPublicDriverProfile -> showDriverShare(pausedEvent.driver, pausedEvent.journeyId, pausedEvent.quaneVanName)
                is JourneyEffect.ShowPriceInfoDialog -> showConfigurationDialog(pausedEvent.configuration)
                is JourneyEffect.ShowContactAuthoritiesInfo -> showCallDialog(pausedEvent.phoneNumber)
                is JourneyEffect.ShareJourney -> shareJourney(pausedEvent.url)
            }
        }
    }

    /**
     * Like the other dialog helpers, this shows nothing if the host is not an AppCompatActivity.
     * The show is wrapped in runWhenResumed and then runOnUiThread. The class name is used as the
     * tag in supportFragmentManager.
     */
    private fun showDriverInfo(driver: Driver) {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                appCompatActivity.runOnUiThread {
                    DriverDetailDialog.newInstance(driver.imageUrl, driver.name)
                        .show(appCompatActivity.supportFragmentManager, DriverDetailDialog::class.java.name)
                }
            }
        }
    }

    private fun showDriverShare(driver: Driver, journeyId: String, quaneVanName: String) {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                appCompatActivity.runOnUiThread {
                    // A null driver id or image URL is passed on as an empty string.
                    PublicDriverProfileDialog.newInstance(
                        PublicDriverProfileArguments(
                            driver.id.orEmpty(),
                            driver.name,
                            driver.imageUrl.orEmpty(),
                            journeyId,
                            quaneVanName,
                        ),
                    ).show(appCompatActivity.supportFragmentManager, PublicDriverProfileDialog::class.java.name)
                }
            }
        }
    }

    private fun showAlert() {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                appCompatActivity.runOnUiThread {
                    RenveNoFragment.create().show(appCompatActivity.supportFragmentManager, RenveNoFragment::class.java.name)
                }
            }
        }
    }

    private fun showConfigurationDialog(configuration: BottomSheetDialogConfiguration) {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                appCompatActivity.runOnUiThread {
                    FullBottomSheetDialog.create(configuration).show(appCompatActivity.supportFragmentManager, FullBottomSheetDialog::class.java.name)
                }
            }
        }
    }

    private fun showCallDialog(phoneNumber: String) {
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.runWhenResumed {
                appCompatActivity.runOnUiThread {
                    EmergencyCallDialog.newInstance(phoneNumber).show(appCompatActivity.supportFragmentManager, EmergencyCallDialog::class.java.name)
                }
            }
        }
    }

    private fun shareJourney(url: String) {
        // requireContext throws if the fragment is no longer attached when the ShareJourney effect
        // arrives.
        with(requireContext()) {
            shareText(getString(R.string.share_journey_title), url)
        }
    }
}
