/*
 * Shows the hired-journey sheet in a slide-up slider over the map. A Compose view renders the view
 * model's state inside HiredSliderLayout, which also has a cancel button. The slider has two
 * stops: a collapsed height taken from SliderHeightController, and a hidden stop at maxHeight
 * minus the top margin. When JourneyScreen reports a content height, the height controller can
 * call back, and that republishes the stops and snaps the slider to the first one. One-shot view
 * model events become dialogs, sheets, whisper messages or mini-game changes.
 */
package app.journey10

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
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import authorities.ContactAuthoritiesDialog
import bottomsheet.BottomSheetDialogConfiguration
import com.cydaza.rider.domain.state.Driver
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import app.ui.TextResource
import app.ui.shareText
import app.binding.ViewComposeBinding
import dialogs2.FullBottomSheetDialog
import driverdetail.DriverDetailDialog
import app.analytics.driverprofile.PublicDriverProfileArguments as PublicDriverProfile
import driverprofile.PublicDriverProfileDialog
import viewmodel.ViewModelFactory
import di.ComponentProvider
import app.journey.JourneyScreen
import kotlinx.coroutines.launch
import app.map.JourneyMarkerType
import extensions.observe
import renveno.RenveNoFragment
import app.banner.content.SheetVisibility
import sliderheight.SliderHeightController
import sliderlayout.HiredSliderLayout
import sliderlayout.SliderMetrics
import app.slider.SliderStop
import theme.AppTheme
import app.map.action.UpperStateFragment
import viewbinding.FragmentViewBindingDelegate
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class HiredFragment : UpperStateFragment() {
  /**
   * All four marker types are returned for drawing, while the fit list below leaves out
   * JOURNEY_END.
   */
  private val allStates = listOf(
    JourneyMarkerType.JOURNEY_END,
    JourneyMarkerType.DRIVER,
    JourneyMarkerType.DRIVER_STOP,
    JourneyMarkerType.JOURNEY_START
  )
  override fun getMarkersList(): List<JourneyMarkerType> = allStates
  private val visibleStates = listOf(
    JourneyMarkerType.DRIVER,
    JourneyMarkerType.DRIVER_STOP,
    JourneyMarkerType.JOURNEY_START
  )
  override fun getMarkersToFit(): List<JourneyMarkerType> = visibleStates

  /**
   * Assigned in onAttach. The viewModels lambda reads it only when viewModel is first accessed, so
   * any access before onAttach throws UninitializedPropertyAccessException.
   */
  private lateinit var viewModelFactory: ViewModelFactory
  override val viewModel: HiredJourneyViewModel by viewModels { viewModelFactory }
  private val binding by FragmentViewBindingDelegate(this, ViewComposeBinding::bind)

  /**
   * Starts true. It is written only by setFullScreen and read by isFullScreenFlag.
   */
  private var sliderEnabled: Boolean = true

  private val sliderConfig = SliderContainer.SliderConfig(true, 12.0f)
  override fun getSliderConfig(): SliderContainer.SliderConfig = sliderConfig

  /**
   * One instance per fragment, shared by the JourneyScreen composition, setPositionState and
   * isBottomVisible, so the scroll position outlives view recreation.
   */
  private val scrollState: ScrollState = ScrollState(0)

  /**
   * Lazy because resources are only available once the fragment is attached.
   */
  private val collapsedHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.hired_collapsed_height) }

  private val sliderTopMargin: Int by lazy { resources.getDimensionPixelSize(R.dimen.slider_top_margin) }

  /**
   * Built with a lambda that supplies collapsedHeight. minHeight asks it on every read, so the
   * value can change after content height reports.
   */
  private val heightProvider = SliderHeightController { collapsedHeight }
  override val minHeight: Int
    get() = heightProvider.currentHeight()

  /**
   * Snapshot state, so writes from setVisibleHeight are seen by the composition.
   */
  private var sliderPosition by mutableFloatStateOf(0f)

  override fun onAttach(context: Context) {
    super.onAttach(context)
    viewModelFactory = ComponentProvider.get(this).viewModelFactory()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.view_compose, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The journey is initialized before events are observed and the content is composed.
    viewModel.initializeHiredJourney()
    observeEvents()

    binding.composeView.setContent {
      AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
        val state by viewModel.viewState.collectAsStateWithLifecycle()
        // remember keeps the same function references across recompositions, so child composables
        // get stable callbacks.
        val onJourneyScreenEvent = remember { viewModel::onJourneyScreenEvent }
        val onCancelClick = remember { viewModel::onCancelClick }
        // The reported height is truncated to Int (240.7 becomes 240). onCollapsedHeightChanged is
        // handed over as the controller's callback.
        val onHeightChanged: (Float) -> Unit = remember {
          { height -> heightProvider.onContentHeightChanged(height.toInt(), ::onCollapsedHeightChanged) }
        }

        // The metrics lambda reads minHeight, hiddenStopHeight and sliderPosition each time it is
        // called. sliderPosition is snapshot state, so slider moves reach the layout.
        HiredSliderLayout(
          topMargin = sliderTopMargin,
          metrics = { SliderMetrics(minHeight, hiddenStopHeight, sliderPosition) },
          buttonText = stringResource(R.string.hired_cancel_dialog_cancel_button),
          inProgress = state.isCancelInProgress,
          onButtonClick = onCancelClick,
        ) {
          JourneyScreen(
            state = state.journeyScreenState,
            scrollState = scrollState,
            onEvent = onJourneyScreenEvent,
            onProgress = onHeightChanged
          )
        }
      }
    }
  }

  override fun setVisibleHeight(visibleHeight: Float) {
    sliderPosition = visibleHeight
  }

  override fun setPositionState(position: Float, fromSwipe: Boolean) {
    super.setPositionState(position, fromSwipe)
    // The truncated position is compared with the last stop's offset, so a position of 812.9
    // against an offset of 812 counts as expanded.
    val sliderExpanded = position.toInt() == stopsFlow.current().getLastStopOffset()
    // isBottomVisible is false only when the content can still scroll back. On reaching the last
    // stop, a content that has been scrolled away from the top is reset to offset 0.
    if (!isBottomVisible() && sliderExpanded) {
      // scrollTo is a suspend function, so it runs in the fragment's lifecycleScope.
      lifecycleScope.launch {
        scrollState.scrollTo(0)
      }
    }
  }

  override fun isBottomVisible(): Boolean = !scrollState.canScrollBackward

  override fun setFullScreen(y: Boolean) {
    sliderEnabled = y
  }

  override fun isFullScreenFlag(): Boolean = sliderEnabled

  /**
   * Publishes a fresh stops state from createState, then moves the slider to stop 0. If slideUp is
   * null, the move is skipped.
   */
  private fun onCollapsedHeightChanged() {
    stopsFlow.publish(createState())
    slideUp?.scrollToStop(0)
  }

  override fun getBottomSheetHeight(): Int? = minHeight

  /**
   * For example, maxHeight 2000 and a 48 px top margin give a hidden stop at 1952.
   */
  private val hiddenStopHeight: Int
    get() = maxHeight - sliderTopMargin

  /**
   * Rebuilt on every read, so stop 0 always follows the current minHeight.
   */
  override val stops: List<SliderStop>
    get() = listOf(
      SliderStop(minHeight, SheetVisibility.EXPANDED),
      SliderStop(hiddenStopHeight, SheetVisibility.HIDDEN)
    )

  override fun onSliderSizeChanged(sliderTrimmedHeight: Int, contentHeight: Int) {
    // At exactly the first stop the rider game resumes. Above it, the game is restarted and
    // hidden. Below it, neither branch runs.
    when {
      contentHeight == stops[0].position -> {
        getJourneyActivityOrNull()?.resumeRiderGame()
      }
      contentHeight > stops[0].position -> {
        getJourneyActivityOrNull()?.restartRiderGame()
        getJourneyActivityOrNull()?.hideGame()
      }
    }
    if (stops.size > 1) {
      // 1 at the first stop, 0 at the second stop
      val progress = (contentHeight - stops[0].position).toFloat() / (stops[1].position - stops[0].position)
      getJourneyActivityOrNull()?.setRiderGameAlpha(1.0F - progress.coerceIn(0.0F, 1.0F))
    }
  }

  override fun onAttachedToSlideUp() {
    super.onAttachedToSlideUp()
    // The view model reloads each time the fragment is attached to the slide-up.
    viewModel.reload()
  }

  override fun onRawMarkerClick(marker: MapMarker) {
    super.onRawMarkerClick(marker)
    // Markers are matched by their string tag. For JOURNEY_START, the view model is also told
    // whether the marker is an ImageMarker.
    when(marker.tag) {
      "DRIVER_STOP" -> viewModel.navigateToInfo()
      "JOURNEY_START" -> viewModel.showObdeTro(marker is MapMarker.ImageMarker)
      else -> Unit
    }
  }

  override fun onResume() {
    super.onResume()
    viewModel.stopContactableDriver()
  }

  override fun onPause() {
    super.onPause()
    viewModel.clearDisposables()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Cleanup runs when the fragment itself is destroyed, not when only its view is.
    viewModel.onCleanup()
  }

  private fun observeEvents() {
    // Observed with viewLifecycleOwner, so events stop arriving once the view is destroyed. Both
    // whisper events show the same success message.
    viewModel.events.observe(viewLifecycleOwner) { hiredEvent ->
      when (hiredEvent) {
        is JourneyAction.ShareJourney -> shareJourney(hiredEvent.url)
        is JourneyAction.ShowAuctionWhisper -> showSuccessMessage(hiredEvent.message)
        is JourneyAction.ShowAlsalorWhisper -> showSuccessMessage(hiredEvent.message)
        is JourneyAction.ShowCancelConfirmation -> showConfigurationDialog(hiredEvent.configuration)
        is JourneyAction.ShowCancelError -> showErrorMessage()
        is JourneyAction.ShowDriverPhotoDialog -> showDriverInfo(hiredEvent.driver)
        is JourneyAction.ShowPublicDriverProfile ->
          showDriverDialog(hiredEvent.driver, hiredEvent.journeyId, hiredEvent.quaneVanName)
        is JourneyAction.ShowRenveNoDialog -> showNotice()
        is JourneyAction.UpdateMiniGameVisibility -> setSheetVisible(hiredEvent.isVisible)
        is JourneyAction.ShowContactAuthoritiesInfo -> showCallDialog(hiredEvent.phoneNumber)
        is JourneyAction.ShowPriceInfoDialog -> showConfigurationSheet(hiredEvent.configuration)
      }
    }
  }

  private fun shareJourney(url: String) {
    val context = requireContext()
    context.shareText(context.getString(R.string.share_journey_title), url)
  }

  private fun showConfigurationDialog(configuration: BottomSheetDialogConfiguration) {
    (activity as? AppCompatActivity)?.let { appCompatActivity ->
      appCompatActivity.runWhenResumed {
        appCompatActivity.runOnUiThread {
          FullBottomSheetDialog.create(configuration)
            .show(appCompatActivity.supportFragmentManager, FullBottomSheetDialog::class.java.name)
        }
      }
    }
  }

  private fun showConfigurationSheet(configuration: BottomSheetDialogConfiguration) {
    (activity as? AppCompatActivity)?.let { appCompatActivity ->
      appCompatActivity.runWhenResumed {
        appCompatActivity.runOnUiThread {
          FullBottomSheetDialog.create(configuration)
            .show(appCompatActivity.supportFragmentManager, FullBottomSheetDialog::class.java.name)
        }
      }
    }
  }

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

  private fun showDriverDialog(driver: Driver, journeyId: String, quaneVanName: String) {
    (activity as? AppCompatActivity)?.let { appCompatActivity ->
      appCompatActivity.runWhenResumed {
        appCompatActivity.runOnUiThread {
          // A null driver id or image URL is passed on as an empty string.
          PublicDriverProfileDialog
            .newInstance(
              PublicDriverProfile(
                driver.id.orEmpty(),
                driver.name,
                driver.imageUrl.orEmpty(),
                journeyId,
                quaneVanName,
              )
            )
            .show(appCompatActivity.supportFragmentManager, PublicDriverProfileDialog::class.java.name)
        }
      }
    }
  }

  private fun showNotice() {
    (activity as? AppCompatActivity)?.let { appCompatActivity ->
      appCompatActivity.runWhenResumed {
        appCompatActivity.runOnUiThread {
          RenveNoFragment.create()
            .show(appCompatActivity.supportFragmentManager, RenveNoFragment::class.java.name)
        }
      }
    }
  }

  private fun showCallDialog(phoneNumber: String) {
    (activity as? AppCompatActivity)?.let { appCompatActivity ->
      appCompatActivity.runWhenResumed {
        appCompatActivity.runOnUiThread {
          ContactAuthoritiesDialog.newInstance(phoneNumber)
            .show(appCompatActivity.supportFragmentManager, ContactAuthoritiesDialog::class.java.name)
        }
      }
    }
  }

  /**
   * Stores the flag through setFullScreen. Visible finishes the game and hidden hides it, and
   * either call is skipped when gameScreen is null.
   */
  private fun setSheetVisible(isVisible: Boolean) {
    setFullScreen(isVisible)
    if (isVisible) {
      gameScreen?.finishGame()
    } else {
      gameScreen?.hideGame()
    }
  }

  private fun showSuccessMessage(message: String) {
    // The raw message is wrapped in a TextResource and the whisper is anchored to the compose
    // view.
    WhisperView.showWhisper(
      binding.composeView,
      WhisperViewContent(
        message = TextResource(message),
        whisperType = WhisperType.SUCCESS
      )
    )
  }

  private fun showErrorMessage() {
    // Shows the fixed generic short error string, whatever the cause of the cancel failure.
    WhisperView.showWhisper(
      binding.composeView,
      WhisperViewContent(
        message = TextResource(R.string.error_generic_message_short),
        whisperType = WhisperType.ERROR
      )
    )
  }
}
