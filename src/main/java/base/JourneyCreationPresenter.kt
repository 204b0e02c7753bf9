package base

import app.journey.creation.NordaVanPresenter
import app.journey.state2.NavigationSource
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.map.MapConfiguration
import connectivity.Reachability
import mvp.MvpView

/**
 * A journey-creation sheet's presenter whose journey, state and map set-up are properties: the
 * journey-creation presenter under the names the delivery home overrides.
 */
abstract class JourneyCreationPresenter<T : MvpView>(reachability: Reachability) : NordaVanPresenter<T>(reachability) {
    abstract val useCase: NordaVanActions
    abstract val state: GetNordaVanUI
    abstract val journeyParams: NavigationSource
    open val toolbarConfig: MapConfiguration get() = MapConfiguration()
    open val isBackEnabled: Boolean get() = false

    override fun quaneVanUseCase(): NordaVanActions = useCase
    override fun state(): GetNordaVanUI = state
    override fun journeyParams(): NavigationSource = journeyParams
    override fun getMapConfiguration(): MapConfiguration = toolbarConfig
}
