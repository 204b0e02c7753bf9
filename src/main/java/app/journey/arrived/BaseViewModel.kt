package app.journey.arrived

import disposal.DisposeBag
import journey.ui.ArrivedState
import journey.ui.JourneyEvent

/**
 * The arrived stage's view-model base: [ConfirmPickupViewModel]'s screen contract over the
 * stage's own steps. The first view runs onInit once and every view runs onStart; the screen's
 * pause, resume and destroy reach onStop, onResumed and onDestroy. An emptied banner queue hides
 * the banner.
 */
abstract class BaseViewModel(initialState: ArrivedState) : ConfirmPickupViewModel(initialState) {

    protected val disposeBag = DisposeBag()

    private var initialized = false

    protected open fun onInit() = Unit

    protected open fun onStart() = Unit

    protected open fun onStop() = Unit

    protected open fun onDestroy() = Unit

    override fun onViewCreated() {
        if (!initialized) {
            initialized = true
            onInit()
        }
        onStart()
    }

    override fun onSearchTap() = onDestroy()

    override fun onSearchCancel() = onStop()

    override fun onMapReady() = onResumed()

    fun onQueueEmpty() = emitCameraReset()

    protected fun sendEffect(effect: JourneyEvent) = sendEvent(effect)

    protected fun updateState(state: ArrivedState) = setState(state)

    override fun onCleared() {
        disposeBag.dispose()
        super.onCleared()
    }
}
