/*
 * Shows the screen for a running asset rental and is driven by its presenter. The presenter calls
 * the MibeNixView methods, which write either into view-binding widgets or into two Compose state
 * holders (trunkState, advertisementState). The two ComposeViews built in setupViews read those
 * holders. setViewState switches between the preparation layout with hints and the journey layout,
 * then draws markers, binds the asset and centres the map. Countdown text waits for any running
 * transition on dataContainer, and content changes call updateSliderPosition so the slider returns
 * to its first stop.
 */
package mibenix.running

import android.animation.LayoutTransition
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import advertising.Advertisement
import advertisement.AdvertisementBanner
import assetui.Asset2 as Asset
import app.asset.AssetTypes
import app.base.BaseFragment
import app.binding.AdviceBinding
import app.binding.TripAssetBinding
import app.header.HeaderAction
import app.header.HeaderState
import app.header.headerView
import journeyui.Journey2 as Journey
import app.journey2.TransitionError
import app.lifecycle2.InjectPresenter
import app.map.MapPoint
import app.map.MapZoomLevel
import app.presentation.asset.GenericErrorDialog
import app.presentation.asset.formatDuration
import app.presentation.asset.toItems
import app.slider.SliderStop
import app.ui.ImageSource
import app.ui.TextResource
import app.ui.disable
import app.ui.enable
import app.ui.hide
import app.ui.loadImageWithCallback
import app.ui.show
import app.view.onGlobalLayout
import views.onLayoutChange
import viewbinding.ViewBindingProperty
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import com.cydaza.movo.domain.configuration.AssetHint
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import dialogs2.DynamicBottomSheetFragment
import dialogs2.VerticalAlertDialog
import theme.AppTheme
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class MibeNixRunningFragment :
    BaseFragment(),
    MibeNixView {
    /**
     * Also assigned in onAttach from resolvePresenter(); the `as` cast there throws
     * ClassCastException if that presenter is of another type.
     */
    @InjectPresenter
    override lateinit var presenter: MibeNixPresenter

    /**
     * Measured on first read and then cached, so bottomOffset keeps reporting the first height
     * even if the fragment later grows; stops, by contrast, measures again on every read.
     */
    private val contentHeight by lazy { getFragmentHeight() }
    /**
     * Returned as is by getToolbarConfig.
     */
    private var toolbarState = ToolbarConfiguration(ToolbarConfiguration.LeftIcon.NONE, false)
    /**
     * Null makes the banner composable emit nothing; showAdvertisement writes it and the ad
     * ComposeView recomposes.
     */
    private val advertisementState = mutableStateOf<Advertisement?>(null)

    private val layoutId: Int = R.layout.fragment_asset_sharing_running

    val binding: TripAssetBinding by ViewBindingProperty(this, TripAssetBinding::bind)

    private val sliderConfig = SliderContainer.SliderConfig(false, 12f)

    /**
     * Single header state shared by setLoading, setViewState, showPauseControls and resetControls;
     * each replaces it with a copy changing one field, so the other fields survive and the header
     * recomposes.
     */
    private val trunkState = mutableStateOf(HeaderState())
    /**
     * Reference to the last banner opened by showBanner, cleared when its accept button is
     * pressed.
     */
    private var actionBanner: VerticalAlertDialog? = null

    override fun onViewsReady() {
        super.onViewsReady()
        // Fragment root may be null here, in which case no layout callback is registered.
        view?.onGlobalLayout(::updateSliderPosition)
    }

    override fun setupViews() {
        super.setupViews()
        binding.finishButton.setOnClickListener { presenter.openJourneyDetails() }
        binding.pauseButton.setOnClickListener { presenter.openSettings() }
        binding.headContainer.setContent {
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // The title is replaced with running_title on every composition, so any title
                // stored in trunkState is never shown.
                headerView(
                    onClick = presenter::onOpenTrunkRequested,
                    headerState = trunkState.value.copy(
                        title = getString(R.string.running_title),
                    ),
                )
            }
        }
        binding.adComposeView.setContent {
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Reading the state value inside the composition is what ties recomposition to
                // showAdvertisement.
                advertisementState.value?.let { advertisement ->
                    AdvertisementBanner(
                        modifier = Modifier.padding(top = 8.dp),
                        advertisement = advertisement,
                        onClick = presenter::showAdvertisement,
                    )
                }
            }
        }
    }

    override fun hideOutOfAreaTip() {
        binding.outOfAreaLine.hide()
    }

    override fun showTip(tip: TextResource) {
        // Text is written before the line is shown, so it never appears with stale text.
        binding.outOfAreaDescription.text = tip.asString(context)
        binding.outOfAreaLine.show()
    }

    override fun showUnlockedHint(hint: AssetHint) {
        // Each call appends one more advice row; rows pile up until showPreparationScreen clears
        // hintList.
        val inflatedView = AdviceBinding.inflate(LayoutInflater.from(requireActivity()))
        inflatedView.adviseTitle.text = hint.title
        inflatedView.adviseDescription.text = hint.subtitle
        inflatedView.adviseImage.loadImageWithCallback(imageUrl = hint.iconUrl)
        binding.hintList.addView(inflatedView.root)
    }

    override fun showPreparationScreen() {
        binding.hintList.removeAllViews()
    }

    override fun updatePreparationCountdown(currentTime: Long) {
        // Deferred so the time text is not rewritten while dataContainer animates;
        // updateRunningCountdown does the same.
        binding.dataContainer.runAfterTransition { showElapsedTime(currentTime) }
    }

    override fun onBackPressed(): Boolean {
        presenter.onNavigateBack()
        // Returning true marks the back press as handled; the presenter decides where to navigate.
        return true
    }

    // Runs the block right away, or once the running layout transition has ended.
    fun ViewGroup.runAfterTransition(block: () -> Unit) {
        if (!layoutTransition.isRunning) {
            block()
            return
        }

        // Each deferred call adds its own listener, so if two updates arrive during one
        // transition, both blocks run at the first endTransition, in the order they were added.
        layoutTransition.addTransitionListener(
            object : LayoutTransition.TransitionListener {
                override fun endTransition(
                    transition: LayoutTransition?,
                    container: ViewGroup?,
                    view: View?,
                    transitionType: Int,
                ) {
                    block()
                    // Self-removal makes the listener one-shot; without it the block would run
                    // again on every later transition of this container.
                    layoutTransition.removeTransitionListener(this)
                }

                override fun startTransition(
                    transition: LayoutTransition?,
                    container: ViewGroup?,
                    view: View?,
                    transitionType: Int,
                ) = Unit
            },
        )
    }

    /**
     * Cached height from contentHeight.
     */
    override fun bottomOffset() = contentHeight

    override fun showAdvertisement(advertisement: Advertisement?) {
        // The slider callback is registered before the banner state changes, so the relayout the
        // new banner causes can drive it.
        updateSliderPosition()
        advertisementState.value = advertisement
    }

    fun showJourneyStartState() {
        // Active state uses the preparation title and shows the hint list.
        binding.timeTitle.setText(R.string.running_preparation_free_time_title)
        binding.hintList.show()
        updateSliderPosition()
    }

    override fun getSliderConfig() = sliderConfig

    fun showTripStartState() {
        // Paused state uses the journey-time title and hides the hint list.
        binding.timeTitle.setText(R.string.running_journey_time_title)
        binding.hintList.hide()
        updateSliderPosition()
    }

    /**
     * One stop at the fragment's current height, measured again on each read.
     */
    override val stops get() = listOf(
        SliderStop(
            position = getFragmentHeight(),
        ),
    )

    fun showElapsedTime(currentTime: Long) {
        // formatDuration yields a triple read as seconds, minutes, hours. With hours 0, minutes 5,
        // seconds 30, the else branch formats running_time_minutes with 5 and 30. Any non-zero
        // hours instead shows hours and minutes, and seconds are dropped.
        val (seconds, minutes, hours) = currentTime.formatDuration()
        if (hours.toInt() != 0) {
            binding.timeValue.text = getString(R.string.running_time_hours, hours, minutes)
        } else {
            binding.timeValue.text = getString(R.string.running_time_minutes, minutes, seconds)
        }
    }

    override fun showErrorDialog() {
        GenericErrorDialog.showGenericError(requireContext())
    }

    override fun setLoading(isLoading: Boolean) {
        // Touches only the header's loading flag.
        trunkState.value = trunkState.value.copy(loading = isLoading)
    }

    override fun setViewState(viewState: JourneyUiState) {
        // Empty changes neither title nor hint list, yet its journeyUi is still handled below.
        when (viewState) {
            is JourneyUiState.Active -> {
                showJourneyStartState()
            }

            is JourneyUiState.Paused -> {
                showTripStartState()
            }

            is JourneyUiState.Empty -> {
            }
        }
        // A null journeyUi leaves markers, asset text, map and header action untouched.
        viewState.journeyUi?.let {
            showJourney(it)
            bindAsset(it.asset)
            // Without a point the camera stays where it was.
            it.asset.point?.let { point -> centerMapToPosition(MapPoint(point)) }
            // The header shows the TRUNK action only for asset types AssetTypes.isTrunk accepts;
            // every other type gets NONE.
            trunkState.value = trunkState.value.copy(
                action = if (AssetTypes.isTrunk(it.asset.type)) {
                    HeaderAction.TRUNK
                } else {
                    HeaderAction.NONE
                },
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = resolvePresenter() as MibeNixPresenter
    }

    private fun showMarkers(markers: Collection<MapMarker>) {
        // No markers are drawn while getMap() returns null; the completion callback is empty.
        getMap()?.drawMarkers(markers) {}
    }

    override fun showPauseControls() {
        // Reversed field by field in resetControls: finish re-enabled, pause loading cleared,
        // header enabled.
        binding.finishButton.disable()
        binding.pauseButton.setLoading(loading = true)
        trunkState.value = trunkState.value.copy(enabled = false)
    }

    override fun centerMapToPosition(mapPoint: MapPoint, animated: Boolean) {
        runOnMap { map ->
            map.centerMapCameraAtPoint(
                point = mapPoint,
                zoom = MapZoomLevel.DEFAULT,
                animated = animated,
            )
        }
    }

    override fun showTrunkError() {
        // Error message anchored to the header container, where the trunk action lives.
        WhisperView.showWhisper(
            show = binding.headContainer,
            content = WhisperViewContent(TextResource(R.string.movo_action_error_title), WhisperType.ERROR),
        )
    }

    override fun resetControls() {
        binding.finishButton.enable()
        trunkState.value = trunkState.value.copy(enabled = true)
        binding.pauseButton.setLoading(loading = false)
    }

    override fun updateRunningCountdown(currentTime: Long) {
        binding.dataContainer.runAfterTransition { showElapsedTime(currentTime) }
    }

    override fun getLayoutRes() = layoutId

    override fun getToolbarConfig() = toolbarState

    override fun showBanner(image: String?, title: String?, subtitle: String?, actionText: String?) {
        // Without a context no dialog is built. A null title or actionText passes null, while a
        // null subtitle becomes an empty description.
        context?.let { context ->
            actionBanner = VerticalAlertDialog(
                context = context,
                imageResUrl = image,
                titleText = title?.let { TextResource(it) },
                descriptionText = TextResource(subtitle.orEmpty()),
                acceptButtonText = actionText?.let { TextResource(it) },
                acceptListener = { actionDialog ->
                    actionBanner = null
                    actionDialog.dismiss()
                },
                acceptButtonColor = R.color.default_action_primary,
                cancelable = true,
            ).apply {
                show()
            }
        }
    }

    override fun showTransitionErrorDialog(transitionError: TransitionError) {
        // Finishing anyway hands the same transitionError back to presenter.stopJourney.
        val stopJourneyAction = BottomSheetDynamicOptionItem(
            text = getString(R.string.dismissible_error_action_finish_anyway),
            onClicked = {
                presenter.stopJourney(transitionError)
            },
        )

        // Cancel routes to presenter.showJourneyStopped.
        val cancelAction = BottomSheetDynamicOptionItem(
            text = getString(R.string.dismissable_error_action_cancel),
            onClicked = {
                presenter.showJourneyStopped()
            },
        )

        // A null subtitle becomes an empty description, and an image URL, if present, is wrapped
        // as a URL source.
        val dismissableConfig = BottomSheetDialogConfiguration(
            title = transitionError.title,
            description = transitionError.subtitle.orEmpty(),
            image = transitionError.image?.let { ImageSource.UrlSource(it) },
            actions = listOf(stopJourneyAction, cancelAction),
        )

        (activity as? AppCompatActivity)?.let { activity ->
            activity.runWhenResumed {
                // Nothing is shown when the host is not an AppCompatActivity; otherwise the sheet
                // goes on the activity's support fragment manager from the UI thread, tagged with
                // its class name.
                activity.runOnUiThread {
                    DynamicBottomSheetFragment.newInstance(dismissableConfig).show(
                        activity.supportFragmentManager,
                        DynamicBottomSheetFragment::class.java.name,
                    )
                }
            }
        }
    }

    private fun updateSliderPosition() {
        // The callback detaches the map first, then scrolls to stop 0, the single stop from stops;
        // a null slideUp skips the scroll.
        binding.rootContainer.onLayoutChange {
            onMapDetached()
            slideUp?.scrollToStop(0)
        }
    }

    /**
     * Markers come from journey.toItems().
     */
    private fun showJourney(journey: Journey) = showMarkers(journey.toItems())
    private fun bindAsset(asset: Asset) {
        // The name field shows the asset type and the description shows the provider name.
        binding.assetName.text = asset.type
        binding.assetDescription.text = asset.provider.name
        // Image load is started with a null URL.
        binding.assetImage.loadImageWithCallback(imageUrl = null)
    }
}
