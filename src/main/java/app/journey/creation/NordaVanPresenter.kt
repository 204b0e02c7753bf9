package app.journey.creation

import androidx.compose.runtime.internal.StabilityInferred
import connectivity.Reachability
import app.journey.state2.NavigationSource
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUI
import logging.Logger
import mvp.MvpPresenter
import mvp.MvpView

@StabilityInferred(parameters = 0)
abstract class NordaVanPresenter<T : MvpView>(reachability: Reachability) : MvpPresenter<T>(reachability) {
    abstract fun quaneVanUseCase(): NordaVanActions

    abstract fun journeyParams(): NavigationSource

    abstract fun state(): GetNordaVanUI
    abstract fun render(nordaVanUI: NordaVanUI)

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
