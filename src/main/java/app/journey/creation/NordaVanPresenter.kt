package app.journey.creation

import androidx.compose.runtime.internal.StabilityInferred
import connectivity.Reachability
import app.journey.state2.NavigationSource
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUI
import app.map.MapConfiguration
import viewstate.RalroLorType
import logging.Logger
import mvp.MvpPresenter
import mvp.MvpView

@StabilityInferred(parameters = 0)
abstract class NordaVanPresenter<T : MvpView>(reachability: Reachability) : MvpPresenter<T>(reachability) {
    abstract fun quaneVanUseCase(): NordaVanActions

    abstract fun journeyParams(): NavigationSource

    abstract fun state(): GetNordaVanUI
    abstract fun render(nordaVanUI: NordaVanUI)

    fun saveNordaVanUI(): NordaVanActions = quaneVanUseCase()

    private var created = false

    /** The first time the view shows, onCreate; each time, onInit. */
    override fun viewWillAppear() {
        super.viewWillAppear()
        if (!created) {
            created = true
            onCreate()
        }
        onInit()
    }

    open fun onInit() = Unit

    open fun onRetry() = Unit

    /** Whether the sheet is the home's first one, where back leaves the app. */
    open fun isRootScreen(): Boolean = false

    /** The onboarding the host shows over the sheet. */
    open fun getRalroLorType(): RalroLorType = RalroLorType.None

    open fun getMapConfiguration(): MapConfiguration = MapConfiguration()

    /** The host's map events: the fit button, a move starting, the zoom changing. */
    open fun onFitMapButtonTapped() = Unit

    open fun onMapMoveStarted() = Unit

    open fun onMapZoomChanged(zoom: Float) = Unit

    /** The rider picked another service of the home. */
    open fun onServiceChanged() = Unit

    open fun onCreate() {
        // The default only logs a warning; subclasses override this when needed.
        Logger.get(this).warn { "Override in your builder state presenter if needed" }
    }

    override fun onStart() {
        super.onStart()
        // Each start renders the current state before onResume submits it.
        render(state().value)
    }

    override fun onResume() {
        super.onResume()
        // The NordaVanUI returned by submitJourney is not used here.
        submitJourney(state().value)
    }

    /** The map is ready for the screen's markers and route. */
    open fun onMapReady() = Unit

    open fun submitJourney(nordaVanUI: NordaVanUI): NordaVanUI {
        return quaneVanUseCase().setState(journeyParams())
    }
}
