/*
 * Shows a slider sheet of destination suggestions over a map and keeps the slider's height and
 * stops in step with what the list holds. The presenter pushes PredictionsState into render, which
 * keeps it in viewState, refills or swaps the list and then posts updateSliderState to the
 * RecyclerView. That method picks a height from the row count and the measured header, and the
 * stops getter later reads that height and the expanded flag. onAttach must run first because it
 * creates the presenter, and onViewReady must run before any render because it builds the adapter.
 * Map, banner and dialog calls are handed on to the host activity, cast to the interface each one
 * needs, or to the map returned by getMap and withMapController.
 */
package app.analytics.events

import app.accessibility2.AccessibilitySettingsDialog
import presentation.base.RendererAdapter
import android.app.Activity
import mapbuttons.MapButtonsHost
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dralaria.DralaRiaUI as DralaRiaUi
import dralaria.toDralaRiaUi
import assets.Asset
import assets.AssetType as AssetCategory
import assets.AssetsMarkerView
import app.banner.content.BannerViewContent
import app.banner.content.SheetVisibility
import base.BaseFragment
import bottomsheet.BottomSheetDialogConfiguration
import bottomsheet.BottomSheetDynamicOptionItem
import com.cydaza.rider.presentation.customviews.assetselector.AssetSelectorItem
import com.cydaza.rider.presentation.customviews.map.MapController
import com.cydaza.rider.presentation.customviews.map.MapMarker
import com.cydaza.rider.presentation.toolbar.ToolbarConfiguration
import com.cydaza.rider.presentation.utils.runWhenResumed
import com.cydaza.slideup.SliderContainer
import com.solvovo.passenger.android.R
import app.binding.PredictionsBinding as FragmentPredictionsBinding
import app.binding.TooltipBinding
import db0.f as AdapterBuilder
import presentation.base.RendererAdapter as DelegateAdapter
import dialogs2.DynamicBottomSheetFragment
import app.map.MapPoint
import app.map.MapZoomLevel
import app.journey.navigation.FloatingBannerState
import app.journey.navigation.MenuStateListener
import app.journey.navigation.RegionSelectionView
import app.journey.navigation.ViewProvider
import app.lifecycle2.InjectPresenter
import app.lifecycle2.runOnActivityResume
import views.addScrollListener as observeScroll
import app.view.whenHeightKnown
import meetingpoint.MeetingPoint
import popup.PopupDisplayLocation as PopupDisplay
import predictiondelegates.AddDelegate
import predictiondelegates.AddHomeDelegate
import predictiondelegates.AddWorkDelegate
import predictiondelegates.RecentDelegate
import predictiondelegates.SuggestedDelegate
import reservations.picker.ReservationsDatePickerDialog
import slidercontent.SliderContent
import app.slider.SliderStop
import tooltip.Tooltip
import tooltip.createToolTip
import app.analytics.events.PredictionsState.ErrorState
import app.analytics.events.PredictionsState.PredictionsLoaded
import app.analytics.events.PredictionsState.ResetPredictionsState
import app.analytics.events.PredictionItem as SuggestionRow
import app.ui.TextResource
import app.ui.dpToPxInt
import ui.hide
import app.ui.loadImageWithCallback as loadImage
import ui.makeInvisible
import ui.show
import app.ui.toUrlSource
import app.ui.visibleHeightOrZero as visibleHeight
import viewbinding.ViewBindingProperty
import whisper.WhisperType
import whisper.WhisperView
import whisper.WhisperViewContent

class PredictionsFragment :
    BaseFragment(),
    HomeView,
    SliderContent {

    /**
     * When true, stops offers a single stop at the header height minus the action row, and
     * computeSliderHeight returns a height of 0.125 rows. Only expandSlider and showOnboarding
     * change it.
     */
    private var expanded = false // Track slider expansion
    private var hasMultipleProductGroups = false
    /**
     * The last state passed to render. It decides which height formula updateSliderState uses and
     * whether hasManyItems can be true.
     */
    private var viewState: PredictionsState? = null
    /**
     * Assigned in setupRecyclerView during onViewReady. A render before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: DelegateAdapter<SuggestionRow>

    @InjectPresenter
    override lateinit var presenter: PredictionsPresenter
    private lateinit var listener: ViewProvider

    /**
     * Updated on every scroll of the list. It stays NO_POSITION until the first scroll, so isAtTop
     * returns false until the list has scrolled.
     */
    private var firstVisiblePosition = RecyclerView.NO_POSITION

    /**
     * Starts at 252dp in pixels and is replaced by setSliderHeight on each updateSliderState.
     */
    private var sliderHeight = 252.dpToPxInt()
    private val sliderTopMargin by lazy {
        requireContext().resources.getDimensionPixelSize(R.dimen.slider_top_margin)
    }
    private val recyclerPaddingTop by lazy {
        resources.getDimensionPixelSize(R.dimen.prediction_recycler_view_padding_top)
    }
    private val elementsMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.prediction_elements_margin)
    }

    private val draggable = true
    /**
     * Initializers run in declaration order, so this reads the 252dp default of sliderHeight
     * declared above. From then on it changes only through setSliderHeight.
     */
    override var lastHeight: Int? = currentHeight

    /**
     * getSliderConfig returns this same instance on every call.
     */
    private val sliderConfig: SliderContainer.SliderConfig =
        SliderContainer.SliderConfig(true, 12f)
    private val toolbarState =
        ToolbarConfiguration(leftConfig = ToolbarConfiguration.LeftIcon.AVATAR)

    @LayoutRes
    override fun getLayoutId() = R.layout.fragment_predictions
    val binding by ViewBindingProperty(this, FragmentPredictionsBinding::bind)

    /**
     * The host context must implement ViewProvider, or the cast throws ClassCastException while
     * the fragment attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        presenter = createPresenter() as PredictionsPresenter
        listener = context as ViewProvider
    }

    /**
     * The recycler view is set up first, so the adapter exists before any click or render can
     * touch it.
     */
    override fun onViewReady() {
        super.onViewReady()
        setupRecyclerView()
        binding.searchBox.setOnClickListener(::onLeftButtonClicked)
        binding.reserveBox.setOnClickListener(::onRightButtonClicked)
        binding.predictionsErrorView.root.setOnClickListener(::onContainerClicked)
    }

    /**
     * Recomputes the slider height on every resume, since the header or the list may have changed
     * while paused.
     */
    override fun onResume() {
        super.onResume()
        scheduleSliderUpdate()
    }

    /**
     * Only RESULT_OK answers to the two request codes are handled. The presenter call waits until
     * the activity resumes, and the first branch returns so that at most one call runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 18 && resultCode == Activity.RESULT_OK) {
            requireActivity().runOnActivityResume { onGrantedSource() }
            return
        }
        if (requestCode == 19 && resultCode == Activity.RESULT_OK) {
            requireActivity().runOnActivityResume { onDeniedSource() }
        }
    }

    /**
     * Stores the state before acting on it, because the posted updateSliderState reads viewState
     * later to choose the height.
     */
    override fun render(state: PredictionsState) {
        viewState = state
        when (state) {
            is ResetPredictionsState -> updatePredictions(
                resetPredictions = state.resetPredictions,
            )

            is PredictionsLoaded -> showPredictions(state.predictions)
            is ErrorState -> showPredictionsList()
        }
    }

    /**
     * A reset puts placeholder rows in the list. Either way, only a slider resize is scheduled,
     * and the list is otherwise left as it is.
     */
    private fun updatePredictions(
        resetPredictions: Boolean,
    ) {
        if (resetPredictions) resetPredictionAdapter()
        scheduleSliderUpdate()
    }

    private fun resetPredictionAdapter() {
        adapter.c()
        adapter.notifyDataSetChanged()
        showPlaceholders()
    }

    /**
     * Switches from the error view back to the list and refreshes the adapter with the new rows.
     * It then resizes the slider, whose height is derived from adapter.itemCount.
     */
    private fun showPredictions(predictions: List<SuggestionRow>) {
        showEmptyContainer()
        adapter.c()
        adapter.b(predictions)
        adapter.notifyDataSetChanged()
        scheduleSliderUpdate()
    }

    /**
     * Despite its name, this hides the list and shows the error view. Tapping that view retries
     * through onContainerClicked.
     */
    private fun showPredictionsList() {
        hide(binding.predictionsList)
        show(binding.predictionsErrorView.root)
        scheduleSliderUpdate()
    }

    /**
     * Returns early once the view is gone, because binding needs a live view.
     */
    private fun showReserveTooltip(message: String) {
        if (view == null) {
            return
        }

        // The tooltip is anchored to the reserve box, opens below it, is tied to this fragment's
        // lifecycle and has its arrow shifted by the negative TOOLTIP_OFFSET.
        binding.reserveBox.createToolTip(TooltipBinding.inflate(layoutInflater).apply { tvBody.text = message }) {
            configureTooltip(this)
            arrowOffset = TOOLTIP_OFFSET
        }.show()
    }

    private fun configureTooltip(tooltip: Tooltip.Builder) {
        tooltip.apply {
            gravity = Gravity.BOTTOM
            lifecycleOwner = this@PredictionsFragment
        }
    }

    /**
     * Binds one delegate to each SuggestionRow subclass and routes its taps to the presenter.
     * AddItem rows call onEditHomeTapped, AddHome rows call onHomeTapped and AddWork rows call
     * onEditWorkTapped.
     */
    private fun createPredictionAdapter(): DelegateAdapter<SuggestionRow> {
        return RendererAdapter(
            AdapterBuilder<SuggestionRow>()
                .a(SuggestionRow.RecentItem::class.java, RecentDelegate())
                .a(
                    SuggestionRow.AddWork::class.java,
                    AddWorkDelegate(
                        object :
                            AddWorkDelegate.Listener {
                            override fun onItemClick(prediction: SuggestionRow) {
                                presenter.onEditWorkTapped()
                            }
                        },
                    ),
                )
                .a(
                    SuggestionRow.AddHome::class.java,
                    AddHomeDelegate(
                        object : AddHomeDelegate.Listener {
                            override fun onItemClick(prediction: SuggestionRow) {
                                presenter.onHomeTapped()
                            }
                        },
                    ),
                )
                .a(
                    SuggestionRow.AddItem::class.java,
                    AddDelegate(
                        object : AddDelegate.Listener {
                            override fun onItemClick(prediction: SuggestionRow) {
                                presenter.onEditHomeTapped()
                            }
                        },
                    ),
                ).a(
                    SuggestionRow.Prediction::class.java,
                    SuggestedDelegate(
                        object : SuggestedDelegate.Listener {
                            override fun onItemClick(prediction: SuggestionRow, pos: Int) {
                                // A Prediction row whose suggestion is null is ignored when
                                // tapped.
                                prediction.suggestion?.let { presenter.onPredictionTapped(it, pos) }
                            }
                        },
                    ),
                )!!,
        )
    }

    /**
     * Does nothing while the fragment is not visible. The next scheduleSliderUpdate, such as the
     * one in onResume, catches up.
     */
    private fun updateSliderState() {
        if (!isVisible) return

        // Error and every other state, including the placeholder reset, both come to 2.5 rows,
        // since getDefaultSliderHeight is calculateRowsHeight(2.5f).
        val desiredHeight = when (viewState) {
            is PredictionsLoaded -> computeSliderHeight(adapter.itemCount)
            is ErrorState -> calculateRowsHeight(2.5f)
            else -> getDefaultSliderHeight()
        }
        setSliderHeight(desiredHeight)
        notifySliderHeightChanged()
        val sliderContainer = getSlider()
        // If the user moved the slider by swiping, it is left where it is. Otherwise it snaps back
        // to the first stop at the new height.
        if (sliderContainer?.isFromSwipe == true) return
        sliderContainer?.scrollToStop(0)
    }

    /**
     * Computed on every read, so it reflects the latest expanded flag, header height and row
     * count.
     */
    override val stops: List<SliderStop> get() {
        return if (expanded) {
            val fullExpandedHeight = headerHeight - binding.predictionActions.visibleHeight
            listOf(SliderStop(fullExpandedHeight, SheetVisibility.EXPANDED))
        } else {
            val previewStop = SliderStop(currentHeight, SheetVisibility.EXPANDED)
            // The full-screen stop is only offered when the list has enough items
            val fullscreenStop = SliderStop(maxHeight - sliderTopMargin, SheetVisibility.HIDDEN)
            // listOfNotNull drops the null, leaving only the preview stop when there are fewer
            // than three loaded rows.
            listOfNotNull(previewStop, if (hasManyItems) fullscreenStop else null)
        }
    }

    override fun getSliderConfig(): SliderContainer.SliderConfig {
        return sliderConfig
    }

    override fun isDraggable(): Boolean {
        return draggable
    }

    /**
     * A height counts as compact when it is under 65% of maxHeight. For example, with maxHeight
     * 2000 the limit is 1300, so 1299 is compact and 1300 is not.
     */
    private fun isHeightCompact(height: Int): Boolean = height < maxHeight * 0.65f

    /**
     * Called from render paths, onResume and showOnboarding. It needs the view, because it goes
     * through binding.
     */
    fun scheduleSliderUpdate() {
        // Runs after the list has handled its pending updates
        binding.predictionsList.post { updateSliderState() }
    }

    /**
     * For example, with a 200px item height, rows 2.5, a 436px header and 24px padding: 500 + 436
     * + 24 = 960. The fraction is truncated by toInt. With no context the item height is 0, so
     * only the header and padding remain.
     */
    private fun calculateRowsHeight(rows: Float): Int {
        val itemHeight = context?.resources?.getDimensionPixelSize(R.dimen.prediction_item_height) ?: 0
        return ((rows * itemHeight).toInt()) + headerHeight + recyclerPaddingTop
    }

    private val travelHost: MenuStateListener?
        get() = activity as? MenuStateListener

    private val regionSelectionHost: RegionSelectionView?
        get() = activity as? RegionSelectionView

    /**
     * The local names do not match their row counts: the values are 2.5, 1.5 and 0.5 rows. Take
     * maxHeight 2000 (limit 1300), rows of 200 and a header plus padding of 600. Two items give
     * 1000, which is compact, so 1000 is used. Five items give 1.5 rows = 900 and 2.5 rows = 1100,
     * both compact, so the result is 1100. With a header plus padding of 1000 instead, 1.5 rows =
     * 1300 is not compact, so 0.5 rows = 1100 is used.
     */
    private fun computeSliderHeight(items: Int): Int {
        val heightForThreeItems = calculateRowsHeight(2.5f)
        val heightForTwoAndAHalf = calculateRowsHeight(1.5f)
        val heightForTwoAndAQuarter = calculateRowsHeight(0.5f)

        val dynamicHeight = calculateRowsHeight(items.toFloat())

        return when {
            expanded -> calculateRowsHeight(0.125f)
            // If the number of items is less than 3 and the items are compact, have them
            // all fully displayed
            items < 3 && isHeightCompact(dynamicHeight) -> dynamicHeight
            !isHeightCompact(heightForTwoAndAHalf) -> heightForTwoAndAQuarter
            !isHeightCompact(heightForThreeItems) -> heightForTwoAndAHalf

            else -> heightForThreeItems
        }
    }

    /**
     * Fills the list with the five placeholder rows. It schedules no slider update itself;
     * updatePredictions does that.
     */
    private fun showPlaceholders() {
        showEmptyContainer()
        adapter.c()
        adapter.b(placeholderPredictions)
        adapter.notifyDataSetChanged()
    }

    private fun showEmptyContainer() {
        show(binding.predictionsList)
        hide(binding.predictionsErrorView.root)
    }

    /**
     * Adds the margin only for sections with a nonzero visible height, so a hidden product filter
     * adds nothing. Example: header 300, filter 0, actions 120, margin 16 gives 300 + 0 + 136 =
     * 436. Without a view it returns 0.
     */
    private val headerHeight: Int
        get() = if (view != null) {
            binding.predictionsHeaderContainer.visibleHeight +
                binding.productGroupFilter.visibleHeight.addIfNonZero(elementsMargin) +
                binding.predictionActions.visibleHeight.addIfNonZero(elementsMargin)
        } else {
            0
        }

    private val currentHeight: Int
        get() = sliderHeight

    /**
     * Keeps lastHeight equal to sliderHeight, so both hold the height chosen in updateSliderState.
     */
    private fun setSliderHeight(value: Int) {
        sliderHeight = value
        lastHeight = value
    }

    /**
     * Only loaded predictions count. The five placeholder rows never unlock the full-screen stop,
     * because that state is not PredictionsLoaded.
     */
    private val hasManyItems: Boolean
        get() = viewState is PredictionsLoaded && adapter.itemCount >= 3

    private fun setupRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.predictionsList.layoutManager = layoutManager
        adapter = createPredictionAdapter()
        binding.predictionsList.adapter = adapter
        binding.predictionsList.observeScroll {
            updateFirstVisiblePosition(layoutManager)
        }
    }

    /**
     * findFirstCompletelyVisibleItemPosition returns NO_POSITION when no row is fully visible, so
     * isAtTop is then false.
     */
    private fun updateFirstVisiblePosition(layoutManager: LinearLayoutManager) {
        firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition()
    }

    /**
     * Runs once the product filter has a known height. It re-applies the current expanded mode so
     * the stops include the filter.
     */
    private fun onSliderExpandedChanged() {
        notifySliderHeightChanged()
        if (expanded) {
            expandSlider()
        } else {
            showOnboarding()
        }
    }

    /**
     * Both result handlers open the reservation date edit and differ only in the event source they
     * pass: HomeSource here, CarouselSource below.
     */
    private fun onGrantedSource() {
        presenter.onReserveDateEdit(AnalyticsEvent.EventSource.HomeSource)
    }

    private fun onDeniedSource() {
        presenter.onReserveDateEdit(AnalyticsEvent.EventSource.CarouselSource)
    }

    private fun onProductGroupSelected(id: AssetSelectorItem.AssetItem) {
        presenter.onServiceTapped(id.id)
    }

    /**
     * The search box and reserve box clicks lead here. The View argument is not used.
     */
    private fun onLeftButtonClicked(view: View) {
        presenter.onSearchTapped()
    }

    private fun onRightButtonClicked(view: View) {
        presenter.onReserveTapped(AnalyticsEvent.EventSource.HomeSource)
    }

    private fun onContainerClicked(view: View) {
        presenter.onRetryPredictionsPressed()
    }

    override fun setSearchText(searchText: String) {
        binding.predictionsHeaderSubtitle.text = searchText
    }

    override fun setSearchBoxText(searchBoxText: String) {
        binding.searchBox.text = searchBoxText
    }

    /**
     * Only dismisses the current whisper. The search texts set above are left unchanged.
     */
    override fun clearSearch() {
        WhisperView.dismissCurrent()
    }

    /**
     * Only hides the map markers. The list and the slider are not touched.
     */
    override fun showEmptyState() {
        getMap()?.hideMarkers()
    }

    override fun updateProductGroups(productGroups: List<AssetSelectorItem.AssetItem>) {
        binding.productGroupFilter.updateItems(productGroups)
    }

    /**
     * Scrolls only when the selected index is outside the fully visible range. For example, with
     * items 2..4 visible, index 6 scrolls and index 3 does not. Nothing happens when no item is
     * fully visible.
     */
    override fun setSelectedProductGroup(productGroupSelectedIndex: Int) {
        val layoutManager = binding.productGroupFilter.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition()
        val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()

        if (firstVisible == RecyclerView.NO_POSITION || lastVisible == RecyclerView.NO_POSITION) return
        if (productGroupSelectedIndex in firstVisible..lastVisible) return

        binding.productGroupFilter.scrollToPosition(productGroupSelectedIndex)
    }

    /**
     * Only records the flag and notifies the slider. The height is not recomputed here.
     */
    override fun setSingleProductGroup(onlyOneProductGroup: Boolean) {
        hasMultipleProductGroups = !onlyOneProductGroup
        notifySliderHeightChanged()
    }

    /**
     * The action row is shown again, and headerHeight counts it once it has a height. The slider
     * height is therefore recomputed on a post, while the snap to stop 0 happens at once.
     */
    fun showOnboarding() {
        expanded = false
        show(binding.predictionActions)
        scheduleSliderUpdate()
        notifySliderHeightChanged()
        getSlider()?.scrollToStop(0)
    }

    /**
     * Unlike showOnboarding, this schedules no height update. sliderHeight keeps its old value
     * until the next scheduleSliderUpdate.
     */
    fun expandSlider() {
        expanded = true
        makeInvisible(binding.predictionActions)
        notifySliderHeightChanged()
        getSlider()?.scrollToStop(0)
    }

    override fun showSearchScreen() {
        getMap()?.setLoadingAssets(false)
    }

    /**
     * Only the reserve box's visibility follows the flag. GONE is used, so it takes no space.
     */
    override fun setVisible(isVisible: Boolean) {
        binding.reserveBox.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * The height callback is registered before the items are set, so the slider is re-measured
     * after the filter is laid out.
     */
    override fun showProductGroups(productGroups: List<AssetSelectorItem.AssetItem>) {
        show(binding.productGroupFilter)
        binding.productGroupFilter.whenHeightKnown { onSliderExpandedChanged() }
        binding.productGroupFilter.setItems(productGroups, ::onProductGroupSelected)
    }

    /**
     * Shows the date picker title as a tooltip on the reserve box. It skips this when the fragment
     * is detached, because getString and the UI thread call need an activity.
     */
    override fun showLoading() {
        if (context != null && isAdded) {
            showTooltipOnUiThread(getString(R.string.vehicle_selection_reservation_date_picker_title))
        }
    }

    fun showWhisper(resId: Int) {
        WhisperView.showWhisper(
            binding.container,
            WhisperViewContent(
                message = TextResource(resId),
                whisperType = WhisperType.SUCCESS,
            ),
        )
    }

    /**
     * True only when the first fully visible row, as last seen on a scroll, is row 0.
     */
    override fun isAtTop(): Boolean {
        return firstVisiblePosition == 0
    }

    /**
     * Shows a low GPS signal whisper over the header. When that whisper is hidden, the presenter
     * is told the warning was dismissed.
     */
    override fun hideBottomSheet() {
        WhisperView.showWhisper(
            binding.predictionsHeaderContainer,
            WhisperViewContent(TextResource(R.string.splash_low_gps_signal), WhisperType.ACTIVE),
        ).setOnHidden {
            onLowGpsDismissed()
        }
    }

    override fun getToolbarConfig() = toolbarState

    /**
     * Does nothing if withMapController does not run its block.
     */
    override fun centerMap(mapPoint: MapPoint, animated: Boolean, zoomLevel: MapZoomLevel) {
        withMapController { moveMapToPoint(mapPoint, zoomLevel, animated, it) }
    }

    private fun moveMapToPoint(mapPoint: MapPoint, zoomLevel: MapZoomLevel, animated: Boolean, mapController: MapController) {
        mapController.centerMapCameraAtPoint(mapPoint, zoomLevel, animated)
    }

    /**
     * Only hides the floating banner. The map markers are left in place.
     */
    fun clearMapPoints() {
        floatingBannerView?.hide()
    }

    /**
     * The floating banner is hidden before the slider content is replaced.
     */
    override fun showBanner(bannerContent: BannerViewContent) {
        clearMapPoints()
        setSliderContent(bannerContent)
    }

    /**
     * Only DralaRia markers react to a tap; any other marker type is ignored.
     */
    override fun onRawMarkerClick(marker: MapMarker) {
        (marker as? MapMarker.DralaRia)?.let { onDralaRiaClicked(it.dralaRiaUi) }
    }

    fun onDralaRiaClicked(dralaRiaUI: DralaRiaUi) {
        presenter.onDralaRiaTapped(dralaRiaUI)
    }

    override fun showSelectedCategory(iconUrl: String) {
        show(binding.selectedCategoryIcon)
        binding.selectedCategoryIcon.loadImage(iconUrl)
    }

    /**
     * Each meeting point becomes a marker labelled with its name. Nothing is drawn when getMap
     * returns null.
     */
    override fun showMeetingPoints(meetingPoints: List<MeetingPoint>) {
        getMap()?.let { mapPresenter ->
            val markers = meetingPoints.map { point ->
                MapMarker.createMeetingPointMarker(
                    MapPoint(point.point),
                    point.name,
                )
            }
            mapPresenter.drawMarkers(markers)
        }
    }

    /**
     * Has no effect when the activity does not implement MenuStateListener.
     */
    fun hideMeetingPoints() {
        travelHost?.onMenuClosed()
    }

    override fun hideDropOff() {
        getMap()?.setLoadingAssets(true)
    }

    /**
     * The category keys are dropped after mapping: every asset from every category is passed to
     * the activity one at a time. Nothing happens if the activity is not an AssetsMarkerView.
     */
    override fun showAssets(assets: Map<AssetCategory, List<Asset>>) {
        val assetsParsed = assets.mapValues { it.value.map(Asset::toDralaRiaUi) }
        assetsParsed.values.flatten().forEach { (activity as? AssetsMarkerView)?.updateDralaRia(it) }
    }

    override fun hideAssets() {
        getMapPresenterHost()?.getAssetsOverlay()?.clearAssets()
    }

    /** The host that draws the asset markers on the map. */
    private fun getMapPresenterHost() = activity as? AssetsMarkerView

    /**
     * Despite its name, this opens the accessibility settings dialog. Its two callbacks report an
     * allow or a deny location tap to the presenter.
     */
    override fun hideKeyboard() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        AccessibilitySettingsDialog.showDialog(
            fragmentManager,
            { onSecondaryAction() },
            { onTertiaryAction() },
        )
    }

    /**
     * Waits until the activity is resumed, then shows the reservation date picker. The chosen date
     * goes to the presenter together with the source passed in here.
     */
    override fun trackSearchSource(source: AnalyticsEvent.EventSource) {
        val fragmentActivity = activity as? AppCompatActivity ?: return
        fragmentActivity.runWhenResumed {
            fragmentActivity.runOnUiThread {
                val dialog = ReservationsDatePickerDialog.create(
                    { reservationDate ->
                        presenter.onReservationDateSelected(reservationDate, source)
                    },
                )
                dialog.show(fragmentActivity.supportFragmentManager, ReservationsDatePickerDialog::class.java.name)
            }
        }
    }

    override fun showVehicles(vehicles: Collection<MapMarker>) {
        withMapController {
            setMapVehicles(vehicles)
        }
    }

    override fun updateVehicles(vehicles: Collection<MapMarker>) {
        withMapController {
            updateVehiclesIcon(vehicles)
        }
    }

    /**
     * Also used for the error state and for any state that is not loaded, so all of them share the
     * 2.5 row height.
     */
    override fun getDefaultSliderHeight(): Int {
        return calculateRowsHeight(2.5f)
    }

    private fun updateVehiclesIcon(vehicles: Collection<MapMarker>) {
        getMap()?.updateVehiclesIcon(vehicles)
    }

    private fun setMapVehicles(vehicles: Collection<MapMarker>) {
        getMap()?.drawVehiclesAnimated(vehicles)
    }

    fun showChangesSavedWhisper() {
        showWhisper(R.string.my_places_wispher_changes_save_title)
    }

    fun showSuccessWhisper() {
        showWhisper(R.string.my_places_wispher_success_title)
    }

    fun showDeleteChangesSuccess() {
        showWhisper(R.string.my_places_wispher_changes_delete_title)
    }

    /**
     * Always shows a single action labelled with the generic "got it" text.
     */
    override fun showPopup(popupDisplay: PopupDisplay) {
        DynamicBottomSheetFragment.newInstance(popupDisplay.toDialogModel())
            .show(
                requireActivity().supportFragmentManager,
                DynamicBottomSheetFragment::class.java.name,
            )
    }

    override fun finish() {
        floatingBannerView?.hide()
    }

    /**
     * Consumes the back press only when the slider is above its first stop, collapsing it there.
     * Otherwise it returns false so the host can handle the press.
     */
    override fun handleBackPress(): Boolean {
        val sliderContainer = getSlider()
        if (sliderContainer?.isAboveStop(0) == true) {
            getSlider()?.scrollToStop(0)
            return true
        }
        return false
    }

    /**
     * The popup's title, description and image are copied across, with a single fixed action.
     */
    fun PopupDisplay.toDialogModel(): BottomSheetDialogConfiguration {
        return BottomSheetDialogConfiguration(
            title = title,
            description = description,
            image = image.toUrlSource(),
            actions = listOf(
                BottomSheetDynamicOptionItem(
                    text = getString(R.string.generic_got_it),
                ),
            ),
        )
    }

    /**
     * The banner is hidden before the new state is rendered into it.
     */
    override fun renderMapState(state: FloatingBannerState) {
        floatingBannerView?.hide()
        floatingBannerView?.render(state)
    }

    /**
     * Posts to the activity's UI thread, so callers may be on any thread. It throws if the
     * fragment has no activity.
     */
    fun showTooltipOnUiThread(message: String) {
        requireActivity().runOnUiThread {
            showReserveTooltip(message)
        }
    }

    private fun onSecondaryAction() {
        presenter.onAllowLocationTap()
    }

    private fun onTertiaryAction() {
        presenter.onDenyLocationTap()
    }

    private fun onLowGpsDismissed() {
        presenter.onLowAccuracyWarningDismissed()
    }

    override fun setTitle(title: String) {
        binding.predictionsHeaderTitle.text = title
    }

    override fun showHomeSaved() = showSuccessWhisper()

    override fun showWorkSaved() = showSuccessWhisper()

    override fun showPlaceSaved() = showSuccessWhisper()

    override fun hideBanner() = clearBannerContent()

    override fun hideTaxis() = clearMapMarkers()

    override fun hideActionButton() = hideActionButton(null)

    // The QR reader is the host's secondary (Scan) button over the map. The host shows no asset
    // legend or vehicle animation of its own yet, and nothing on the sheet follows the origin
    // itself: those calls change nothing here.
    override fun onOriginUpdated() = Unit

    /**
     * When the activity is not a MapButtonsHost, this and hideQrReader return Unit and do nothing.
     */
    override fun showQrReader() = (activity as? MapButtonsHost)?.showSecondaryActionButton() ?: Unit

    override fun hideQrReader() = (activity as? MapButtonsHost)?.hideSecondaryActionButton() ?: Unit

    override fun resumeMap() = Unit

    override fun stopVehiclesAnimation() = Unit

    override fun showAssetLegend() = Unit

    override fun exitMibeNixMode() = Unit

    /**
     * Used by headerHeight, so a zero height stays 0 and gains no margin. For example, 0 stays 0,
     * while 120 with 16 becomes 136.
     */
    fun Int.addIfNonZero(addValue: Int): Int {
        return if (this == 0) {
            0
        } else {
            this + addValue
        }
    }

    companion object {
        /**
         * Negative, so the tooltip arrow is shifted by 40dp in the opposite direction.
         */
        val TOOLTIP_OFFSET = (-40).dpToPxInt()

        // Placeholder rows
        val placeholderPredictions: List<SuggestionRow> = List(5) { SuggestionRow.RecentItem() }
    }
}
