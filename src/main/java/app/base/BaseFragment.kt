package app.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.map.JourneyMarkerType
import mvp.MvpPresenter
import mvp.MvpMapFragment
import presentation.base2.BasePresenter

/**
 * A journey sheet of the home screen (a BaseMapFragment) on the MVP base: its layout (getLayoutRes),
 * the host toolbar's configuration (getToolbarConfig) while it shows, its presenter (taken from the host's presenter map by
 * resolvePresenter, driven by the fragment's lifecycle), the journey markers it keeps on the map
 * and the height it covers at the bottom of the map. An MVP presenter hears of its view's creation
 * (onViewCreated) and of the sheet going out of sight (onHide).
 */
abstract class BaseFragment : MvpMapFragment() {

    abstract fun getLayoutRes(): Int

    abstract val presenter: BasePresenter<*>

    /** The toolbar's icon was tapped; true when the sheet handled it. */
    open fun onToolbarIconPressed(): Boolean = false

    /** The markers the sheet shows: createJourneyActions' unless a sheet keeps its own. */
    open fun provideJourneyActions(): List<JourneyMarkerType> = createJourneyActions()

    open fun createJourneyActions(): List<JourneyMarkerType> = emptyList()

    /** How much of the map the sheet covers from the bottom. */
    open fun bottomOffset(): Int = calculateBottomOffset()

    fun calculateBottomOffset(): Int = view?.height ?: 0

    /** Binds the sheet's views, once its view exists and before the presenter sees it. */
    open fun setupViews() = Unit

    /** The sheet's views are set up: it measures or observes them before the presenter sees them. */
    open fun onViewsReady() = Unit

    /** The sheet went out of sight (its fragment paused). */
    open fun onScreenHidden() = Unit

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar()
        setupViews()
        onViewsReady()
        presenterDelegate.onCreate(this)
        (presenter as? MvpPresenter<*>)?.onViewCreated()
    }

    override fun onPause() {
        super.onPause()
        presenterDelegate.viewWillDisappear()
        presenterDelegate.onPause()
        (presenter as? MvpPresenter<*>)?.onHide()
        onScreenHidden()
    }
}
