package app.presentation

import app.journey.state2.NavigationSource
import app.journey5.GetNordaVanUI
import app.journey5.NordaVanActions
import app.journey5.NordaVanUI
import app.map.MapConfiguration
import app.map.action.UpperStateViewModel
import app.mvvm.ViewState
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge

/**
 * Base of the journey-setup sheets' view models: one state, one-off effects and the journey being
 * set up. Each resume enters the sheet's step and hands the journey to [onNordaVanUiChanged].
 */
abstract class BasePresenter<S : ViewState, E>(initialState: S) : UpperStateViewModel<S, E>(initialState) {

    abstract val getNordaVanUI: GetNordaVanUI
    abstract val saveNordaVanUI: NordaVanActions

    /** The step of the journey setup this sheet stands for. */
    abstract val navigationState: NavigationSource

    /** How the map is set up under this sheet. */
    abstract val routeState: MapConfiguration

    abstract fun onNordaVanUiChanged(nordaVanUI: NordaVanUI)

    override val overlaySettings: MapConfiguration get() = routeState

    /** Effects for a screen that is showing now; those posted while none collects are dropped. */
    private val transientEffects = MutableSharedFlow<E>(extraBufferCapacity = 16)

    fun uiEvents(): Flow<E> = merge(events, transientEffects)

    fun emit(effect: E) = post(effect)

    /** A persisted effect waits until the screen collects it. */
    fun post(effect: E, isPersisted: Boolean = false) {
        if (isPersisted) sendEvent(effect) else transientEffects.tryEmit(effect)
    }

    /** The sheet is shown again (UpperStateFragment's bind): it enters its step. */
    override fun onResumed() {
        super.onResumed()
        onResume()
    }

    open fun onResume() {
        saveNordaVanUI.setState(navigationState)
        onNordaVanUiChanged(getNordaVanUI.value)
    }

    open fun onStop() = Unit

    /** Ends the subscriptions kept for the view model's life. */
    fun close() = compositeDisposable().clear()

    protected fun Disposable.addToScope() = addToDisposables()
}
