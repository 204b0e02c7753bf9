/*
 * Runs the pickup stage of a journey inside a slide-up sheet over a map. It renders a Compose
 * JourneyScreen from the presenter's view state and turns presenter events into a share sheet,
 * dialogs and in-view messages. The sheet has two stops: an expanded stop whose height follows the
 * measured content through the slider height controller, and a hidden stop just under the top
 * margin. Presenter hooks come in pairs: start in onCreate with stop in onDestroy, and controller
 * release in onPause with a driver contact refresh in onResume.
 */
package app.journey.pickup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.getValue
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.presentation.utils.runWhenResumed as execute
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import app.binding.ViewComposeBinding
import dialogs2.FullBottomSheetDialog
import app.ui.pxToDpInt as toDpInt
import driverdetail.DriverDetailDialog
import app.analytics.driverprofile.PublicDriverProfileArguments
import driverprofile.PublicDriverProfileDialog
import effect.CollectEffect
import di.ComponentProvider
import viewmodel.ViewModelFactory
import app.journey.JourneyScreen
import kotlinx.coroutines.launch
import app.map.JourneyMarkerType
import authorities.ContactAuthoritiesDialog as PhoneDialog
import pickupmodel.PickupEvent
import renveno.RenveNoFragment
import app.banner.content.SheetVisibility
import sliderheight.SliderHeightController as SliderState
import app.map.action.UpperStateFragment
import app.slider.SliderStop
import theme.AppTheme
import app.ui.TextResource
import app.ui.shareText as shareImage
import viewbinding.ViewBindingProperty
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

internal class PickupFragment : UpperStateFragment() {

    /**
     * Bound to the view inflated from view_compose; its composeView hosts the Compose content and
     * anchors whisper messages.
     */
    private val binding by ViewBindingProperty(this, ViewComposeBinding::bind)

    /**
     * Reading this lateinit before onAttach assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModelFactory: ViewModelFactory
    override val viewModel by viewModels<JourneyPickupPresenter> { viewModelFactory }

    /**
     * Lazy because resources can only be read once the fragment is attached; the first read
     * happens inside the slider controller's lambda.
     */
    private val collapsedHeight by lazy { resources.getDimensionPixelSize(R.dimen.pickup_collapsed_height) }
    private val sliderTopMargin by lazy { resources.getDimensionPixelSize(R.dimen.slider_top_margin) }

    /**
     * Built at construction with a lambda, so collapsedHeight is resolved only when the controller
     * asks for it, not here.
     */
    private val sliderState = SliderState { collapsedHeight }

    /**
     * One config instance is returned by every getSliderConfig call.
     */
    private val sliderConfig = SliderContainer.SliderConfig(true, 12f)
    override fun getSliderConfig(): SliderContainer.SliderConfig = sliderConfig

    /**
     * A getter, so each read rebuilds both stops from the current minHeight and hiddenStop, which
     * change as content and layout are measured.
     */
    override val stops: List<SliderStop>
        get() = listOf(
            SliderStop(minHeight, SheetVisibility.EXPANDED),
            SliderStop(hiddenStop, SheetVisibility.HIDDEN)
        )

    /**
     * getMarkersList returns all four types, while getMarkersToFit uses the shorter list below,
     * which leaves out JOURNEY_START.
     */
    private val allStopTypes = listOf(
        JourneyMarkerType.JOURNEY_START,
        JourneyMarkerType.INTERMEDIATE_STOP,
        JourneyMarkerType.JOURNEY_END,
        JourneyMarkerType.DRIVER
    )

    private val visibleStopTypes = listOf(
        JourneyMarkerType.INTERMEDIATE_STOP,
        JourneyMarkerType.JOURNEY_END,
        JourneyMarkerType.DRIVER
    )

    /**
     * Recomputed on each read, e.g. maxHeight 2000 px and a margin of 120 px give a hidden stop at
     * 1880 px.
     */
    private val hiddenStop: Int
        get() = maxHeight - sliderTopMargin

    override fun getMarkersList(): List<JourneyMarkerType> = allStopTypes
    override fun getMarkersToFit(): List<JourneyMarkerType> = visibleStopTypes

    /**
     * The factory must be set before viewModel is first read. viewModels resolves lazily, and the
     * first read is in onCreate.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModelFactory = ComponentProvider.get(this).viewModelFactory()
    }

    /**
     * Not attached to the container here; the fragment manager adds the view, and binding binds it
     * afterwards.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.view_compose, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with onScreenStop in onDestroy, so a view created again does not start it twice.
        viewModel.onScreenStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        viewModel.onScreenStop()
    }

    override fun onPause() {
        super.onPause()
        viewModel.releaseControllers()
    }

    override fun onResume() {
        super.onResume()
        // Counterpart of releaseControllers in onPause, so the refresh runs on every resume.
        viewModel.refreshDriverContact()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeView.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Collection pauses while the lifecycle is below STARTED, so state updates are not
                // drawn while the fragment is in the background.
                val pickupState by viewModel.viewState.collectAsStateWithLifecycle()

                // Each event kind maps to one handler below; ConfigurationClick and
                // ConfigurationSheet both end in a FullBottomSheetDialog.
                CollectEffect(viewModel.events) { pickupEvent ->
                    when (pickupEvent) {
                        is PickupEvent.ShareJourney -> showShareSheet(pickupEvent.url)
                        is PickupEvent.Help -> showHelpDialog()
                        is PickupEvent.DriverClick -> showDriverDialog(pickupEvent.driver)
                        is PickupEvent.DriverChat -> showDriverChatDialog(
                            pickupEvent.driver,
                            pickupEvent.journeyId,
                            pickupEvent.quaneVanName
                        )
                        is PickupEvent.PhoneClick -> showPhoneDialog(pickupEvent.phoneNumber)
                        is PickupEvent.ConfigurationClick -> showConfigurationDialog(pickupEvent.configuration)
                        is PickupEvent.ConfigurationSheet -> showConfigurationSheet(pickupEvent.configuration)
                        is PickupEvent.Message -> showMessage(pickupEvent.res, pickupEvent.type)
                    }
                }

                // The bottom padding is the same pixel margin used by hiddenStop, converted to dp.
                // onProgress reports content height to the slider controller, which is handed
                // onCollapsedHeightChanged as its callback.
                JourneyScreen(
                    values = PaddingValues(bottom = sliderTopMargin.toDpInt().dp),
                    state = pickupState.journeyScreenState,
                    scrollState = scrollState,
                    onEvent = viewModel::onEvent,
                    onProgress = { sliderState.onContentHeightChanged(it.toInt(), ::onCollapsedHeightChanged) }
                )
            }
        }
    }

    /**
     * Same value as minHeight, so it follows the controller's current height.
     */
    override fun getBottomSheetHeight() = minHeight

    /**
     * Held by the fragment, so it survives recomposition and is shared by JourneyScreen,
     * isBottomVisible and setPositionState.
     */
    private val scrollState = ScrollState(0)

    /**
     * True when the content is scrolled to its top and cannot scroll back any further.
     */
    override fun isBottomVisible(): Boolean = !scrollState.canScrollBackward

    /**
     * Leaving the slide-up detaches the map and snaps the sheet back to stop 0.
     */
    override fun onDetachedFromSlideUp() {
        onMapDetached()
        slideUp?.scrollToStop(0)
    }

    override fun onAttachedToSlideUp() {
        super.onAttachedToSlideUp()
        // Reattaching to the slide-up is reported to the presenter as a close click.
        viewModel.onCloseClicked()
    }

    override val minHeight: Int
        get() = sliderState.currentHeight()

    /**
     * Same reset as on detach, so the sheet snaps to stop 0 and picks up the new minHeight.
     */
    private fun onCollapsedHeightChanged() {
        onMapDetached()
        slideUp?.scrollToStop(0)
    }

    override fun setPositionState(position: Float, fromSwipe: Boolean) {
        super.setPositionState(position, fromSwipe)
        // Once the sheet rests on its last stop, the content is scrolled back to the top
        val isHiddenStop = position.toInt() == stopsFlow.current().getLastStopOffset()
        if (!isBottomVisible() && isHiddenStop) {
            // scrollTo suspends, so it runs in lifecycleScope and is cancelled when the fragment
            // is destroyed.
            lifecycleScope.launch { scrollState.scrollTo(0) }
        }
    }

    private fun showShareSheet(shareUrl: String) {
        requireContext().run {
            // Called on the Context with the localized share title and the journey URL.
            shareImage(getString(R.string.share_journey_title), shareUrl)
        }
    }

    /**
     * When the host is not an AppCompatActivity, nothing is shown. The same pattern repeats in the
     * handlers below: runWhenResumed first, then the UI thread, with the dialog's class name as
     * its fragment tag.
     */
    private fun showHelpDialog() {
        (activity as? AppCompatActivity)?.let { hostActivity ->
            hostActivity.execute {
                hostActivity.runOnUiThread {
                    RenveNoFragment.create()
                        .show(hostActivity.supportFragmentManager, RenveNoFragment::class.java.name)
                }
            }
        }
    }

    private fun showDriverDialog(driver: Driver) {
        (activity as? AppCompatActivity)?.let { hostActivity ->
            hostActivity.execute {
                hostActivity.runOnUiThread {
                    // Only the driver's image URL and name are passed to the dialog.
                    DriverDetailDialog.newInstance(driver.imageUrl, driver.name).show(
                        hostActivity.supportFragmentManager,
                        DriverDetailDialog::class.java.name
                    )
                }
            }
        }
    }

    private fun showDriverChatDialog(driver: Driver, journeyId: String, quaneVanName: String) {
        (activity as? AppCompatActivity)?.let { hostActivity ->
            hostActivity.execute {
                hostActivity.runOnUiThread {
                    PublicDriverProfileDialog
                        .newInstance(
                            PublicDriverProfileArguments(
                                driver.id.orEmpty(),
                                driver.name,
                                driver.imageUrl.orEmpty(),
                                journeyId,
                                quaneVanName
                            )
                        )
                        .show(hostActivity.supportFragmentManager, PublicDriverProfileDialog::class.java.name)
                }
            }
        }
    }

    private fun showPhoneDialog(phoneNumber: String) {
        (activity as? AppCompatActivity)?.let { hostActivity ->
            hostActivity.execute {
                hostActivity.runOnUiThread {
                    // The dialog receives the phone number as given by the event.
                    PhoneDialog.newInstance(phoneNumber).show(
                        hostActivity.supportFragmentManager,
                        PhoneDialog::class.java.name
                    )
                }
            }
        }
    }

    private fun showConfigurationDialog(config: BottomSheetDialogConfiguration) {
        (activity as? AppCompatActivity)?.let { hostActivity ->
            hostActivity.execute {
                hostActivity.runOnUiThread {
                    // Same dialog and tag as showConfigurationSheet, so both event kinds look
                    // identical to the user.
                    FullBottomSheetDialog.create(config).show(
                        hostActivity.supportFragmentManager,
                        FullBottomSheetDialog::class.java.name
                    )
                }
            }
        }
    }

    private fun showConfigurationSheet(config: BottomSheetDialogConfiguration) {
        (activity as? AppCompatActivity)?.let { hostActivity ->
            hostActivity.execute {
                hostActivity.runOnUiThread {
                    // Mirrors showConfigurationDialog line for line.
                    FullBottomSheetDialog.create(config).show(
                        hostActivity.supportFragmentManager,
                        FullBottomSheetDialog::class.java.name
                    )
                }
            }
        }
    }

    private fun showMessage(@StringRes messageRes: Int, messageType: WhisperType) {
        // The string resource is resolved here, and the whisper is shown over composeView with the
        // given type.
        WhisperView.showWhisper(
            binding.composeView,
            WhisperViewContent(TextResource(getString(messageRes)), messageType)
        )
    }

    companion object
}
