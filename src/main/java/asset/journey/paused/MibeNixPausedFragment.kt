/*
 * Shows a paused shared-asset journey in a slide-up sheet, with the asset's details, the elapsed
 * time, a composed header, an optional ad banner, and finish and resume buttons. The fragment is a
 * passive view: button taps go to JourneyPausedPresenter, and the presenter pushes state back
 * through the JourneyPausedView methods. The Compose header and ad read titleState and
 * advertisementState, so assigning those values recomposes them. Several paths wait for a global
 * layout, then detach the map and scroll the slider to stop 0, so the sheet fits its new content.
 * The presenter is assigned in onAttach, and every listener and callback here relies on it.
 */
package asset.journey.paused

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import advertising.Advertisement
import advertisement.AdvertisementBanner
import assetui.Asset2 as Asset
import base.BaseFragment
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import app.binding.AssetInfoBinding
import dialogs2.DynamicBottomSheetFragment
import dialogs2.VerticalAlertDialog
import app.header.HeaderState
import app.header.headerView
import app.lifecycle2.InjectPresenter
import journeyui.Journey2 as JourneyUI
import app.map.JourneyMarkerType
import app.presentation.asset.formatDuration
import app.presentation.asset.GenericErrorDialog
import app.presentation.asset.toItems
import theme.AppTheme
import app.journey2.TransitionError
import app.ui.ImageSource
import app.ui.TextResource
import app.ui.disable
import app.ui.enable
import app.ui.loadImageWithCallback
import app.ui.setVisibleState
import viewbinding.ViewBindingProperty
import app.view.onGlobalLayout

class MibeNixPausedFragment : BaseFragment(),
    JourneyPausedView {

    override fun getLayoutId(): Int = R.layout.fragment_asset_sharing_paused

    val binding by ViewBindingProperty(this, AssetInfoBinding::bind)

    private val sliderConfig = SliderContainer.SliderConfig(false, 12f)
    override fun getSliderConfig() = sliderConfig
    val defaultJourneySteps = listOf(
        JourneyMarkerType.JOURNEY_START,
        JourneyMarkerType.JOURNEY_END,
    )
    /**
     * Refers to the same list as defaultJourneySteps: start and end markers only.
     */
    val journeySteps = defaultJourneySteps

    private val toolbarConfig = ToolbarConfiguration(
        leftConfig = ToolbarConfiguration.LeftIcon.NONE,
    )

    /**
     * Only read by the stateHeader composition, which always replaces its title with the paused
     * title string.
     */
    private val titleState = mutableStateOf(HeaderState())
    private val titleData get() = titleState.value

    /**
     * Null means no ad: the ad composition returns early and draws nothing.
     */
    private val advertisementState = mutableStateOf<Advertisement?>(null)
    private val advertisement get() = advertisementState.value

    /**
     * Registers a one-off callback on the content view, so the detach and scroll happen only after
     * the next layout has measured the new content.
     */
    private fun updateSlider() {
        binding.content.onGlobalLayout {
            onMapDetached()
            slideUp?.scrollToStop(0)
        }
    }

    /**
     * Holds the banner dialog from showBanner until its accept button clears it.
     */
    private var currentMessage: VerticalAlertDialog? = null

    @InjectPresenter
    override lateinit var presenter: JourneyPausedPresenter

    /**
     * Uses the same detach-and-scroll-after-layout step as updateSlider, but waits for a layout of
     * the finish button, whose visibility change alters the sheet height.
     */
    override fun setBannerVisible(visible: Boolean) {
        binding.finishButton.onGlobalLayout {
            onMapDetached()
            slideUp?.scrollToStop(0)
        }
        binding.finishButton.setVisibleState(visible)
    }

    /**
     * Always returns true, so the back press is consumed here and the presenter decides what
     * happens.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return true
    }

    override fun onViewReady() {
        super.onViewReady()
        // The slider is recalculated after the view's first global layout.
        view?.let {
            // Two stages: the root view's layout callback calls updateSlider, which then waits for
            // a further layout of the content view before scrolling.
            it.onGlobalLayout(::updateSlider)
        }
    }

    fun showMarkers(markers: Collection<MapMarker>) {
        getMap()?.drawMarkers(markers) { }
    }


    override fun showTransitionError(transitionError: TransitionError) {
        val image = transitionError.image
        val title = transitionError.title
        val subtitle = transitionError.subtitle

        // Both handlers ignore the option text and only tell the presenter which choice was made.
        fun onErrorActionFinish(option: String) {
            presenter.acceptDismissibleError(transitionError)
        }

        fun onErrorActionCancel(option: String) {
            presenter.onDismissibleErrorCancelled()
        }

        val options = listOf(
            BottomSheetDynamicOptionItem(
                text = getString(R.string.dismissible_error_action_finish_anyway),
                onClicked = ::onErrorActionFinish
            ),
            BottomSheetDynamicOptionItem(
                text = getString(R.string.dismissable_error_action_cancel),
                onClicked = ::onErrorActionCancel
            )

        )

        // A null image URL leaves the sheet without an image.
        val imageSource = image?.let { ImageSource.UrlSource(it) }

        val configuration = BottomSheetDialogConfiguration(
            title = title,
            description = subtitle.orEmpty(),
            image = imageSource,
            actions = options
        )

        // Shows nothing when the host is not an AppCompatActivity. Otherwise it waits until the
        // activity is resumed, posts to the UI thread, and tags the sheet with the class name.
        val activity = activity
        if (activity is AppCompatActivity) {
            activity.runWhenResumed {
                activity.runOnUiThread {
                    val dialog = DynamicBottomSheetFragment.newInstance(configuration)
                    dialog.show(
                        activity.supportFragmentManager,
                        DynamicBottomSheetFragment::class.java.name

                    )
                }
            }
        }
    }

    /**
     * The asset type fills the name field and the provider's name fills the description. The image
     * loader is given no URL.
     */
    override fun showAsset(asset: Asset) {
        binding.assetName.text = asset.type
        binding.assetDescription.text = asset.provider.name
        binding.assetImage.loadImageWithCallback(imageUrl = null)
    }

    override fun setupViews() {
        super.setupViews()
        with(binding) {
            finishButton.setOnClickListener {
                presenter.onFinishTapped()
            }
            resumeButton.setOnClickListener {
                presenter.onResumeTapped()
            }
            stateHeader.setContent {
                AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    headerView(
                        headerState = titleData.copy(
                            title = getString(R.string.movo_paused_title),
                        ),
                    )
                }
            }
            adComposeView.setContent {
                AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                    // remember keeps one function reference across recompositions, so the banner
                    // receives the same onClick each time.
                    val onAdvertisementClick = remember {
                        presenter::showAdBanner
                    }
                    AdvertisementBanner(
                        modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 16.dp),
                        advertisement = advertisement ?: return@AppTheme,
                        onClick = onAdvertisementClick,
                    )
                }
            }
        }
    }

    override fun showAdvertisement(advertisement: Advertisement?) {
        // Registering the layout callback before the state changes means it runs on the layout
        // that follows recomposition with the new ad.
        updateSlider()
        advertisementState.value = advertisement
    }

    /**
     * formatDuration is destructured as seconds, minutes, then hours. For example, an hours text
     * of "01" selects the hours-and-minutes string, while "00" or "0" parses to 0 and selects
     * minutes-and-seconds. toInt throws if the hours text is not numeric.
     */
    override fun showElapsedTime(time: Long) {
        val (secondsText, minutesText, hoursText) = time.formatDuration()
        if (hoursText.toInt() != 0) {
            binding.timeDescription.text = getString(R.string.movo_reservation_time_hours, hoursText, minutesText)
        } else {
            binding.timeDescription.text =
                getString(R.string.movo_reservation_time_minutes, minutesText, secondsText)
        }
    }

    override fun showErrorState() = GenericErrorDialog.showGenericError(requireContext())

    /** The sheet has no skeleton: its views show from the start. */
    override fun hideSkeleton() = Unit


    override fun showJourney(journeyUI: JourneyUI) {
        showMarkers(journeyUI.toItems())
    }

    /**
     * While loading, finish is disabled and resume shows its loading state. hideLoading reverses
     * both steps.
     */
    override fun showLoading() = with(binding) {
        finishButton.disable()
        resumeButton.setLoading(true)
    }

    /**
     * Writes the time title view, not the composed header.
     */
    override fun setTitle(title: String) {
        binding.timeTitle.text = title
    }

    override fun hideLoading() = with(binding) {
        finishButton.enable()
        resumeButton.setLoading(false)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if createPresenter returns a different presenter
        // type.
        presenter = createPresenter() as JourneyPausedPresenter
    }

    override fun getToolbarConfig() = toolbarConfig

    /**
     * Does nothing when the fragment has no context. Null texts become empty strings, while the
     * image is passed through as-is. The dialog can be cancelled, and its accept button routes to
     * onMessageDismissed.
     */
    override fun showBanner(image: String?, title: String?, subtitle: String?, actionText: String?) {
        context?.let {
            val resImage = image
            val resTitle = TextResource(title.orEmpty())
            val resSubtitle = TextResource(subtitle.orEmpty())
            val resAction = TextResource(actionText.orEmpty())
            currentMessage = VerticalAlertDialog(
                context = it,
                imageResUrl = resImage,
                titleText = resTitle,
                descriptionText = resSubtitle,
                acceptButtonText = resAction,
                acceptListener = ::onMessageDismissed,
                acceptButtonColor = R.color.default_action_primary,
                cancelable = true,
            )
            currentMessage?.show()
        }
    }

    /**
     * Clears the stored reference before dismissing, so currentMessage no longer points at a
     * closed dialog.
     */
    private fun onMessageDismissed(dialog: VerticalAlertDialog) {
        currentMessage = null
        dialog.dismiss()
    }
}
