/*
 * Runs the post-trip drop-off screen inside a slide-up sheet: a classic rating view plus a Compose
 * section for payment, price and advertisement. Rating callbacks and Compose clicks go to the
 * presenter, and the presenter calls back through the view methods here. bindState turns the
 * journey state into uiState, which the Compose content reads. The sheet's single stop depends on
 * the rating view's state, and several layout callbacks scroll the slider back to stop 0 once the
 * content height changes.
 */
package dropoff

import advertisement.Advertisement
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.IntSize
import app.banner.content.BannerViewContent
import app.banner.content.SheetVisibility
import app.dropoff.DropOffContent
import app.dropoff.DropOffState
import app.journey.state3.QuaneVan
import app.lifecycle2.InjectPresenter
import app.map.JourneyMarkerType
import app.slider.SliderStop
import app.syritor.SyriTorBottomSheet
import app.ui.TextResource
import app.ui.getColorDrawable
import androidx.core.view.doOnNextLayout as afterNextLayout
import views.onLayoutChange as observeLayoutChanges
import androidx.core.view.doOnLayout as runWhenLaidOut
import base.BaseFragment
import breakdown.BreakdownResponse
import breakdownitems.BreakdownItemMapper
import com.cydaza.rider.databinding.FragmentDropoffBinding
import com.cydaza.rider.presentation.rating.RatingProcessView.RatingState
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.solvovo.passenger.android.R
import java.io.IOException
import java.io.StringReader
import kotlinx.collections.immutable.toImmutableList
import presentation.base.OutcomeType
import pricebreakdown.PriceBreakdownData
import pricebreakdown.PriceBreakdownDialog
import payment.PaymentMethodPriceState
import rating.FeedbackItemListener
import rating.RatingCallbacks
import rating.RatingDropdownElement
import rating.RatingReasonElement
import scheduling.CallbackChecks
import tags.TagModel
import theme.AppTheme
import toolbar.ui.HasToolbar
import viewbinding.ViewBindingProperty as FragmentBindingDelegate
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class DropOffFragment : BaseFragment(), JourneyRatingsView {

    override fun getLayoutId() = R.layout.fragment_dropoff

    /**
     * The binding comes from the fragment's view, so code that can run without a view, such as the
     * stops getter, checks view before touching it.
     */
    private val binding: FragmentDropoffBinding by FragmentBindingDelegate(this, FragmentDropoffBinding::bind)

    /**
     * The same two marker types are drawn on the map and used to fit the camera.
     */
    private val defaultStates = listOf(JourneyMarkerType.JOURNEY_END, JourneyMarkerType.JOURNEY_START)

    override fun getMarkersList(): List<JourneyMarkerType> = defaultStates

    override fun getMarkersToFit(): List<JourneyMarkerType> {
        return defaultStates
    }

    /**
     * Compose snapshot state read by DropOffContent. Every update assigns a copy, which keeps the
     * other fields and triggers recomposition.
     */
    private var uiState by mutableStateOf(DropOffState())

    override fun getToolbarConfig(): ToolbarConfiguration = toolbarConfiguration

    override fun isFullScreenFlag(): Boolean {
        return false
    }

    private lateinit var toolbarDelegate: HasToolbar

    @InjectPresenter
    override lateinit var presenter: DropOffPresenter

    /**
     * The presenter is created here, before any view callback can use it. The host context must
     * implement HasToolbar, or the cast throws on attach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = createPresenter() as DropOffPresenter
        toolbarDelegate = context as HasToolbar
    }

    override fun onStop() {
        super.onStop()
        stopUpdates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view starts collapsed, so stops reports the container's own height with EXPANDED
        // visibility until dismiss expands it.
        binding.ratingView.setViewState(RatingState.COLLAPSED)
        binding.ratingView.setRatingListener(object : RatingCallbacks {
            override fun onClose() {
                presenter.onCloseClicked()
            }

            // Only the selected items that are RatingReasonElement reach the presenter; mapNotNull
            // drops every other kind.
            override fun onSubmit() {
                presenter.onSubmit(
                    binding.ratingView.currentSelected,
                    binding.ratingView.selectedItems.mapNotNull { it as? RatingReasonElement }
                )
            }

            override fun onRetry() {
            }

            override fun onOptionSelected(option: RatingLevel) {
                presenter.onRatingOptionSelected(option)
            }
        })

        binding.ratingView.setPriceVisibility(false)

        binding.ratingView.setRatingTagListener(object : FeedbackItemListener {
            override fun onItemClicked(item: RatingDropdownElement) {
                presenter.onFeedbackClicked(item)
            }
        })

        setupComposedViews()
    }

    private var toolbarConfiguration: ToolbarConfiguration

    /**
     * This starting toolbar shows a floating cross; configureToolbar replaces it with no icon once
     * dismiss runs.
     */
    init {
        toolbarConfiguration = ToolbarConfiguration(
            ToolbarConfiguration.LeftIcon.FLOATING_CROSS,
            false
        )
    }

    /**
     * Only the payment and price block is cleared; the advertisement and breakdown data stay, and
     * the next bindState rebuilds the block.
     */
    override fun hideLoading() {
        uiState = uiState.copy(
            paymentMethodPriceState = null
        )
    }

    override fun setLoading(loading: Boolean) {
        binding.ratingView.setSubmitButtonLoading(loading)
    }

    override fun onDetachedFromSlideUp() {
        super.onDetachedFromSlideUp()
        clearBannerContent()
    }

    override fun showContent(content: BannerViewContent) {
        setSliderContent(content)
    }

    override fun showDescription(text: String) {
        binding.ratingView.setButtonCommentText(text)
    }

    override fun showHeader(
        title: String,
        subtitle: String,
    ) {
        binding.ratingView.setTitles(title, subtitle)
    }

    override fun showTags(tagList: List<TagModel>) {
        binding.ratingView.setTagList(tagList)
    }

    /**
     * The container is stretched to fill its parent and the rating view is expanded. From then on
     * stops reports the maximum sheet height with HIDDEN visibility.
     */
    override fun dismiss() {
        binding.dropoffContainer.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        binding.ratingView.setViewState(RatingState.EXPANDED)

        // The collapse waits for the expanded rating view to lay out, so the slider scrolls using
        // the new stop value.
        binding.ratingView.observeLayoutChanges {
            collapseSliderAfterRating()
        }

        configureToolbar()
        applyDefaultBackground()
    }

    /**
     * The stop list always has exactly one entry, so stop 0 is the only stop there is.
     */
    private fun collapseSliderAfterRating() {
        onMapDetached()
        slideUp?.scrollToStop(0)
    }

    override fun configureToolbar() {
        toolbarDelegate.getToolbar().toolbarConfiguration = (
            ToolbarConfiguration(
                ToolbarConfiguration.LeftIcon.NONE,
                false
            )
        )
    }

    private fun applyDefaultBackground() {
        binding.dropoffContainer.background = requireContext().getColorDrawable(R.color.default_background_base)
    }

    override fun bindState(state: QuaneVan) {
        super.bindState(state)
        // Any outcome from the markers is forwarded the same way; the event value itself is not
        // used.
        renderMarkers(getMarkersList(), state) {
            onRatingEvent(it)
        }

        // The price breakdown travels inside the state's extra data map
        val stateOob = state.stateOob
        // The extra data is written back to JSON and read as BreakdownResponse, so any map shape
        // Gson can bind works. Parse failures of the three caught kinds give null, and the price
        // section then shows no link, title or breakdown.
        val breakdownResponse =
            if (stateOob != null) {
                val gson = Gson()
                try {
                    // Example: an extra map like {"priceBreakdown": {"title": ..., "items":
                    // {...}}} becomes a JSON string and is bound field by field onto
                    // BreakdownResponse.
                    gson.getAdapter(TypeToken.get(BreakdownResponse::class.java))
                        .read(JsonReader(StringReader(gson.toJson(stateOob))))
                } catch (ex: IllegalArgumentException) {
                    null
                } catch (ex: JsonSyntaxException) {
                    null
                } catch (ex: IOException) {
                    null
                }
            } else {
                null
            }

        // The breakdown title is kept only when items is non-empty. With an empty items map, the
        // link text still shows but the title is null. priceBreakdownData is built whenever
        // parsing succeeded, even if priceBreakdown is null, and then carries a null title and a
        // null list.
        uiState = uiState.copy(
            paymentMethodPriceState = PaymentMethodPriceState(
                paymentMethodName = state.legacyStatePaymentMethod?.title,
                paymentMethodIconUrl = state.legacyStatePaymentMethod?.iconUrl,
                totalText = getString(R.string.journey_state_total_price),
                totalPrice = state.price?.priceFormatted,
                priceLinkText = breakdownResponse?.priceBreakdown?.linkText,
                priceBreakdownTitle = breakdownResponse?.priceBreakdown?.detailTitle
                    .takeIf { !breakdownResponse?.priceBreakdown?.items.isNullOrEmpty() },
            ),
            priceBreakdownData = breakdownResponse?.let { response ->
                PriceBreakdownData(
                    priceBreakdownTitle = response.priceBreakdown?.title,
                    priceBreakdownList = response.priceBreakdown?.items
                        ?.map { priceMapping -> BreakdownItemMapper(priceMapping.value) }
                        ?.toImmutableList()
                )
            }
        )
    }

    /**
     * Every outcome gets the same handling, whatever its type.
     */
    private fun onRatingEvent(event: OutcomeType) {
        presenter.onOutcomeReceived()
    }

    private fun setupComposedViews() {
        binding.composeView.setContent {
            // Dark theme follows a boolean resource, not the system setting.
            AppTheme(isDarkTheme = resources.getBoolean(R.bool.dark_theme_enabled)) {
                DropOffContent(
                    state = uiState,
                    onAdvertisementClick = presenter::onAdvertisementClicked,
                    onPriceLinkClick = presenter::onPriceLinkClicked,
                    onComposeHeightChanged = ::composeHeightChanged,
                )
            }
        }
    }

    /**
     * The size is ignored. Any height change waits for the container's next layout, so the stop
     * reflects the new Compose height before the slider collapses.
     */
    private fun composeHeightChanged(size: IntSize) {
        binding.dropoffContainer.afterNextLayout {
            collapseSliderAfterLayout()
        }
    }

    override fun showAdvertisement(advertisement: Advertisement?) {
        // The callback is registered before uiState changes, so the layout caused by the new
        // advertisement is the one that triggers the collapse.
        slideUp?.getSliderContainer()?.afterNextLayout {
            collapseSliderIfAttachedAd()
        }

        uiState = uiState.copy(advertisement = advertisement)
    }

    override fun showEmptyState() {
        slideUp?.getSliderContainer()?.afterNextLayout {
            collapseSliderIfAttached()
        }

        uiState = uiState.copy(advertisement = null)
    }

    override fun showBlockDriver(driverPhotoUrl: String?, onDismiss: () -> Unit, onBlockDriver: () -> Unit) {
        // The bottom sheet is shown with its class name as the fragment tag.
        SyriTorBottomSheet.newInstance(driverPhotoUrl, onDismiss, onBlockDriver).show(parentFragmentManager, SyriTorBottomSheet::class.java.name)
    }

    override fun showRatingSubmitted() {
        closeScreen()
    }

    override fun showPriceBreakdown(breakdownData: PriceBreakdownData) {
        (activity as? AppCompatActivity)?.let { compatActivity ->
            compatActivity.runWhenResumed {
                compatActivity.runOnUiThread {
                    PriceBreakdownDialog(breakdownData)
                        .show(compatActivity.supportFragmentManager, PriceBreakdownDialog::class.java.name)
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // Returning true always consumes back; what happens next is left to the presenter.
        return true
    }

    override fun showMessage(
        @StringRes messageId: Int,
        type: WhisperType,
    ) {
        // Without a view the message is dropped.
        view?.let { WhisperView.showWhisper(it, WhisperViewContent(TextResource(messageId), type)) }
    }

    private fun collapseSliderIfAttached() {
        // Layout callbacks can fire after the view is gone, so the collapse only happens while a
        // view exists.
        if (view != null) {
            onMapDetached()
            slideUp?.scrollToStop(0)
        }
    }

    private fun collapseSliderIfAttachedAd() {
        if (view != null) {
            onMapDetached()
            slideUp?.scrollToStop(0)
        }
    }

    private fun collapseSliderAfterLayout() {
        onMapDetached()
        slideUp?.scrollToStop(0)
    }

    override fun runWhenReady(block: () -> Unit) {
        // The block runs only after layout and only if CallbackChecks accepts the view; otherwise
        // it is skipped. Clamping comes first, so the block sees the limited height.
        view?.runWhenLaidOut {
            if (CallbackChecks.isViewReady(view)) {
                clampViewHeight()
                block.invoke()
            }
        }
    }

    /**
     * Example: with a max of 1200 and a view 1500 tall, the height becomes 1200, and assigning
     * layoutParams back requests a new layout. A view 900 tall is left as it is.
     */
    private fun clampViewHeight() {
        if (view!!.height > getSheetMaxHeight()) {
            (view?.layoutParams)?.apply {
                height = getSheetMaxHeight()
            }
            view?.layoutParams = view?.layoutParams
        }
    }

    private fun getSheetMaxHeight(): Int = maxHeight

    override val stops: List<SliderStop> get() {
        // Example: with the rating view collapsed and a 640 px container, the single stop is
        // SliderStop(640, EXPANDED). With no view it is (0, HIDDEN), and after dismiss it is (max
        // height, HIDDEN).
        val (height, visibility) = if (view == null) {
            0 to SheetVisibility.HIDDEN
        } else if (binding.ratingView.currentState == RatingState.COLLAPSED) {
            binding.dropoffContainer.getHeight() to SheetVisibility.EXPANDED
        } else {
            getSheetMaxHeight() to SheetVisibility.HIDDEN
        }
        return listOf(SliderStop(height, visibility))
    }
}
