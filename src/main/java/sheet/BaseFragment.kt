package sheet

import bottomsheet.BottomSheetStop
import com.cydaza.rider.presentation.toolbar.ToolbarConfig
import com.cydaza.slideup.SliderContainer
import journey.ui2.BaseMapFragment
import nordavan.NordaVanUI
import routes.RoutePolyline
import routing.TravelMode
import stops.StopType
import stops.StopsViewModel

/**
 * A journey sheet of the sliding-sheet generation (the checkout's vehicle selector): its stops and
 * slider settings, the slider's subtitle, the sheet's position and the host's map, over the home's
 * journey sheet (base.BaseFragment), whose views it sets up in initView.
 */
abstract class BaseFragment : base.BaseFragment() {

    abstract val stopTypes: List<StopType>
    abstract val stopsViewModel: StopsViewModel
    abstract val toolbarConfig: ToolbarConfig
    abstract val sliderConfig: SliderContainer.Config
    abstract val collapsedHeight: Int

    /** The slider's texts; the sheet sets its subtitle. */
    val sliderState = SliderStateHolder()

    /** Where the sheet rests: stop 0 is collapsed. */
    val bottomSheet: SheetPosition? get() = if (isAdded) sheetPosition else null
    private val sheetPosition = SheetPosition(this)

    /** The host that may close the sheet or show a subtitle in it, where the activity is one. */
    val sheetController: SheetController? get() = activity as? SheetController

    val mapView: SheetMap? get() = if (isAdded) SheetMap(this) else null

    abstract fun initView()

    abstract fun onBackPress(): Boolean

    abstract fun getBottomSheetStops(): List<BottomSheetStop>

    open fun getInitialStopHeight(): Int? = null

    override fun setupViews() = initView()

    override fun onBackPressed(): Boolean = onBackPress()

    override fun onSliderSizeChanged(sliderTrimmedHeight: Int, contentHeight: Int) {
        super.onSliderSizeChanged(sliderTrimmedHeight, contentHeight)
        onSheetSlide(sliderTrimmedHeight.toFloat())
    }

    open fun onSheetSlide(visibleHeight: Float) = Unit

    open fun onSheetHidden() = Unit

    /** The sheet moved: its content is laid out again for the new height. */
    fun updateOrderSheetLayout() {
        view?.requestLayout()
    }

    /** While the products are priced the host shows it is loading. */
    fun setOrderLoadingState(loading: Boolean) {
        if (loading) showLoading() else hideLoading()
    }

    /** Runs body once the sheet's view has been laid out. */
    open fun runAfterLayout(body: () -> Unit) {
        view?.post(body)
    }

    /** The journey's stops the sheet shows; editing one calls onEdit. */
    fun dravaTecCreation(stopTypes: List<StopType>, nordaVanUI: NordaVanUI, onEdit: () -> Unit) {
        stopsViewModel.show(nordaVanUI, onEdit)
    }

    fun hideSheetContent() = clearBannerContent()

    fun showBannerContent(bannerContent: BannerContent) {
        sliderState.onNext(sliderState.value.copy(subtitle = bannerContent.text))
    }

    fun hideBannerContent() = clearBannerContent()

    fun dismissContent() = closeScreen()

    fun closeContent() = closeScreen()
}

/** The slider's subtitle under the sheet's title. */
data class SliderState(val subtitle: CharSequence? = null)

/** The slider's current texts, replaced as a whole. */
class SliderStateHolder {
    var value = SliderState()
        private set

    fun onNext(state: SliderState) {
        value = state
    }
}

/** The sheet's resting stop; moving to stop 0 collapses the host's slider. */
class SheetPosition(private val fragment: BaseMapFragment) {
    private var stop = 0

    fun moveTo(stop: Int) {
        this.stop = stop
        if (stop == 0) fragment.collapseSlider()
    }

    fun isCollapsed(stop: Int) = this.stop == stop
}

/** A host that closes the sheet or shows a subtitle in it. */
interface SheetController {
    fun onSwipeToClose()
    fun isDismissing(): Boolean
    fun showSubtitle(message: String, imageUrl: String, onClick: () -> Unit)
}

/** The host's map as the sheet draws on it. */
class SheetMap(private val fragment: BaseMapFragment) {
    fun showRoute(travelMode: TravelMode, polylines: List<RoutePolyline>) = polylines.forEach {
        when (travelMode) {
            TravelMode.WALKING -> fragment.drawWalkingRoute(it.points.orEmpty())
            TravelMode.DRIVING -> fragment.drawEncodedRoute(it.encodedRoute)
        }
    }

    fun clearRoute() = fragment.clearRoutes()

    fun clear() { fragment.getMap()?.clearMapContent() }
}
