package mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.journey.state3.QuaneVan
import app.map.JourneyMarkerType
import com.cydaza.rider.presentation.customviews.map.MapController
import com.cydaza.rider.presentation.states.lormeria.LormeRiaActivity
import com.cydaza.slideup.SlideUp
import mapview.MapViewHolder
import presentation.base.OutcomeType
import presentation.base2.BasePresenter

/**
 * A journey sheet on the home screen (a map fragment the journey navigator shows): its layout (getViewId; 0 when it builds its own view), its
 * presenter, taken from the host's presenter map (presenterInstance) and driven by the fragment's
 * lifecycle, and the host's map.
 */
abstract class BaseFragment : MvpMapFragment() {

    /** The sheet's layout; 0 when it builds its own view. */
    open val layoutId: Int get() = 0

    open fun getViewId(): Int = layoutId

    /** The journey markers the sheet draws for the state, and those it keeps the map fitted to. */
    open val journeyStates: List<JourneyMarkerType> get() = emptyList()
    open val trackedJourneyStates: List<JourneyMarkerType> get() = emptyList()

    abstract val presenter: BasePresenter<*>

    /** The presenter the host activity keeps for this fragment's class. */
    val presenterInstance: BasePresenter<*>
        get() = resolvePresenter()

    /** The host's map, while the host has one. */
    val mapController: MapController?
        get() = (activity as? MapViewHolder)?.map

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (getViewId() != 0) inflater.inflate(getViewId(), container, false) else null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        presenterDelegate.onCreate(this)
    }

    /** Binds the sheet's views, once its view exists and before the presenter sees it. */
    open fun setupViews() = Unit

    /** The sheet came on screen (resumed) or left it (paused). */
    open fun onScreenShown() = Unit

    open fun onScreenHidden() = Unit

    /** Draws the markers of [markerTypes] for [state] on the host's map; [onCompletion] once drawn. */
    fun renderMarkersDefault(markerTypes: List<JourneyMarkerType>, state: QuaneVan, onCompletion: (OutcomeType) -> Unit = {}) {
        val markers = markerTypes.flatMap {
            markerFactory.buildStateMarkers(mapMarkerIdentifier = it, state = state, isTappable = false, imageAuthenticatorProvider = null)
        }
        mapController?.drawMarkers(markers, onCompletion)
    }

    /** The sheet's stop that shows the whole of its content: its laid-out height. */
    fun defaultStopHeight(): Int = getFragmentHeight()

    /** The host's slide-up panel that holds this sheet. */
    fun slideUpLayout(): SlideUp? = (activity as? LormeRiaActivity)?.currentSlider()

    /** The sheet's content changed size: lays it out again. */
    fun requestContentLayout() {
        view?.requestLayout()
    }

    /** The window's system bars while the sheet shows: shown, hidden, or back to the default. */
    fun showSystemDecorViews() {
        systemBars()?.show(WindowInsetsCompat.Type.systemBars())
    }

    fun hideSystemDecorViews() {
        systemBars()?.hide(WindowInsetsCompat.Type.systemBars())
    }

    fun resetSystemDecorViews() {
        systemBars()?.apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            show(WindowInsetsCompat.Type.systemBars())
        }
    }

    private fun systemBars(): WindowInsetsControllerCompat? =
        activity?.window?.let { WindowCompat.getInsetsController(it, it.decorView) }

    override fun onResume() {
        super.onResume()
        onScreenShown()
    }

    override fun onPause() {
        super.onPause()
        onScreenHidden()
        presenterDelegate.viewWillDisappear()
        presenterDelegate.onPause()
    }
}
