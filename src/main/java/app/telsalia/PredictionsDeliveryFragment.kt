/*
 * Shows location suggestions in a draggable bottom sheet and sizes the sheet to fit what is on
 * screen. The presenter sends a PredictionsState through setState. That state fills the recycler
 * with placeholder rows, loaded rows or an error view, then posts updateSlider. updateSlider
 * derives the peek height from viewState and the adapter's item count. The stops offer a second,
 * near-full-height stop only when three or more loaded rows exist. Row taps and view clicks are
 * passed back to the presenter, and map work goes through withMapController.
 */
package app.telsalia

import predictiondelegates.AddHomeDelegate
import predictiondelegates.AddWorkDelegate
import predictiondelegates.RecentDelegate as PickSuggestionState
import predictiondelegates.SuggestedDelegate as SuggestedLocationDelegate
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.events.PredictionsState
import app.analytics.events.PredictionItem as SuggestionRow
import app.analytics2.AnalyticsSink
import app.banner.content.BannerViewContent
import app.banner.content.SheetVisibility
import app.binding.PredictionsDeliveryBinding as FragmentPredictionsDeliveryBinding
import app.journey.navigation.MenuStateListener
import app.lifecycle2.InjectPresenter
import app.map.MapPoint
import app.map.MapZoomLevel
import app.slider.SliderStop
import app.ui.TextResource
import app.ui.dpToPxInt
import app.ui.visibleHeightOrZero as visibleHeight
import app.ui.hide
import androidx.core.view.isVisible
import app.ui.show
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import db0.f as AdapterBuilder
import presentation.base.RendererAdapter as DelegateAdapter
import viewbinding.ViewBindingProperty
import presentation.base.RendererAdapter
import views.addScrollListener
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent
import base.BaseFragment
import predictions.PredictionsDeliveryPresenter as NordaVanPresenter
import slidercontent.SliderContent

class PredictionsDeliveryFragment : BaseFragment(), PredictionsDeliveryView, AnalyticsSink, SliderContent {

    /**
     * Resource reads are lazy because resources can only be read once the fragment is attached.
     */
    val sliderTopMargin by lazy { resources.getDimensionPixelSize(R.dimen.slider_top_margin) }
    val elementsMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.prediction_elements_margin)
    }
    val paddingTop by lazy {
        resources.getDimensionPixelSize(R.dimen.prediction_recycler_view_padding_top)
    }

    // Nullable state
    private var viewState: PredictionsState? = null

    // Adapter
    lateinit var adapter: DelegateAdapter<SuggestionRow>

    @InjectPresenter
    override lateinit var presenter: NordaVanPresenter

    // ViewBinding delegate
    val binding by ViewBindingProperty(this, FragmentPredictionsDeliveryBinding::bind)

    // Slider config
    private val sliderConfig = SliderContainer.SliderConfig(true, 12f)
    override fun getSliderConfig() = sliderConfig
    override fun isDraggable() = true

    /**
     * Stays -1 until the first scroll event, so isAtTop reports false until the user has scrolled
     * with the first row fully visible.
     */
    private var firstVisiblePosition = -1
    override fun isAtTop(): Boolean = firstVisiblePosition == 0

    // Setting the peek height also updates the current height
    var peekHeight = 252.dpToPxInt()
        set(value) {
            field = value
            lastHeight = value
        }
    /**
     * Two and a half item heights plus contentHeight; with a 60 px item and 200 px of content this
     * is 150 + 200 = 350.
     */
    val defaultPeekHeight: Int get() = rowsToPixels(2.5f)
    override fun getDefaultSliderHeight() = defaultPeekHeight
    /**
     * Reads peekHeight, which is declared above, so it already holds its initial 252 dp value.
     */
    override var lastHeight: Int? = peekHeight

    /**
     * The upper stop sits at maxHeight less the top margin and is dropped unless
     * hasManyPredictions holds, leaving a single stop for short or error lists.
     */
    override val stops: List<SliderStop>
        get() = listOfNotNull(
            SliderStop(peekHeight, SheetVisibility.EXPANDED),
            SliderStop(maxHeight - sliderTopMargin, SheetVisibility.HIDDEN).takeIf {
                hasManyPredictions()
            }
        )

    override fun getLayoutId(): Int = R.layout.fragment_predictions_delivery

    /**
     * Tells the host activity the menu opened only when it implements MenuStateListener. The
     * recycler is built here, and it must exist before setState reaches the lateinit adapter.
     */
    override fun onViewReady() {
        super.onViewReady()
        findActivityCallback()?.onMenuOpened()
        setupRecycler()
        binding.predictionsSearchBoxDelivery.setOnClickListener(::onSearchClick)
        binding.predictionsError.root.setOnClickListener(::onBackClick)
    }

    override fun onResume() {
        super.onResume()
        // Recomputes the sheet height on every resume, posted so it runs after layout.
        scheduleSliderUpdate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws if basePresenter is not a NordaVanPresenter.
        presenter = (createPresenter() as NordaVanPresenter)
    }

    override fun sendPending() {
        presenter.markMoving()
    }

    override fun clearPending() {
        presenter.markNotMoving()
    }

    override fun handleBackPress(): Boolean {
        // Consumes the press by scrolling back to the first stop when the sheet sits above it.
        // Returning false lets the caller handle the press.
        if (slideUp?.isAboveStop(0) == true) {
            slideUp?.scrollToStop(0)
            return true
        }
        return false
    }

    override fun showBanner(bannerContent: BannerViewContent) {
        setSliderContent(bannerContent)
    }

    override fun setTitle(title: TextResource) {
        binding.predictionsHeaderTitleDelivery.text = title.resolve(requireContext())
    }

    override fun showVehicles(vehicles: Collection<MapMarker>) {
        withMapController {
            it.drawVehiclesAnimated(vehicles)
        }
    }

    override fun setState(state: PredictionsState) {
        // Stored before dispatch because updateSlider and hasManyPredictions read it later.
        this.viewState = state
        when (state) {
            is PredictionsState.ResetPredictionsState -> refreshPredictions(state.resetPredictions)
            is PredictionsState.PredictionsLoaded ->
                showPredictions(state.predictions)
            is PredictionsState.ErrorState -> showPlaceholder()
        }
    }

    override fun showMapPoint(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel) {
        withMapController { map -> map.centerMapCameraAtPoint(mapPoint, zoomLevel, animated) }
    }

    override fun collapseSheet() {
        collapseSlider()
    }

    override fun dismissLowGpsMessage() {
        WhisperView.dismissCurrent()
    }

    override fun removeVehicles(vehicles: Collection<MapMarker>) {
        withMapController {
            it.updateVehiclesIcon(vehicles)
        }
    }

    override fun showLowGpsMessage() {
        // When the message hides, the presenter is told through markMoveStarted.
        WhisperView.showWhisper(
            binding.predictionsHeaderContainerDelivery,
            WhisperViewContent(
                message = TextResource(R.string.splash_low_gps_signal),
                whisperType = WhisperType.ACTIVE)
        ).setOnHidden {
            presenter.markMoveStarted()
        }
    }

    override fun dismissSheet() {
        slideUp?.hide()
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context)
        binding.predictionsListDelivery.layoutManager = layoutManager
        adapter = createAdapter()
        binding.predictionsListDelivery.adapter = adapter
        // Keeps firstVisiblePosition current; RecyclerView reports -1 when no row is fully
        // visible.
        binding.predictionsListDelivery.addScrollListener {
            firstVisiblePosition =
                layoutManager.findFirstCompletelyVisibleItemPosition()
        }
    }

    /**
     * Maps each row subclass to its delegate. Add-work and add-home taps trigger deferred
     * navigation, and prediction taps pass the suggestion and its position. The !! throws if the
     * builder returns null.
     */
    private fun createAdapter(): DelegateAdapter<SuggestionRow> = RendererAdapter(
        AdapterBuilder<SuggestionRow>()
            .a(SuggestionRow.RecentItem::class.java, PickSuggestionState())
            .a(SuggestionRow.AddWork::class.java, AddWorkDelegate(object : AddWorkDelegate.Listener {
                override fun onItemClick(prediction: SuggestionRow) {
                    presenter.navigateWorkDeferred()
                }
            }))
            .a(SuggestionRow.AddHome::class.java, AddHomeDelegate(object : AddHomeDelegate.Listener {
                override fun onItemClick(prediction: SuggestionRow) {
                    presenter.navigateHomeDeferred()
                }
            }))
            .a(SuggestionRow.Prediction::class.java, SuggestedLocationDelegate(object : SuggestedLocationDelegate.Listener {
                override fun onItemClick(prediction: SuggestionRow, position: Int) {
                    (prediction.suggestion ?: return).let {
                        presenter.predictionSelected(it, position)
                    }
                }
            }))!!
    )

    override fun hideActionButton() = hideActionButton(null)

    override fun hideBanner() = clearBannerContent()

    private fun findActivityCallback(): MenuStateListener? = activity as? MenuStateListener


    /**
     * A reset swaps the list to placeholder rows first; the sheet is resized either way.
     */
    private fun refreshPredictions(resetPredictions: Boolean) {
        if (resetPredictions) {
            resetAdapter()
        }
        scheduleSliderUpdate()
    }

    fun scheduleSliderUpdate() {
        // Posting defers sizing until queued layout work on the recycler has run, so visible
        // heights are measured.
        binding.predictionsListDelivery.post(::updateSlider)
    }

    fun showPredictions(predictions: List<SuggestionRow>) {
        // Makes the list visible and hides the error view before the rows are replaced wholesale.
        hidePredictionsList()
        adapter.c()
        adapter.b(predictions)
        adapter.notifyDataSetChanged()
        scheduleSliderUpdate()
    }

    fun hidePredictionsList() {
        binding.predictionsListDelivery.show()
        binding.predictionsError.root.hide()
    }

    fun showPlaceholder() {
        binding.predictionsListDelivery.hide()
        binding.predictionsError.root.show()
        scheduleSliderUpdate()
    }

    private fun updateSlider() {
        // Skipped when the fragment is not visible. With a null slideUp, or when isFromSwipe is
        // true, the sheet is not moved back to its first stop.
        if (isVisible) {
            peekHeight = when (viewState) {
                is PredictionsState.PredictionsLoaded -> {
                    peekHeightFor(adapter.itemCount)
                }
                is PredictionsState.ErrorState -> {
                    rowsToPixels(2.5f)
                }
                else -> defaultPeekHeight
            }
            notifySliderHeightChanged()
            if (slideUp?.isFromSwipe == false) {
                slideUp?.scrollToStop(0)
            }
        }
    }

    fun rowsToPixels(rows: Float): Int {
        // Multiplies the item height by rows, truncates, and adds contentHeight. When detached,
        // the item height counts as 0, leaving only contentHeight.
        return ((context?.resources?.getDimensionPixelSize(R.dimen.prediction_item_height) ?: 0) * rows).toInt() + contentHeight
    }

    fun resetAdapter() {
        adapter.c()
        adapter.notifyDataSetChanged()
        // Ends with the placeholder rows shown.
        refreshAdapter()
    }

    /**
     * Fills the list with five empty RecentItem rows and shows the list.
     */
    fun refreshAdapter() {
        hidePredictionsList()
        adapter.c()
        adapter.b(placeholders)
        adapter.notifyDataSetChanged()
    }

    val contentHeight: Int get() =
        binding.predictionsHeaderContainerDelivery.visibleHeight +
                binding.predictionsSearchBoxDelivery.visibleHeight + elementsMargin + paddingTop

    val isHeaderVisible: Boolean get() = binding.predictionsHeaderContainerDelivery.isVisible

    /**
     * Limit is 65% of maxHeight; with maxHeight 2000 any height under 1300 passes.
     */
    fun isBelowMaxHeight(height: Int): Boolean = height < maxHeight * 0.65f

    fun peekHeightFor(itemCount: Int): Int {
        // expanded size of peek height
        val expandedHeight = rowsToPixels(3.5f)
        // Order matters. With the header hidden, four or more rows and a 3.5-row height under the
        // limit, 3.5 rows are used. Zero rows give an eighth of a row plus content, and everything
        // else gives 2.5 rows. For example, ten rows under a visible header give 2.5 rows.
        return when {
            !isHeaderVisible && itemCount >= 4 && isBelowMaxHeight(expandedHeight) -> expandedHeight
            itemCount == 0 -> rowsToPixels(.125f)
            else -> {
                rowsToPixels(2.5f)
            }
        }
    }

    fun hasManyPredictions(): Boolean {
        return viewState is PredictionsState.PredictionsLoaded && adapter.itemCount >= 3
    }

    private fun onSearchClick(view: View) {
        // Tapping the search box asks the presenter to retry the map move.
        presenter.onMapMoveRetry()
    }

    private fun onBackClick(view: View) {
        // Tapping the error view retries loading predictions.
        presenter.onRetryPredictions()
    }

    companion object {
        private const val placeholderItems = 5
        /**
         * One shared list of placeholder rows, built once and reused by every refreshAdapter call.
         */
        private val placeholders = List(placeholderItems) { SuggestionRow.RecentItem() }
    }
}
