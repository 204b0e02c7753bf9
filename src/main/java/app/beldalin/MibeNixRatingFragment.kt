/*
 * Hosts a ride-rating sheet inside a slide-up panel, and its presenter fills it through the view
 * methods with titles, reason tags, a price subtitle, a journey and an optional advertisement
 * banner. User actions on the rating widget go back to the presenter through the listener set up
 * in setupViews. The sheet's height and its single slider stop depend on whether the rating widget
 * is collapsed or expanded. Several view updates set a one-shot layout callback that hides the
 * keyboard and scrolls the slide-up to stop 0 after the next layout. The banner is held in Compose
 * state, so setting or clearing it recomposes the banner area.
 */
package app.beldalin

import android.content.Context
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import advertisement.AdvertisementBanner
import advertising.Advertisement as AdvertisementBannerUIData
import androidx.core.view.doOnNextLayout as onNextLayout
import app.base.BaseFragment
import app.banner.content.SheetVisibility
import viewbinding.ViewBindingProperty as FragmentViewBindingDelegate
import components.divider.Divider
import journeyui.Journey2
import app.journey.navigation.RegionSelectionView
import app.lifecycle2.InjectPresenter
import app.map.JourneyMarkerType
import app.presentation.asset.toItems as toMapItems
import app.slider.SliderStop
import app.ui.hideKeyboard
import app.ui.setVisibleState
import app.ui.show
import app.view.onGlobalLayout
import com.cydaza.rider.databinding.FragmentMibenixRatingBinding
import com.cydaza.rider.presentation.rating.RatingProcessView
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.solvovo.passenger.android.R
import dropoff.RatingLevel
import rating.RatingCallbacks
import rating.RatingFeedbackElementUI
import rating.RatingReasonElement
import theme.AppTheme

class MibeNixRatingFragment : BaseFragment(), MibeNixRatingView {

    @InjectPresenter
    override lateinit var presenter: MibeNixRatingPresenter

    override fun getLayoutRes() = R.layout.fragment_mibenix_rating

    val binding: FragmentMibenixRatingBinding by FragmentViewBindingDelegate(this, FragmentMibenixRatingBinding::bind)

    /**
     * Both the start and end markers are drawn, and through visibleSteps both are also fitted on
     * the map.
     */
    val journeySteps: List<JourneyMarkerType> = listOf(
            JourneyMarkerType.JOURNEY_START,
            JourneyMarkerType.JOURNEY_END
    )

    private val toolbarConfig = ToolbarConfiguration(ToolbarConfiguration.LeftIcon.FLOATING_CROSS, false)

    override fun getToolbarConfig() = toolbarConfig

    /**
     * Null means no banner, and the Compose content in setupViews then renders nothing; a non-null
     * value shows the banner between spacers, followed by a divider.
     */
    private val advertisementState = mutableStateOf<AdvertisementBannerUIData?>(null)

    /**
     * Read from maxHeight on every access; it is the limit used by adjustHeight and the peek of
     * the expanded slider stop.
     */
    val maxSheetHeight: Int
        get() = maxHeight

    val hostActivity: RegionSelectionView?
        get() = activity as? RegionSelectionView

    val visibleSteps: List<JourneyMarkerType> = journeySteps

    override fun getMarkersList() = journeySteps

    override fun getMarkersToFit() = visibleSteps

    /**
     * Runs body on a global layout pass only while the view is still attached, and clamps the
     * height first so body sees the final size. If the view is already null, no listener is
     * registered and body never runs.
     */
    override fun runWhenReady(body: () -> Unit) {
        view?.onGlobalLayout {
            if (view?.isAttachedToWindow == true) {
                adjustHeight()
                body()
            }
        }
    }

    // Collapses the slide-up once the root has been laid out again.
    fun attachBackground() {
        binding.asRatingRoot.onNextLayout {
            hideKeyboard()
            slideUp?.scrollToStop(0)
        }
    }

    /**
     * Clamps only downwards, so a shorter view keeps its height. For example, with maxSheetHeight
     * 800 and height 950, the layout height becomes 800. The !! requires a live view, which
     * runWhenReady checks before calling this.
     */
    fun adjustHeight() {
        view!!.run {
            if (height > maxSheetHeight) {
                // Assigning layoutParams back, instead of only mutating it, requests a new layout
                // so the clamp takes effect.
                layoutParams = layoutParams?.apply {
                    height = maxSheetHeight
                }
            }
        }
    }

    override fun showRatingSelected() {
        binding.run {
            // The root fills its parent here. The listener below collapses the slide-up on the
            // next layout of the rating view only.
            asRatingRoot.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            asRatingRoot.setBackgroundResource(R.color.default_background_base)
            ratingProcessView.setViewState(RatingProcessView.RatingState.EXPANDED)
            ratingProcessView.onNextLayout {
                hideKeyboard()
                slideUp?.scrollToStop(0)
            }
        }
    }

    /**
     * Sets the collapse callback once binding is done, so the first layout leaves the slide-up at
     * stop 0.
     */
    override fun onBind() {
        super.onBind()
        attachBackground()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = resolvePresenter() as MibeNixRatingPresenter
    }

    override fun setupViews() {
        super.setupViews()
        // Starting collapsed makes stops use the root's measured height as the first peek.
        binding.ratingProcessView.setViewState(RatingProcessView.RatingState.COLLAPSED)
        binding.ratingProcessView.setRatingListener(object : RatingCallbacks {
            override fun onOptionSelected(option: RatingLevel) {
                presenter.onRatingOptionSelected(option)
            }

            override fun onSubmit() {
                presenter.onRatingReasonsSubmitted(
                    binding.ratingProcessView.currentSelected,
                    binding.ratingProcessView.selectedItems.mapNotNull {
                        it as? RatingFeedbackElementUI
                    }
                )
            }

            override fun onClose() {
            }

            override fun onRetry() {
            }

        })
        binding.ratingProcessView.setPriceVisibility(false)
        binding.containerPrice.setOnClickListener {
            presenter.trackAssetShown()
        }
        binding.composeView.setContent {
            AppTheme(resources.getBoolean(R.bool.dark_theme_enabled)) {
                // Reading advertisementState.value inside the composable subscribes to it, so
                // showAdBanner and hideAdvertisement trigger recomposition.
                if (advertisementState.value != null) {
                    // remember keeps one function reference across recompositions instead of
                    // creating a new one each time.
                    val onAdvertisementClicked = remember { presenter::onAdBannerClicked }
                    Column(modifier = Modifier.fillMaxWidth()) {
                        Spacer(modifier = Modifier.height(16.dp))
                        AdvertisementBanner(
                            Modifier.padding(horizontal = 16.dp),
                            advertisementState.value!!,
                            onAdvertisementClicked
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Divider()
                    }
                }
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        binding.ratingProcessView.setSubmitButtonLoading(loading)
    }

    fun finishHost() {
        hostActivity?.clear()
    }

    fun handleBackPress(): Boolean = presenter.onBackPressed()

    override fun hideReactions() {
        binding.ratingProcessView.hideLeaveCommentButton()
    }

    /**
     * Sets the layout callback first because the banner changes the sheet's height; passing null
     * clears the banner just as hideAdvertisement does.
     */
    override fun showAdBanner(advertisement: AdvertisementBannerUIData?) {
        attachBackground()
        advertisementState.value = advertisement
    }

    fun hideAdvertisement() {
        attachBackground()
        advertisementState.value = null
    }

    override fun showJourney(journeyUI: Journey2) {
        getMap()?.drawMarkers(journeyUI.toMapItems()) {}
    }

    /**
     * Like the other visibility changes, this resizes the sheet, so the layout callback is set
     * before the change.
     */
    fun showPriceContainer() {
        attachBackground()
        binding.containerPrice.setVisibleState(true)
    }

    override fun hideSubtitle() {
        attachBackground()
        binding.containerPrice.setVisibleState(false)
    }

    override fun showSubtitle(price: String) {
        binding.apply {
            finalPriceValue.text = price
            containerPrice.show()
        }
    }

    override fun showReactionText(title: String, subtitle: String) {
        binding.ratingProcessView.setTitles(title, subtitle)
    }

    override fun showReasons(tagList: List<RatingReasonElement>) {
        binding.ratingProcessView.setTagList(tagList)
    }

    // Back to the faces alone: the reasons and the submit button hide with the full form.
    override fun hideRatingReasons() {
        binding.ratingProcessView.setViewState(RatingProcessView.RatingState.COLLAPSED)
    }

    /**
     * Computed on every read, so it follows the current rating state. Collapsed gives a stop at
     * the root's current height marked EXPANDED, and expanded gives a stop at maxSheetHeight
     * marked HIDDEN. For example, a collapsed root of 420 px yields SliderStop(420, EXPANDED). The
     * when must stay exhaustive because both vals are assigned only in its branches.
     */
    override val stops: List<SliderStop> get() {

        val peek: Int
        val statable: SheetVisibility
        when (binding.ratingProcessView.currentState) {
            RatingProcessView.RatingState.COLLAPSED -> {
                peek = binding.asRatingRoot.height
                statable = SheetVisibility.EXPANDED
            }
            RatingProcessView.RatingState.EXPANDED -> {
                peek = maxSheetHeight
                statable = SheetVisibility.HIDDEN
            }
        }
        return listOf(SliderStop(peek, statable))
    }

    /**
     * Notifies the presenter, then returns the base class's result, so the presenter's Boolean is
     * not used here, unlike in handleBackPress.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        return super.onBackPressed()
    }

}
